package unnamed

import kotlin.jvm.JvmField

/** Wraps one value, which may be null; see [box]. */
class BoxedValue(@JvmField val value: Any?)
