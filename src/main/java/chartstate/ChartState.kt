/*
 * Process-wide singleton holding an optional chart and an enabled flag.
 */
package chartstate

import chart.Chart

object ChartState {
    var chart: Chart? = null
    var enabled = false
}
