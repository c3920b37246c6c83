package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs start-up work off the main thread. */
object BackgroundTasks {

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun runAsync(block: () -> Unit) {
        executor.execute(block)
    }
}
