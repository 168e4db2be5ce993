package metricorder

import report.ReportItems

/**
 * Where each body-composition analysis stands in the report list: its position in the report's
 * item order ([ReportItems.indexes]).
 */
object MetricOrder {

    private fun orderOf(type: Int): Int = ReportItems.indexes.indexOf(type)

    val bodyfatOrder: Int get() = orderOf(ReportItems.bodyFat)

    val waterOrder: Int get() = orderOf(ReportItems.water)

    val subfatOrder: Int get() = orderOf(ReportItems.subfat)

    val visfatOrder: Int get() = orderOf(ReportItems.visfat)

    /** Skeletal muscle. */
    val sinewOrder: Int get() = orderOf(ReportItems.skeletalMuscle)

    val proteinOrder: Int get() = orderOf(ReportItems.protein)
}
