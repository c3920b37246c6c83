/*
 * Reads internal coroutine scheduler types, which the suppression allows, to classify the current
 * thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.scheduling.CoroutineScheduler

/**
 * True only for a scheduler worker that currently holds a CPU permit.
 */
internal fun Thread.mayNotBlock() = this is CoroutineScheduler.Worker && state == CoroutineScheduler.WorkerState.CPU_ACQUIRED

internal val Thread.isSchedulerWorker get() = this is CoroutineScheduler.Worker
