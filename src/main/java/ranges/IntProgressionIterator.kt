package ranges

import kotlin.collections.IntIterator
import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Int`.
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val end: Int = last
    /**
     * A step pointing away from last makes the iterator empty, e.g. first 5, last 1, step 1.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality with last instead of adding step means a run ending at
        // Int.MAX_VALUE never overflows; 1..3 step 1 yields 1, 2, 3.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
