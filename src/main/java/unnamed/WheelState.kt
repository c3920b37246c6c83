/*
 * Integer codes 0 to 3 for the idle, loading, success and failed wheel states.
 */
package unnamed

object WheelState {
    const val STATE_IDLE = 0
    const val STATE_LOADING = 1
    const val STATE_SUCCESS = 2
    const val STATE_FAILED = 3
}
