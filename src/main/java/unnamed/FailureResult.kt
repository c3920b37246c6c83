package unnamed

/** The AI effect screens' name for a failed request: the same text to show and detail to report. */
typealias FailureResult = ErrorMessage
