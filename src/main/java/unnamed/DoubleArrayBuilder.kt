/*
 * Collects Double values into a DoubleArray sized at construction, using the ArrayBuilder base for
 * position(), ensureCapacity and the size()-bounded copy in toArray.
 */
package unnamed

internal class DoubleArrayBuilder(initialSize: Int) : ArrayBuilder<DoubleArray>(initialSize) {

    private val data = DoubleArray(initialSize)

    public fun add(element: Double) {
        val currentPosition = position()
        ensureCapacity(currentPosition + 1)
        data[currentPosition] = element
    }

    override fun getSize(collection: DoubleArray): Int = collection.size

    fun toArray(): DoubleArray {
        return toArray(data, DoubleArray(size()))
    }
}
