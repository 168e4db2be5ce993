package metrics

import report.ReportItems

/**
 * The metric-type numbers of the report items (weight 0, bmi 1, … heart index 14), by name; the
 * trend charts read them through the one-word accessors.
 */
object MetricTypes {
    val bmiType: Int get() = ReportItems.bmi
    val muscleType: Int get() = ReportItems.muscle
    val bmrType: Int get() = ReportItems.bmr
    val fatFreeMassType: Int get() = ReportItems.ffm
    val boneType: Int get() = ReportItems.bone
    val bodyAgeType: Int get() = ReportItems.bodyAge

    @JvmStatic
    fun weightType(): Int = ReportItems.weight

    /** The weight-valued metrics, under the names the unit conversion reads. */
    val bodyWeight: Int get() = weightType()
    val muscleMass: Int get() = muscleType
    val boneMass: Int get() = boneType
    val leanBodyMass: Int get() = fatFreeMassType

    /** Every plottable type, weight first. */
    @JvmStatic fun allTypes(): Array<Int> = ReportItems.indexes

    /** The types of the metric picker, in picker order; a type's position is its picker index. */
    @JvmStatic fun indexTypes(): Array<Int> = ReportItems.indexes

    @JvmStatic fun weight(): Int = ReportItems.weight
    @JvmStatic fun bmi(): Int = ReportItems.bmi
    @JvmStatic fun bodyfat(): Int = ReportItems.bodyFat
    @JvmStatic fun water(): Int = ReportItems.water
    @JvmStatic fun muscle(): Int = ReportItems.muscle
    @JvmStatic fun bmr(): Int = ReportItems.bmr
    @JvmStatic fun ffm(): Int = ReportItems.ffm
    @JvmStatic fun subfat(): Int = ReportItems.subfat
    @JvmStatic fun visfat(): Int = ReportItems.visfat
    @JvmStatic fun skeletalMuscle(): Int = ReportItems.skeletalMuscle
    @JvmStatic fun bone(): Int = ReportItems.bone
    @JvmStatic fun protein(): Int = ReportItems.protein
    @JvmStatic fun bodyage(): Int = ReportItems.bodyAge
    @JvmStatic fun heartRate(): Int = ReportItems.heartRate
    @JvmStatic fun heartIndex(): Int = ReportItems.heartIndex
}
