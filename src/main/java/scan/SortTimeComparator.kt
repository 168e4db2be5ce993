package scan

import java.util.Comparator

import entity.DeviceSortItem

// Orders items by descending sort time.
class SortTimeComparator<T> : Comparator<Any?> {
  override fun compare(o1: Any?, o2: Any?): Int {
    // Arguments are swapped for descending order; null or non-DeviceSortItem input throws.
    return compareValues((o2 as DeviceSortItem?)!!.sortTime, (o1 as DeviceSortItem?)!!.sortTime)
  }
}
