package unnamed

/**
 * The switch of the push-style experiment SensorsTracker reports (style 1 when on, 2 when off).
 * No server hands this build the experiment, so it stays off.
 */
class ExperimentGate private constructor() {

    fun isEnabled(): Boolean = false

    companion object {
        val instance = ExperimentGate()
    }
}
