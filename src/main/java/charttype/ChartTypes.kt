package charttype

import report.ReportItems

/**
 * The metric type codes the trend chart plots ([ReportItems]' codes). The four mass types
 * (weight, fat-free mass, skeletal muscle, bone) are the ones shown in the weight unit.
 */
object ChartTypes {

    /** Every plottable type, in the report's order (weight first). */
    @JvmStatic
    fun allTypes(): Array<Int> = ReportItems.indexes

    @JvmStatic
    fun weightType(): Int = ReportItems.weight

    /** Fat-free mass. */
    @JvmStatic
    fun fatMassType(): Int = ReportItems.ffm

    /** Skeletal muscle mass. */
    @JvmStatic
    fun muscleMassType(): Int = ReportItems.skeletalMuscle

    @JvmStatic
    fun boneMassType(): Int = ReportItems.bone

    @JvmStatic
    fun bmrType(): Int = ReportItems.bmr

    /** Body (metabolic) age. */
    @JvmStatic
    fun metabolicAgeType(): Int = ReportItems.bodyAge
}
