/*
 * Sorts MeasureRecord elements by sortKeyA, descending. compare(5, 3) returns compareValues(3, 5),
 * which is below 0, so 5 comes first.
 */
package app.measure.receiver

import records.MeasureRecord

class DescendingByKeyA1<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        // 按主key降序排序
        val keyA = (a as MeasureRecord).sortKeyA
        val keyB = (b as MeasureRecord).sortKeyA
        return compareValues(keyB, keyA)
    }
}
