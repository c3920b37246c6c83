/*
 * An empty singleton object whose identity is its only content.
 */
package unnamed

@SinceKotlin("1.3")
public object DefaultHolder
