/*
 * Holds a path, an optional key and a parent link, plus an iterator over further nodes that
 * callers store and read back.
 */
package unnamed

import java.nio.file.Path

class PathNode(
    private val path: Path,
    private val key: Any?,
    private val parent: PathNode?,
) {
    /**
     * Stays null until setIterator is called, and passing null clears it again.
     */
    private var iterator: Iterator<PathNode>? = null

    fun getKey(): Any? = key

    fun getPath(): Path = this.path

    fun getParent(): PathNode? = this.parent

    fun setIterator(iterator: Iterator<PathNode>?) {
        this.iterator = iterator
    }

    fun getIterator(): Iterator<PathNode>? = iterator

}
