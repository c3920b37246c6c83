/*
 * Converts a UShort to the Char with the same 16-bit code by way of Int; for example, 65u gives
 * 'A'. The function is inlined at call sites.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.internal.InlineOnly

@SinceKotlin("1.5")
@WasExperimental(ExperimentalStdlibApi::class)
@InlineOnly
public inline fun toChar(code: UShort): Char = code.toInt().toChar()
