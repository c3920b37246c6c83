// Stands in for the customer-service SDK's entry point. No SDK is bundled here, so no provider
// instance exists and the callers' taps do nothing.
package unnamed

interface CustomerServiceManager {

    /** Opens the customer-service page. */
    fun open()

    object Provider {
        @JvmStatic
        fun getInstance(): CustomerServiceManager? = null
    }
}
