package scale

import report.ReportItems

/**
 * The four mass metrics (weight, fat-free mass, skeletal muscle, bone) whose chart labels are
 * converted to the user's weight unit.
 */
object ScaleTypes {

    @JvmStatic
    fun codeA(): Int = ReportItems.weight

    @JvmStatic
    fun codeB(): Int = ReportItems.ffm

    @JvmStatic
    fun codeC(): Int = ReportItems.skeletalMuscle

    @JvmStatic
    fun codeD(): Int = ReportItems.bone
}
