package baby

/** One indicator a user's report can show: its display name, unit, and indicator index (the chart type code). */
data class ReportItem(val name: String, val unit: String, val index: Int)
