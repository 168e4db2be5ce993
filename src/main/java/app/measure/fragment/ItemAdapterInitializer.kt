/*
 * Supplies a new MeasureItemAdapter each time it is invoked.
 */
package app.measure.fragment

import adapter.MeasureItemAdapter

internal object ItemAdapterInitializer : (() -> MeasureItemAdapter) {
    override fun invoke(): MeasureItemAdapter {
        return MeasureItemAdapter()
    }
}
