/*
 * Presents a MutableList as an AbstractMutableList. add passes its index through
 * positionIndexInDelegate, and get, set and removeAt pass theirs through elementIndexInDelegate,
 * while size and clear use the delegate directly.
 */
package unnamed

internal class MutableListWrapper<T>(
	private val delegate: MutableList<T>
) : AbstractMutableList<T>() {
	override fun add(index: Int, element: T) = delegate.add((positionIndexInDelegate(index)), element)

	override fun clear() = delegate.clear()

	override fun get(index: Int): T = delegate[(elementIndexInDelegate(index))]

	override val size: Int
		get() = delegate.size

	override fun removeAt(index: Int): T = delegate.removeAt((elementIndexInDelegate(index)))

	override fun set(index: Int, element: T): T = delegate.set((elementIndexInDelegate(index)), element)
}
