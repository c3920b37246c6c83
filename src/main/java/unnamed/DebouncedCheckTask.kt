package unnamed

class DebouncedCheckTask(val checkTask: Runnable) : HandlerScheduler() {

    // Cleared while a delayed check is pending, so repeated calls are ignored until it runs
    @Volatile
    var ready = true
    override fun scheduleCheck() {
        if (ready) {
            ready = false
            handler.removeCallbacks(checkTask)
            // Runs 500 ms after the first call. ready resets only if checkTask returns normally.
            handler.postDelayed({
                checkTask.run()
                ready = true
            }, 500)
        }
    }
}
