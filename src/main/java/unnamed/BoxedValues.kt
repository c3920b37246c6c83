package unnamed

/**
 * null and true map to shared instances, so identity checks against NULL or TRUE hold for boxed
 * values.
 */
val REHASH = Symbol("REHASH")

/** Shared instances returned by [box] for null and true. */
val NULL = BoxedValue(null)
val TRUE = BoxedValue(true)

/**
 * Wraps this value in a [BoxedValue], reusing the shared instances for null and true.
 */
fun Any?.box(): BoxedValue = when (this) {
    null -> NULL
    true -> TRUE
    else -> BoxedValue(this)
}

fun throwNotImplemented(): Nothing {
    throw UnsupportedOperationException("not implemented")
}

const val INITIAL_CAPACITY = 16

/**
 * 2^32 divided by the golden ratio, as a signed Int.
 */
const val GOLDEN_RATIO_THIRTY_TWO = 0x9e3779b9.toInt()
