package unnamed

import kotlin.jvm.JvmField

/** A named marker value, compared by identity; prints as its name. */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = symbol
}
