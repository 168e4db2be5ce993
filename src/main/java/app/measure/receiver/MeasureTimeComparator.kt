/*
 * Orders beans by their measure time value, ascending, so the earliest measurement sorts first.
 */
package app.measure.receiver

import com.dravanex.scale.model.ScaleMeasuredBean

internal class MeasureTimeComparator : Comparator<ScaleMeasuredBean> {
    override fun compare(o1: ScaleMeasuredBean, o2: ScaleMeasuredBean): Int {
        return compareValues(
            o1.bleScaleData.measureTime.time,
            o2.bleScaleData.measureTime.time
        )
    }
}
