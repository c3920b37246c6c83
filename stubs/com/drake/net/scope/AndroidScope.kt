// Stands in for drake Net's AndroidScope (com.drake.net.scope), which is not served: a coroutine scope on the
// main thread by default whose coroutines run apart (one failing cancels no other) and whose uncaught errors
// go to the catch block if one is set, else are printed, not thrown, as Net's scope does. Only what callers use:
// the constructor, launch, catch, finally and cancel.
package com.drake.net.scope

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel as cancelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchIn

open class AndroidScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {

    private var catchBlock: (AndroidScope.(Throwable) -> Unit)? = null
    private var finallyBlock: (AndroidScope.(Throwable?) -> Unit)? = null

    override val coroutineContext: CoroutineContext =
        dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, error -> handleError(error) }

    /** Runs block in this scope and returns the scope, as Net's launch does. */
    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launchIn(block = block).invokeOnCompletion { cause ->
            finallyBlock?.invoke(this, if (cause is CancellationException) null else cause)
        }
        return this
    }

    /** Sets what runs when a coroutine of this scope fails (cancellation is no failure). */
    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catchBlock = block
        return this
    }

    /** Sets what runs when a coroutine of this scope ends, with its failure if it failed. */
    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope {
        finallyBlock = block
        return this
    }

    /** Cancels every coroutine of this scope. */
    open fun cancel(cause: CancellationException? = null) {
        cancelScope(cause)
    }

    protected open fun handleError(error: Throwable) {
        val block = catchBlock
        if (block != null) block(this, error) else error.printStackTrace()
    }
}
