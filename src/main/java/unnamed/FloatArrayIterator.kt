package unnamed

import java.util.NoSuchElementException

/**
 * An iterator over an array of floats.
 * @property array the array backing the iterator.
 */
class FloatArrayIterator(private val array: FloatArray) : FloatIterator() {
    /**
     * The index of the next element to be returned by the iterator.
     */
    var index = 0

    override fun nextFloat(): Float = try {
        array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
        // Undo the post-increment so index stays at array.size after a failed call, and hasNext
        // keeps returning false.
        index--
        throw NoSuchElementException(e.message)
    }

    override fun hasNext(): Boolean {
        return index < array.size
    }
}
