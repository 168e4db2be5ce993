package render

/** The chart value-label formatter under the name the chart screens use. */
typealias ChartRenderer = trendchart.ChartValueFormatter
