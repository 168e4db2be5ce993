/*
 * Each call supplies a new MetricItemViewHolder bound to the same metric item.
 */
package metric

import metricdata.MetricData

import holder.ItemHolder

class MetricItemHolderFactory(
    private val metricItem: MetricItem
) : Function0<ItemHolder<MetricData>> {

    override fun invoke(): ItemHolder<MetricData> = MetricItemViewHolder(metricItem)
}
