/*
 * Renders one baby record row: createView inflates a container and keeps its content layout, and
 * each bind inflates a fresh child layout, fills it and swaps it into that container. A non-empty
 * mac on the model selects the scale layout with a single weight; otherwise the manual-input
 * layout shows up to three measurements and a photo. Both paths send weight text through
 * setWeightText so unit formatting matches. createView must run before bind, since bind attaches
 * its child only through the cached contentLayout.
 */
package holder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.tormenix.app.R
import com.tormenix.app.user.model.BabyDetailModel
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils
import locale.LocaleUtils
import unitconvert.UnitConverter
import unit.UnitHelper
import picture.PictureLoader
import textstyler.TextStyler
import base.BaseHolder
import java.util.Date

/**
 * description ：宝宝数据条目
 */
class BabyItemHolder @JvmOverloads constructor(
    private val hideTime: Boolean = false
): BaseHolder<BabyDetailModel>() {
    /**
     * Set only by createView; bind clears it and adds one child, so it holds the latest bound row.
     * If it is null, bind builds the child but attaches nothing.
     */
    private var contentLayout: LinearLayout? = null

    override fun createView(context: Context): View = LayoutInflater.from(context).inflate(R.layout.item_baby, null).apply {
        contentLayout = findViewById(R.id.itemBabyContentLly)
    }

    /**
     * 统一处理体重显示逻辑
     * 支持 stone、pound 及其他单位显示
     */
    fun setWeightText(weightTv: TextView, weight: Float) {
        val weightValue = UnitHelper.formatWeight(context, weight)
        val weightUnit = UnitHelper.weightUnit()
        // Stone is checked before pound, so if both UnitHelper checks held, stone wins; the last
        // branch takes every other unit with the preformatted weightValue.
        when {
            UnitHelper.isStoneUnit() -> {
                // 英石单位: 显示格式为 "XstYlb"
                val stoneLb = UnitConverter.toStoneLb(weight)
                // toStoneLb's result is read as whole stones at index 0 and remaining pounds at
                // index 1; for 10 and 3 the text becomes "10st3lb", and both unit tokens go to
                // spanColors with color_333333 and 10.
                val stone = stoneLb[0]
                val lb = stoneLb[1]
                val stoneLbText = "${stone}st${lb}lb"
                val stLbArray = arrayOf("st", "lb")
                val colorValue = context.resources.getColor(R.color.color_333333)
                weightTv.text = QNSpanUtils.spanColors(stoneLbText, stLbArray, colorValue, 10)
            }
            UnitHelper.isPoundUnit() -> {
                // 磅单位
                val lbValue = UnitConverter.toPounds(weight)
                // The pound number is the plain toString of the converted value rather than
                // weightValue, so its decimals are whatever toPounds returns; 17 and 10 are the
                // same pair the other branch passes.
                weightTv.text = QNSpanUtils.spanSize(lbValue.toString(), weightUnit, 17, 10)
            }
            else -> {
                // 其他单位
                TextStyler.setStyledText(weightTv, weightValue, 17, Color.parseColor("#333333"), weightUnit, 10)
            }
        }
    }

    override fun bind(data: BabyDetailModel, position: Int) {
        // Prefix placed before every change description, followed by one space, in both layouts.
        val changeText = context.resources.getString(R.string.baby_your_text)
        var childView: View
        
        // 判断 mac 是否有值或不为空
        val mac = data.model.mac
        // isNullOrEmpty treats null and "" alike, so both lead to the manual-input layout.
        val hasMac = !mac.isNullOrEmpty()
        
        if (hasMac) {
            // 有 mac 值，显示宝宝的数据
            childView = LayoutInflater.from(context).inflate(R.layout.item_baby_scale_data, null)
            val changeLayout = childView.findViewById<View>(R.id.scaleWeightChangeRl) as RelativeLayout // 体重改变布局
            val lastMeasureTimeTv = childView.findViewById<View>(R.id.lastMeasureTimeTv) as TextView // 最后测量的时间
            val scaleWeightTv = childView.findViewById<View>(R.id.scaleWeightTv) as TextView // 体重数据
            val scaleWeightChangeTv = childView.findViewById<View>(R.id.scaleWeightChangeTv) as TextView // 体重改变值
            // hideTime only sets a starting state here; the description check further down assigns
            // changeLayout again, so the time label is the only view hideTime alone decides.
            if (hideTime) {
                lastMeasureTimeTv.visibility = View.GONE
                changeLayout.visibility = View.GONE
            } else {
                lastMeasureTimeTv.visibility = View.VISIBLE
                changeLayout.visibility = View.VISIBLE
            }
            // 设置时间
            lastMeasureTimeTv.text = LocaleUtils.formatDateTimeStyle(
                Date(1000L * data.model.timestamp), 1, 3
            )
            // 设置体重 - 统一处理多单位显示
            setWeightText(scaleWeightTv, data.model.weight)
            
            // 判断是否显示体重变化
            val weightChangeDesc = data.weightChangeDesc
            if (!weightChangeDesc.isNullOrEmpty()) {
                changeLayout.visibility = View.VISIBLE
                scaleWeightChangeTv.text = "$changeText " + data.weightChangeDesc
            } else {
                changeLayout.visibility = View.GONE
            }
        } else {
            // 没有 mac 值，显示上次输入汇总数据
            childView = LayoutInflater.from(context).inflate(R.layout.item_baby_input_data, null)
            val changeLayout = childView.findViewById<View>(R.id.changeRl) as RelativeLayout
            val lastInputTimeTv = childView.findViewById<View>(R.id.lastInputTimeTv) as TextView // 最后测量的时间
            val babyIv = childView.findViewById<View>(R.id.babyIv) as RoundedImageView
            val inputWeightTv = childView.findViewById<View>(R.id.inputWeightTv) as TextView // 上次设置的体重
            val inputHeightTv = childView.findViewById<View>(R.id.inputHeightTv) as TextView // 上次设置的身高
            val inputHeadTv = childView.findViewById<View>(R.id.inputHeadTv) as TextView // 上次设置的头围
            val changeTv = childView.findViewById<View>(R.id.changeTv) as TextView // 变化值
            val inputWeightNameTv = childView.findViewById<View>(R.id.inputWeightNameTv) as TextView // 上次设置的体重的名字
            val inputHeightNameTv = childView.findViewById<View>(R.id.inputHeightNameTv) as TextView // 上次设置的身高的名字
            val inputHeadNameTv = childView.findViewById<View>(R.id.inputHeadNameTv) as TextView // 上次设置的头围的名字
            
            // 初始视图状态，所有的项都隐藏
            inputWeightTv.visibility = View.INVISIBLE
            // These six views start INVISIBLE rather than GONE, keeping their space; the loop
            // below reveals only the slots it fills.
            inputHeightTv.visibility = View.INVISIBLE
            inputHeadTv.visibility = View.INVISIBLE
            inputWeightNameTv.visibility = View.INVISIBLE
            inputHeightNameTv.visibility = View.INVISIBLE
            inputHeadNameTv.visibility = View.INVISIBLE
            
            if (hideTime) {
                lastInputTimeTv.visibility = View.GONE
                changeLayout.visibility = View.GONE
            } else {
                lastInputTimeTv.visibility = View.VISIBLE
                changeLayout.visibility = View.VISIBLE
            }
            // 设置时间
            lastInputTimeTv.text = LocaleUtils.formatDateTimeStyle(
                Date(data.model.timestamp * 1000L), 1, 3
            )
            
            // 图片
            val pictureUrl = data.model.picture
            // An empty picture URL hides the photo instead of calling PictureLoader.
            if (pictureUrl.isEmpty()) {
                babyIv.visibility = View.GONE
            } else {
                babyIv.visibility = View.VISIBLE
                PictureLoader.load(babyIv, pictureUrl)
            }
            // 体重、身高、头围
            val recordList = ArrayList<HashMap<String, Float>>()
            val nameTvList = ArrayList<TextView>()
            val valueTvList = ArrayList<TextView>()
            nameTvList.add(inputWeightNameTv)
            nameTvList.add(inputHeightNameTv)
            nameTvList.add(inputHeadNameTv)
            valueTvList.add(inputWeightTv)
            valueTvList.add(inputHeightTv)
            valueTvList.add(inputHeadTv)
            
            val weight = data.model.weight
            val weightName = context.resources.getString(R.string.baby_weight)
            val height = data.model.height
            val heightName = context.resources.getString(R.string.baby_height)
            val headline = data.model.headline
            val headName = context.resources.getString(R.string.baby_headline)
            val colorValue = Color.parseColor("#333333")
            // Only values above zero become records, in weight, height, head order, each a
            // one-entry map keyed by its localized label. Records fill slots from the first, so
            // with weight 0, height 52 and head 34 the first slot shows the height label and
            // value, the second the head value, and the third stays invisible.
            if (weight > 0) {
                val weightMap = HashMap<String, Float>()
                weightMap[weightName] = weight
                recordList.add(weightMap)
            }
            if (height > 0) {
                val weightMap = HashMap<String, Float>()
                weightMap[heightName] = height
                recordList.add(weightMap)
            }
            if (headline > 0) {
                val weightMap = HashMap<String, Float>()
                weightMap[headName] = headline
                recordList.add(weightMap)
            }
            var index = 0
            // recordList holds at most three maps, matching the three slot lists, so index stays
            // within 0..2.
            for (weightMap in recordList) {
                val nameTv = nameTvList[index]
                val valueTv = valueTvList[index]
                for ((name, value) in weightMap) {
                    nameTv.visibility = View.VISIBLE
                    nameTv.text = name
                    
                    valueTv.visibility = View.VISIBLE
                    // 根据name判断是体重还是其他，使用统一的体重格式化逻辑
                    if (name == weightName) {
                        setWeightText(valueTv, value)
                    } else {
                        // 非体重数据（身高、头围）使用长度格式化，并根据单位设置属性
                        val lengthUnit = UnitHelper.lengthUnit()
                        val lengthValue = UnitHelper.formatLength(value)
                        TextStyler.setValueWithUnit(valueTv, lengthValue, 17, colorValue, lengthUnit, 10)
                    }
                }
                index++
            }

            // 判断是否显示体重、身高、头围变化，任意一个有值就显示
            val girthChangeDesc = data.girthChangeDesc
            val weightChangeDesc = data.weightChangeDesc
            val heightChangeDesc = data.heightChangeDesc

            // Any one of the three non-empty descriptions shows the change row, overriding the
            // hideTime setting made above.
            val hasChange = !girthChangeDesc.isNullOrEmpty() ||
                    !weightChangeDesc.isNullOrEmpty() ||
                    !heightChangeDesc.isNullOrEmpty()

            if (hasChange) {
                changeLayout.visibility = View.VISIBLE
                val changeDescBuilder = StringBuilder()
                val changeList = mutableListOf<CharSequence>()
                
                if (!weightChangeDesc.isNullOrEmpty()) {
                    changeList.add(weightChangeDesc)
                }
                if (!heightChangeDesc.isNullOrEmpty()) {
                    changeList.add(heightChangeDesc)
                }
                if (!girthChangeDesc.isNullOrEmpty()) {
                    changeList.add(girthChangeDesc)
                }

                // 将所有变化描述用逗号分隔
                val allChanges = changeList.joinToString(", ")
                changeDescBuilder.append("$changeText $allChanges")
                changeTv.text = changeDescBuilder
            } else {
                changeLayout.visibility = View.GONE
            }
        }
        // Clearing first keeps a single child in the container when the same holder is bound
        // again.
        contentLayout?.removeAllViews()
        contentLayout?.addView(childView)
    }
}
