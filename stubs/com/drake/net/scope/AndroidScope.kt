// Stands in for drake Net's AndroidScope (com.drake.net.scope), which is not served: a coroutine scope on the
// main thread by default whose coroutines run apart (one failing cancels no other) and whose uncaught errors
// are printed, not thrown, as Net's scope does. Only what callers use: the constructor and launch.
package com.drake.net.scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchIn

open class AndroidScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, error -> error.printStackTrace() }

    /** Runs block in this scope and returns the scope, as Net's launch does. */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launchIn(block = block)
        return this
    }
}
