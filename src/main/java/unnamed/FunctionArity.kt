package unnamed

/**
 * Counts every entry in parameters. A function with none gives zero.
 */
fun FunctionMeta<*>.getArity(): Int = parameters.size
