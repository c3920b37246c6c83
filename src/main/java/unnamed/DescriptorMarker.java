/*
 * Declares no members of its own and only extends aUQdS.
 */
package unnamed;

public interface DescriptorMarker extends kotlin.reflect.jvm.internal.impl.descriptors.aUQdS {
}
