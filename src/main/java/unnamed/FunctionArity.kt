/*
 * Counts a function's parameters, including any instance or extension receiver.
 */
package unnamed

import kotlin.reflect.KFunction

fun KFunction<*>.getArity(): Int = parameters.size
