/*
 * Renders a single baby measurement record as one RecyclerView row. setData swaps in an
 * EvreVikDataModel and triggers a full rebind. getItemCount is fixed at one, so onBindViewHolder
 * draws the same record regardless of position. onCreateViewHolder stores the parent's Context in
 * a field that binding then reads for inflation, strings and unit formatting, so binding relies on
 * creation having run first. The record's mac picks the layout: an empty mac gets the manual-input
 * layout with up to three labelled values, otherwise the scale layout shows weight only.
 */
package babyhistory

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tormenix.app.R
import com.tormenix.app.measure.model.EvreVikDataModel
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils

import helper.UnitHelper
import unit.WeightUnitConverter
import style.TextStyler

/**
 * 宝宝测量历史页Adapter
 */
class BabyHistoryAdapter : RecyclerView.Adapter<BabyHistoryAdapter.ViewHolder>() {
    /**
     * Starts as an empty model and is replaced wholesale by setData.
     */
    private var babyData: EvreVikDataModel = EvreVikDataModel()
    /**
     * Null until onCreateViewHolder runs; the !! uses during binding would throw if binding
     * happened before that.
     */
    private var context: Context? = null

    /**
     * Replaces the record and redraws everything, since the adapter has only one row.
     */
    fun setData(data: EvreVikDataModel) {
        babyData = data
        notifyDataSetChanged()
    }

    // 重写onCreateViewHolder方法
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 获取上下文对象
        context = parent.getContext()
        // 渲染布局
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_baby_history_data, parent, false)
        return ViewHolder(view)
    }


    // 重写onBindViewHolder方法--绑定数据
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Clears views added by an earlier bind of this recycled holder; without it each rebind
        // would stack another copy.
        holder.contentLayout.removeAllViews()
        // An empty mac marks data entered by hand rather than measured by a scale.
        if (babyData.mac.isEmpty()) {
            // 手动输入的数据
            val dataView = LayoutInflater.from(context).inflate(R.layout.item_baby_history_data_input, null)
            val weightTv = dataView.findViewById<View>(R.id.babyWeightValueTv) as TextView
            val heightTv = dataView.findViewById<View>(R.id.babyHeightValueTv) as TextView
            val headTv = dataView.findViewById<View>(R.id.babyHeadValueTv) as TextView
            val weightInfoTv = dataView.findViewById<View>(R.id.babyWeightNameTv) as TextView
            val heightInfoTv = dataView.findViewById<View>(R.id.babyHeightNameTv) as TextView
            val headInfoTv = dataView.findViewById<View>(R.id.babyHeadNameTv) as TextView
            // All six slots start hidden, and only those filled from modelList below become
            // visible, so an unrecorded measurement leaves its slot hidden.
            weightTv.visibility = View.INVISIBLE
            heightTv.visibility = View.INVISIBLE
            headTv.visibility = View.INVISIBLE
            weightInfoTv.visibility = View.INVISIBLE
            heightInfoTv.visibility = View.INVISIBLE
            headInfoTv.visibility = View.INVISIBLE

            // Each map holds exactly one label-to-value pair, and list order decides which slot it
            // lands in.
            val modelList = arrayListOf<HashMap<String, Float>>()
            val infoTvList = arrayListOf<TextView>()
            val valueTvList = arrayListOf<TextView>()
            // Slot order is weight, height, head, matching the add order below, so present values
            // pack upward: with weight 0, height 60 and headline 40, height fills the first slot
            // and headline the second.
            infoTvList.add(weightInfoTv)
            infoTvList.add(heightInfoTv)
            infoTvList.add(headInfoTv)
            valueTvList.add(weightTv)
            valueTvList.add(heightTv)
            valueTvList.add(headTv)
            // 提取各个数据
            val weight: Float = babyData.weight
            val key1 = context?.resources?.getString(R.string.weight)
            val height: Float = babyData.height
            val key2 = context?.resources?.getString(R.string.baby_height)
            val headline: Float = babyData.headline
            val key3 = context?.resources?.getString(R.string.baby_headline)
            val color1 = Color.parseColor("#2A2E31");
            // Zero or negative values count as not recorded and are skipped.
            if (weight > 0) {
                // 拿到体重
                val map1 = HashMap<String, Float>()
                // key1 is non-null only when context is set, so !! throws otherwise.
                map1[key1!!] = weight
                modelList.add(map1)
            }
            if (height > 0) {
                // 拿到身高
                val map1 = HashMap<String, Float>()
                map1[key2!!] = height
                modelList.add(map1)
            }
            if (headline > 0) {
                // 拿到头围
                val map1 = HashMap<String, Float>()
                map1[key3!!] = headline
                modelList.add(map1)
            }
            // 展示数据
            for ((index, item) in modelList.withIndex()) {
                val infoTv = infoTvList[index]
                val valueTv = valueTvList[index]
                for ((key, value) in item) {
                    infoTv.visibility = View.VISIBLE
                    infoTv.text = key
                    valueTv.visibility = View.VISIBLE
                    // The label string picks the branch, so weight is recognised by equality with
                    // key1; a height or head label with the same text would be formatted as
                    // weight.
                    when (key) {
                        key1 -> {
                            // 体重，先取出单位
                            val weight = UnitHelper.formatWeight(context!!,value)
                            val unitName = UnitHelper.getUnitName(context!!)
                            // Three unit modes: stone builds a stone-and-pound string with
                            // restyled unit words, pound runs the value through
                            // WeightUnitConverter.stonesToPounds and shows two text sizes, and the
                            // remaining case shows the formatWeight string with unitName.
                            if (UnitHelper.isStoneUnit()) {
                                val stoneLbs = WeightUnitConverter.formatStonePounds(value)
                                // The localized unit words are passed as keywords so QNSpanUtils
                                // restyles them at size 10 with the color_gray_333333 colour
                                // inside the combined text.
                                val size = arrayOf(context?.getString(R.string.system_weight_st),context?.getString(R.string.system_weight_lb))
                                val text = stoneLbs[0]+context?.getString(R.string.system_weight_st)+stoneLbs[1]+context?.getString(R.string.system_weight_lb)
                                valueTv.text = QNSpanUtils.setKeywordsColorAndSize(text, size, context!!.resources.getColor(R.color.color_gray_333333), 10)
                            } else if (UnitHelper.isPoundUnit()) {
                                val lb = WeightUnitConverter.stonesToPounds(value)
                                val lbs = lb.toString()
                                valueTv.text = QNSpanUtils.buildTwoSizeText(lbs, unitName, 17, 10)
                            } else {
                                TextStyler.applyStyledText(
                                    tv = valueTv,
                                    valueText = weight,
                                    valueSizeSp = 17,
                                    valueColor = color1,
                                    unitText = unitName,
                                    unitSizeSp = 10
                                )
                            }
                        }
                        else -> {
                            // 身高和头围
                            val cm = UnitHelper.getUnitSymbol()
                            TextStyler.setStyledText(
                                tv = valueTv,
                                valueText = UnitHelper.ValueFormatter.formatValue(value),
                                valueSizeSp = 17,
                                valueColor = color1,
                                unitText = cm,
                                unitSizeSp = 10
                            )
                        }
                    }
                }
            }
            holder.contentLayout.addView(dataView)
        } else {
            // A scale-measured record shows only weight, using the same three unit branches as the
            // manual path.
            val dataView = LayoutInflater.from(context).inflate(R.layout.item_baby_history_data_scale, null)
            val weightTv = dataView.findViewById<View>(R.id.weightTv) as TextView
            val weight = UnitHelper.formatWeight(context!!,babyData.weight)
            val unit = UnitHelper.getUnit()
            if (UnitHelper.isStoneUnit()) {
                val stoneLbs = WeightUnitConverter.formatStonePounds(babyData.weight)
                // Unlike the manual path, the unit words here are the fixed literals "st" and "lb"
                // instead of string resources.
                val size = arrayOf("st", "lb")
                val text = stoneLbs[0]+"st"+stoneLbs[1]+"lb"
                weightTv.text = QNSpanUtils.setKeywordsColorAndSize(text, size, context!!.resources.getColor(R.color.color_333333), 10)
            } else if (UnitHelper.isPoundUnit()) {
                val lb = WeightUnitConverter.stonesToPounds(babyData.weight)
                val lbs = lb.toString()
                weightTv.text = QNSpanUtils.buildTwoSizeText(lbs, unit, 17, 10)
            } else {
                TextStyler.applyStyledText(
                    tv = weightTv,
                    valueText = weight,
                    valueSizeSp = 17,
                    valueColor = Color.parseColor("#333333"),
                    unitText = unit,
                    unitSizeSp = 10
                )
            }
            holder.contentLayout.addView(dataView)
        }
    }

    // 重写getItemCount方法
    override fun getItemCount(): Int {
        // The list always shows a single record.
        return 1
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Container that every bind empties and refills with one inflated layout.
         */
        val contentLayout = itemView.findViewById<View>(R.id.contentLl) as LinearLayout
    }

}
