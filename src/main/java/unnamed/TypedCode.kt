/*
 * A mutable pair of an integer code and a string type.
 */
package unnamed

class TypedCode(var code: Int, var type: String)
