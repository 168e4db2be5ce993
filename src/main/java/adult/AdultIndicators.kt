package adult

import com.tormenix.app.R

/**
 * The indicators of an adult's measurements. An index is the metric's type code (the analyses'
 * getType(), the codes MeasureReportBuilder.rangeFor maps to chart ranges).
 */
class AdultIndicators private constructor() {

    fun ffmIndex() = 1
    fun weightIndex() = 2
    fun bmiIndex() = 3
    fun bodyfatIndex() = 4
    fun subfatIndex() = 5
    fun visfatIndex() = 6
    fun waterIndex() = 7
    fun muscleIndex() = 8
    fun skeletalMuscleIndex() = 9
    fun boneIndex() = 10
    fun proteinIndex() = 11
    fun bmrIndex() = 12
    fun bodyageIndex() = 13
    fun heartRateIndex() = 15
    fun heartIndexIndex() = 16

    /** Name string resources, by index (0 and 14 name no indicator). */
    fun nameArray() = intArrayOf(
        0, R.string.fatFreeWeight, R.string.weight, R.string.bmi, R.string.bodyfat, R.string.subfat,
        R.string.visfat, R.string.water, R.string.muscle, R.string.sinew, R.string.bone, R.string.protein,
        R.string.bmr, R.string.bodyage, 0, R.string.heartRate, R.string.calcHeartIndex,
    )

    /** Units, by index. */
    fun valueArray() = arrayOf(
        "", "kg", "kg", "", "%", "%", "", "%", "%", "%", "kg", "%", "kcal", "", "", "bpm", "L/min/m²",
    )

    companion object {
        @JvmField val indicator = AdultIndicators()
    }
}
