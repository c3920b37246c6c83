/*
 * Holds the platform line separator, read once when the object initializes.
 */
package unnamed

/** Convenience for `System.getProperty("line.separator")`  */
object LineSeparator {
    @JvmField
    val LINE_SEPARATOR: String = System.getProperty("line.separator")!!
}
