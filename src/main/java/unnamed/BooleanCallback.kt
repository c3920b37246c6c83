package unnamed

/**
 * Reports whether an operation such as saving an image or setting a wallpaper succeeded.
 */
fun interface BooleanCallback {
    fun onResult(result: Boolean)
}
