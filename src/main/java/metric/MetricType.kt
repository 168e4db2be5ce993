package metric

import report.ReportItems

/**
 * The metric-type codes the trend charts plot, one accessor per metric ([ReportItems]' codes:
 * weight 0, bmi 1, … heart index 14).
 */
object MetricType {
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

    /** The four mass types, shown in the weight unit. */
    @JvmStatic val bodyWeight: Int get() = weight()
    @JvmStatic val leanBodyMass: Int get() = ffm()
    @JvmStatic val muscleMass: Int get() = skeletalMuscle()
    @JvmStatic val boneMass: Int get() = bone()
}
