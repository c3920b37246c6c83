package unnamed

/** A failed request as the screens take it: the text to show the user and the detail to log and report. */
data class ErrorMessage(
    val message: String,
    val reason: String
)
