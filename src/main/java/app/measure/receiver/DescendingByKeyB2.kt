/*
 * Sorts MeasureRecord elements by sortKeyB in descending order by passing the second key first to
 * compareValues; keys 8 and 1 sort as 8, 1.
 */
package app.measure.receiver

import records.MeasureRecord

class DescendingByKeyB2<T> : Comparator<T> {

    override fun compare(a: T?, b: T?): Int {
        // 按次key降序排序
        val timeA = (a as MeasureRecord).sortKeyB
        val timeB = (b as MeasureRecord).sortKeyB
        return compareValues(timeB, timeA)
    }
}
