package metrics

import report.ReportItems

/** The metric-type numbers of the report items (weight 0, bmi 1, … body age 12), by name. */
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
}
