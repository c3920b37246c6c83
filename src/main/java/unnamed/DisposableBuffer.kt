package unnamed

/** A buffer that holds a resource to free with [dispose] once it is no longer used. */
interface DisposableBuffer {
    fun dispose()
}
