package baby

import com.tormenix.app.R

/** The indicators of a baby's records (weight, height, head circumference). */
class BabyIndicators private constructor() {

    fun weightIndex() = 0
    fun heightIndex() = 1
    fun headlineIndex() = 2

    /** Name string resources, by index. */
    fun nameArray() = intArrayOf(R.string.weight, R.string.baby_height, R.string.baby_headline)

    /** Units, by index. */
    fun valueArray() = arrayOf("kg", "cm", "cm")

    companion object {
        @JvmField val indicator = BabyIndicators()
    }
}
