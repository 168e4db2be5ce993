/*
 * Binds a ReportData item into a card whose layout depends on the item's validity and its numeric
 * type, showing an icon with a title, a bare title, or a bar chart with a title. createView builds
 * the view tree once and keeps the child views in fields, and bind must come after it because it
 * reads those fields. The shared layout manager supplies the selected position and span count,
 * which place a pointer triangle over the selected column on every card. When clickable, a tap
 * toggles the selection and broadcasts the item's chart name.
 */
package measure

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.R
import com.tormenix.app.measure.view.layoutmanager.IndicateGridLayoutManager
import com.tormenix.app.measure.widget.report.NewReportBarView

import report.ReportData
import style.TextStyler
import display.Screen
import ids.Ids

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

import holder.ItemHolder

import broadcast.LocalBroadcaster

/**
 * The indicateGridLayoutManager is read on every bind and changed on every tap, so cards built
 * with the same manager share one selection. When clickable is false, no click listener is ever
 * set.
 */
class IndicateChartHolder(
    private val indicateGridLayoutManager: IndicateGridLayoutManager,
    private val clickable:Boolean
) : ItemHolder<ReportData>() {

    /**
     * These fields are set only inside createView, so calling bind before createView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootRl: RelativeLayout
    lateinit var triangleIv: ImageView
    lateinit var bodyShapeIv: ImageView
    lateinit var bodyShapeTv: TextView
    lateinit var reportBarView: NewReportBarView
    lateinit var reportItemTv: TextView


    override fun bind(data: ReportData,position: Int) {
        val selectedPosition = indicateGridLayoutManager.selectedPosition
        // Taking the selected position modulo the span count gives its column, so with 4 spans
        // position 6 maps to column 2.
        val selectedSpanIndex = selectedPosition % indicateGridLayoutManager.spanCount

        val columnWidth = Screen.width / indicateGridLayoutManager.spanCount
        // This centres the triangle over the selected column. For example, a 1080 px screen with 3
        // spans gives 360 px columns, and column 1 with a 40 px triangle gives 360 + 180 - 20 =
        // 520 px of start margin.
        val leftMargin =
            (columnWidth * selectedSpanIndex) + (columnWidth / 2) - (triangleIv.drawable.intrinsicWidth / 2)
        // Fresh params on each bind drop any rules from the earlier binding, so the triangle keeps
        // only this start margin inside the top strip.
        val layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
        layoutParams.marginStart = leftMargin
        triangleIv.layoutParams = layoutParams

        if (clickable){
            rootRl.setOnClickListener {
                // Selection is toggled before the broadcast goes out, so anything that handles
                // "broadcast_show_chart" already sees the new selection.
                indicateGridLayoutManager.toggleSelection(data)
                val intent = Intent("broadcast_show_chart")
                intent.putExtra("extra_chart_name", data.chartName)
                LocalBroadcaster.getInstance(context).sendBroadcast(intent)
            }
        }


        // An invalid item shows only its title, whatever its type.
        if(!data.isValid){
            bodyShapeIv.visibility = View.GONE
            bodyShapeTv.visibility = View.GONE
            reportBarView.visibility = View.GONE

            reportItemTv.visibility = View.VISIBLE
            reportItemTv.text = data.title
        }else{
            // Types outside 0 to 16 match no branch, so the visibilities and texts stay as an
            // earlier bind left them.
            when(data.type){
                //文本项目
                0->{
                    bodyShapeIv.visibility = View.VISIBLE
                    bodyShapeTv.visibility = View.VISIBLE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.GONE

                    bodyShapeIv.setImageResource(data.iconRes)
                    bodyShapeTv.text = data.title
                }
                //只显示标题的项目
                1->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportBarView.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    reportItemTv.text = data.title
                }
                //显示柱状图及单位项目
                2,3->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE

                    // A value of exactly 0 shows only the title, even when bar values exist.
                    if(data.value==0F){
                        reportBarView.visibility = View.GONE
                        reportItemTv.visibility = View.VISIBLE
                        reportItemTv.text = data.title
                    }else{
                        reportItemTv.visibility = View.VISIBLE
                        // The bar appears only for a non-null, non-empty values list, while the
                        // title shows in every case.
                        if(data.values!=null&&data.values!!.isNotEmpty()){
                            reportBarView.visibility = View.VISIBLE
                            reportBarView.bind(data)
                        }else{
                            reportBarView.visibility = View.GONE
                        }
                        reportItemTv.text = data.title
                    }
                }
                //显示柱状图项目
                4,5,6,7,8,9,10,11,12,13,14,15,16->{
                    bodyShapeIv.visibility = View.GONE
                    bodyShapeTv.visibility = View.GONE
                    reportItemTv.visibility = View.VISIBLE
                    // Unlike types 2 and 3, these types skip the zero-value check, so the bar
                    // depends only on the values list.
                    if(data.values!=null&&data.values!!.isNotEmpty()){
                        reportBarView.visibility = View.VISIBLE
                        reportBarView.bind(data)
                    }else{
                        reportBarView.visibility = View.GONE
                    }
                    reportItemTv.text = data.title
                    BarStyle().setRadius(30F)
                }

            }
        }


    }

    override fun createView(context: Context): RelativeLayout {
        return context.relativeLayout{
            rootRl = this
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wrapContent)
            // The ARGB literal is a Long because it exceeds Int.MAX_VALUE, and toInt keeps the
            // same 32 bits as a colour int.
            backgroundColor = 0xFFF4F4F4.toInt()
            setPaddingRelative(0, 0, 0, dip(15))
            val topRl = relativeLayout {
                // The id is needed so that later siblings can anchor to this strip with below.
                id = Ids.generate()
                backgroundColor = Color.WHITE
                triangleIv = imageView(){
                    imageResource = R.drawable.top_triangle
                }
            }.lparams(matchParent)

            bodyShapeIv = imageView(){
                id = Ids.generate()
            }.lparams{
                below(topRl)
                marginStart = dip(30)
                topMargin  = dip(15)
            }

            bodyShapeTv = textView {
                id = Ids.generate()
                TextStyler.title(this)
            }.lparams{
                // This text view has no below rule, so its 40 dp top margin is measured from the
                // top of the card, and it sits beside the icon's 30 dp start.
                marginStart = dip(70)
                topMargin = dip(40)
            }

            // the bar view is created with the outer context and added by hand
            reportBarView = NewReportBarView(context).apply {
                id = Ids.generate()
                setPaddingRelative(0,dip(25),0,0)
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(matchParent,dip(50)){
                below(topRl)
                topMargin = dip(15)
            }
            // Because the bar view was not made through the DSL, it only joins the card through
            // this call.
            addView(reportBarView)

            reportItemTv = textView(){
                id = Ids.generate()
                TextStyler.subtitle(this)
            }.lparams{
                // horizontalMargin sets both sides to 10 dp, then marginStart takes the start side
                // to 20 dp, leaving 10 dp at the end.
                horizontalMargin = dip(10)
                below(reportBarView)
                marginStart = dip(20)
                topMargin = dip(5)
            }


        }
    }
}
