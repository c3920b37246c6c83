/*
 * Pairs a set of annotations, handed to AbstractAnnotated, with the property they belong to; both
 * constructor arguments are passed to u72.C2N7 with their parameter names before the property is
 * stored.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PropertyAnnotations extends AbstractAnnotated implements AnnotationsOwner {
    @NotNull
    public final bs3 correspondingProperty;

    public PropertyAnnotations(@NotNull ja annotations, @NotNull bs3 correspondingProperty) {
        super(annotations);
        u72.C2N7(annotations, "annotations");
        u72.C2N7(correspondingProperty, "correspondingProperty");
        this.correspondingProperty = correspondingProperty;
    }
}
