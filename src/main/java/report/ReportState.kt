package report

/**
 * Whose report the weight page shows: the signed-in owner's own, or a family member's. Only the
 * owner's share compares against the saved same-day measurement.
 */
class ReportState(private val ownerReport: Boolean) {
    fun isOwnerReport(): Boolean = ownerReport
}
