/*
 * Three internal hooks pass a continuation straight to DebugProbesImpl on coroutine creation,
 * suspension and resumption; the creation hook returns whatever continuation that call yields.
 */
package unnamed

import kotlinx.coroutines.debug.internal.DebugProbesImpl

internal fun probeCoroutineResumed(frame: kotlin.coroutines.Continuation<*>) {
  DebugProbesImpl.svU(frame)
}

internal fun probeCoroutineSuspended(frame: kotlin.coroutines.Continuation<*>) {
  DebugProbesImpl.h3fA6(frame)
}

internal fun <T> probeCoroutineCreated(completion: kotlin.coroutines.Continuation<T>): kotlin.coroutines.Continuation<T> {
  return DebugProbesImpl.dkwvO(completion)
}
