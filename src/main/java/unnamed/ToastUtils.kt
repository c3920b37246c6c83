package unnamed

/** The app's toast helper, called under this name in some screens; it is [ToastUtils2]. */
typealias ToastUtils = ToastUtils2
