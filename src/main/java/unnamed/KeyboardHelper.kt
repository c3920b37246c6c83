package unnamed

/** The soft keyboard helper, called under this name in some screens; it is [KeyboardUtils]. */
typealias KeyboardHelper = KeyboardUtils
