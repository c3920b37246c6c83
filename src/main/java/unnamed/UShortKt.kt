/*
 * Int and Long keep only their low 16 bits, so 0x12345 becomes 0x2345.
 */
package unnamed

inline fun Byte.toUShort2(): UShort = this.toUShort()

inline fun Short.toUShort2(): UShort = this.toUShort()

inline fun Int.toUShort2(): UShort = (this and 0xFFFF).toUShort()

inline fun Long.toUShort2(): UShort = (this and 0xFFFF).toUShort()
