/*
 * Builds list rows for FeedBackData items, each showing a name beside a trailing arrow in a
 * 50dip-tall RelativeLayout, and passes row clicks to a caller-supplied listener. The adapter
 * gives the base class a shared item source and a lambda that makes ItemHolder instances. Each
 * holder builds its views in createView, which fills the lateinit nameTv and chooseIv. bindData
 * reads nameTv, so createView has to run on a holder before bindData.
 */
package choose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.settings2.FeedBackData

import com.tormenix.app.R

import util.ViewIds

import textstyle.TextStyler

import ui.Dimensions
import ui.LayoutSizes
import ui.ViewFactories
import ui.ViewGroupFactories
import ui.ViewProperties

import uisupport.UiInternals

import adapter.BaseItemAdapter
import adapter.BaseItemHolder

import org.jetbrains.anko.AnkoException

class ChooseAdapter(context: Context, clickListener: (data: FeedBackData, position: Int) -> Unit) :
        BaseItemAdapter<FeedBackData>(common.ItemSources.defaultSource(), { ItemHolder(clickListener) }) {


    class ItemHolder(private val clickListener: (data: FeedBackData, position: Int) -> Unit) : BaseItemHolder<FeedBackData>() {

        /**
         * Set only in createView; reading it in bindData on a holder whose view was never created
         * throws UninitializedPropertyAccessException.
         */
        lateinit var nameTv: TextView
        lateinit var chooseIv: ImageView


        override fun createView(context: Context): RelativeLayout {
            val layout = ViewGroupFactories.relativeLayout.invoke(UiInternals.wrapContextIfNeeded(context, 0))
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimensions.dip(layout.context, 50))

            val arrowView = ViewFactories.imageView.invoke(UiInternals.wrapContextIfNeeded(UiInternals.getContext(layout), 0))
            arrowView.id = ViewIds.generate()
            ViewProperties.setImageResource(arrowView, R.drawable.system_item_arrow)
            UiInternals.addView(layout, arrowView)
            val arrowParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            arrowParams.marginEnd = Dimensions.dip(layout.context, 30)
            arrowParams.addRule(RelativeLayout.CENTER_VERTICAL)
            arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            arrowView.layoutParams = arrowParams
            // Must be assigned before the anchor lookup below, which reads this lateinit field;
            // moving it later would make that read throw.
            chooseIv = arrowView

            val nameView = ViewFactories.textView.invoke(UiInternals.wrapContextIfNeeded(UiInternals.getContext(layout), 0))
            nameView.id = ViewIds.generate()
            TextStyler.applyTo(nameView)
            UiInternals.addView(layout, nameView)
            val nameParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            nameParams.marginStart = Dimensions.dip(layout.context, 30)
            nameParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // the name sits left of the arrow, which needs an id for that
            val anchor = chooseIv
            val anchorId = anchor.id
            // A view without an id cannot be a LEFT_OF anchor, so this throws AnkoException rather
            // than adding a rule that points at NO_ID.
            if (anchorId == View.NO_ID) {
                throw AnkoException("Id is not set for $anchor")
            }
            nameParams.addRule(RelativeLayout.LEFT_OF, anchorId)
            nameView.layoutParams = nameParams
            nameTv = nameView

            // A 1dip-wide spacer at full row height is added with no position rules, so
            // RelativeLayout places it at the top-left corner.
            val space = ViewFactories.space.invoke(UiInternals.wrapContextIfNeeded(UiInternals.getContext(layout), 0))
            UiInternals.addView(layout, space)
            space.layoutParams = RelativeLayout.LayoutParams(Dimensions.dip(layout.context, 1), LayoutSizes.matchParent())

            UiInternals.addViewToContext(context, layout)
            return layout
        }

        override fun bindData(data: FeedBackData, position: Int) {
            nameTv.text = data.name
        }

        override fun onItemClick(data: FeedBackData, position: Int) {
            clickListener(data, position)
        }
    }
}
