/*
 * Adds no members, so implementing it means implementing Provider alone.
 */
package unnamed;

public interface AdapterContract extends Provider {

}
