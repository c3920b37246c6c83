package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

abstract class Segment<S : Segment<S>>(
    // Identifier of this segment.
    val segmentId: Long,
    prev: S?,
    // Initial number of pointers to this segment.
    pointers: Int
) : LockFreeLinkedListNode2<S>(prev) {
    /**
     * The bits above [POINTERS_SHIFT] count the pointers to this segment,
     * the bits below count the cleaned slots.
     */
    @Volatile
    private var cleanedAndPointers = pointers shl POINTERS_SHIFT

    abstract fun maxSlots(): Int

    fun tryIncPointers(): Boolean {
        while (true) {
            val curPointers = cleanedAndPointers
            if (curPointers == maxSlots() && !isTail) return false
            val update = curPointers + (1 shl POINTERS_SHIFT)
            if (cleanedAndPointersUpdater.compareAndSet(this, curPointers, update)) return true
        }
    }

    fun onSlotCleaned() {
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots() && !isTail) {
            remove()
        }
    }

    fun decPointers(): Boolean =
        cleanedAndPointersUpdater.addAndGet(this, -(1 shl POINTERS_SHIFT)) == maxSlots() && !isTail

    override fun isRemoved(): Boolean = cleanedAndPointers == maxSlots() && !isTail

    companion object {
        @JvmField
        val cleanedAndPointersUpdater: AtomicIntegerFieldUpdater<Segment<*>> =
            AtomicIntegerFieldUpdater.newUpdater(Segment::class.java, "cleanedAndPointers")
    }
}

private const val POINTERS_SHIFT = 16
