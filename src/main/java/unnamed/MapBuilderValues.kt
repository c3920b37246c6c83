/*
 * Presents a MapBuilder's values as a live collection. Reads, iteration and removals go to the
 * backing builder, so they change the map itself. add and addAll always throw, because a value
 * cannot be added without a key.
 */
package unnamed

import kotlin.collections.builders.MapBuilder

internal class MapBuilderValues<V>(
    val backing: MapBuilder<*, V>
) : AbstractMutableCollection<V>() {

    override val size: Int get() = backing.size

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun iterator(): MutableIterator<V> = backing.valuesIterator()

    override fun remove(element: V): Boolean = backing.removeValue(element)

    /**
     * The check comes first so that a read-only builder rejects the call even when no element
     * would be removed.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun contains(element: V): Boolean = backing.containsValue(element)

    override fun isEmpty(): Boolean = backing.isEmpty()
}
