package report

import com.tormenix.app.measure.model.MeasuredDataModel
import model.ModelDefaults

data class ReportItemData @JvmOverloads constructor(
     var type: Int=0,
     var level:Int=0,
     var standIndex:Int=0,
     var textInfo: String?=null,//说明文字
     var levelNames:Array<String>?=null,// 区间名称
     var boundaries: FloatArray?=null,
     var colors: IntArray?=null,// 每段相应的颜色，多色
     var name: String?=null,// 指标名称
     var nameRes: Int = 0,
     var valid: Boolean = true,// 是否有值
     var unit:String="",// 单位
     var value:Float=0f,
     var valueType:Int=0,
     var logoResId:Int=0,// 图标
     var barResId:Int=0,
     var pointerResId:Int=0,
     var pointerColor:Int=0,// 指标进度条-指示器颜色
     var showMark: Boolean = false,
     var isExtend: Boolean = false,
     var isExpanded: Boolean = false,
     var score: Float = 0f,
     var isWeightScaleData: Boolean = false,
     var oppositeValue: Float = -1f,
     var oppositeUnit: String = "",
     var oppositeValueType:Int=0,
     var md: MeasuredDataModel?= ModelDefaults.defaultModel(),
) {
     // 覆写标记；未设时回落 level==standIndex
     private var overrideSet: Boolean = false
     private var overrideField: Boolean = false
     /**
      * After any assignment the value stays fixed even when level or standIndex change later;
      * nothing resets overrideSet.
      */
     var overrideValue: Boolean
         get() = if (overrideSet) overrideField else level == standIndex
         set(v) { overrideSet = true; overrideField = v }

     /** Shown in lists and comparisons only when it has a value. */
     val isShown: Boolean get() = valid
     /** The unit text shown beside the value. */
     val subtitle: String get() = unit
     /** The unit key values are formatted with ("kg", "st", "%", ...). */
     val unitKey: String get() = unit
     /** 1 when the value is shown as a whole number (valueType). */
     val valueFlag: Int get() = valueType
     /** The colour of the value's level, 0 when it has none. */
     val rank: Int get() = colors?.getOrNull(level) ?: pointerColor

     fun getLevelName():String{
          if (!valid||levelNames.isNullOrEmpty())return ""
          // Level must lie within levelNames' indices, otherwise this throws
          // ArrayIndexOutOfBoundsException.
          return levelNames!![level]
     }

     /**
      * Passing null replaces the default model with null; other fields keep defaults.
      */
     constructor(md: MeasuredDataModel?): this() {
          this.md = md
     }

     companion object
}
