package unnamed

/**
 * Which of the two brands this build is; ApiEndpoints picks the agreement host by it. This build is
 * neither, so the agreements come from the default host.
 */
object ChannelFlags {

    fun isPrimaryBrand(): Boolean = false

    fun isSecondaryBrand(): Boolean = false
}
