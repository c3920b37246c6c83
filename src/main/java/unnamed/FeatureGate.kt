package unnamed

/** Gate of the features not yet released: none is open in this build. */
object FeatureGate {
    fun isOpen(): Boolean = false
}
