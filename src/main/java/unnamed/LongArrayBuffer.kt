/*
 * Stores longs through the ArrayBuffer base, whose count, capacity and copy logic decide write
 * indices and the exported array.
 */
package unnamed

internal class LongArrayBuffer(size: Int) : ArrayBuffer<LongArray>(size) {

    val data: LongArray = LongArray(size)

    override fun LongArray.getSize(): Int = this.size

    fun add(value: Long) {
        val data = data
        val index = count()
        ensureCapacity(index + 1)
        data[index] = value
    }

    fun toArray(): LongArray = copy(data, LongArray(totalSize()))

}
