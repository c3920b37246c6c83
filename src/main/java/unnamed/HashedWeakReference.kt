package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 *  Weak reference keeping the hash code of the referent taken at creation.
 */
internal class HashedWeakReference<T>(ref: T, queue: ReferenceQueue<T>?) :
        WeakReference<T>(ref, queue) {
    /**
     * Captured at creation, so it stays available after the referent is cleared. A null ref gives
     * 0.
     */
    @JvmField
    val hash = ref?.hashCode() ?: 0
}
