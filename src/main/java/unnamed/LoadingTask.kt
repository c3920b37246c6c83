package unnamed

/** A loading job a page holds while it runs; the page cancels it when it closes. */
interface LoadingTask {
    fun cancel()
}
