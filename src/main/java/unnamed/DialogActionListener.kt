package unnamed

/**
 * What a confirm/cancel popup tells its page: the confirm or the cancel button was tapped, or the
 * popup is about to close.
 */
interface DialogActionListener {

    fun onConfirm()

    fun onCancel()

    fun onBeforeDismiss()
}
