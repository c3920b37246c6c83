package unnamed

import java.util.Collections

/**
 * Wraps one element in an immutable list.
 */
object SingletonListFactory {
    @JvmStatic
    fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)
}
