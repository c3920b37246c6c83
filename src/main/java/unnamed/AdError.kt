package unnamed

/** Why an ad failed. */
class AdError(val code: Int, val message: String?) {
    fun errorMessage(): String? = message
}
