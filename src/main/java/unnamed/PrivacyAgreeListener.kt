package unnamed

/**
 * Answers from the privacy consent dialog (AppHelper.showPrivacyDialog).
 */
interface PrivacyAgreeListener {

    /** The user tapped agree; the dialog is closed. */
    fun onAgreed()

    /** 0: the dialog was shown, 1: agree was tapped, 2: refuse was tapped. */
    fun onDialogEvent(event: Int)
}
