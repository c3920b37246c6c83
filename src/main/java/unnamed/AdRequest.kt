package unnamed

/** Asks for the ad of one ad product id (AdProductIdConst). */
class AdRequest(val productId: String)
