package chart

/**
 * What a level chart (a value on a coloured band scale) shows: the metric's name, icon and text,
 * the band boundaries with their names and colours, and the current value with its level
 * (-1 when there is no value).
 */
class ChartConfig {
    var type: Int = 0
    var name: String = ""
    var logoResId: Int = 0
    var textInfo: String = ""
    var levelNames: Array<String> = emptyArray()
    var standardValues: FloatArray = FloatArray(0)
    var colors: IntArray = IntArray(0)
    var value: Float = 0f
    var level: Int = -1
}
