/*
 * Contract for a resource that reports a count and can be released.
 */
package unnamed

interface CountedResource {
    fun count(): Int
    fun release()
}
