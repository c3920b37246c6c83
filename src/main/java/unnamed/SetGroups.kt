package unnamed

import kotlin.SinceKotlin

/**
 * Returns the group with the specified [name] from this collection.
 *
 * @throws UnsupportedOperationException if this collection does not support retrieving groups by name.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.findGroupByName(name: String): MatchGroup? {
    // Only a MatchNamedGroupCollection supports lookup by name. Any other collection throws
    // instead of returning null.
    if (this !is MatchNamedGroupCollection)
        throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")

    return this.get(name)
}
