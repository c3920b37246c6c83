package unnamed

/** The app's key-value store, called under this name in some screens; it is [KvStore]. */
typealias PreferenceStore = KvStore
