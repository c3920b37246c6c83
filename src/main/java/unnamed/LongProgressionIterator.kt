/*
 * Walks from first toward last by step; a range pointing the wrong way starts exhausted.
 */
package unnamed

import java.util.NoSuchElementException

/** An iterator over a sequence of values of type `Long`. */
class LongProgressionIterator(first: Long, last: Long, val step: Long) : LongIterator() {
    private val last = last.toLong()

    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (hasRemaining) first else last

    /**
     * Example first 1, last 5, step 2: yields 1, 3, then 5, which clears hasRemaining.
     */
    override fun nextLong() = next.let {
        if (it == last) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        }
        else next += step
        it
    }

    override fun hasNext(): Boolean = hasRemaining
}
