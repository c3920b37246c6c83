/*
 * Adds no members; an implementation only has to satisfy Provider under this name.
 */
package unnamed;

public interface ProviderMarker extends Provider {
}
