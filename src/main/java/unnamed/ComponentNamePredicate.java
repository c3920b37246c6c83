/*
 * Tests whether a ComponentName equals one fixed at construction; the and, negate and or
 * combinators each pass this predicate to PredicateHelper instead of building the combined
 * predicate themselves.
 */
package unnamed;

import android.content.ComponentName;

import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate<ComponentName> {
    public final ComponentName component;

    public ComponentNamePredicate(ComponentName component) {
        this.component = component;
    }

    @Override
    public final boolean test(ComponentName other) {
        // Equality is ComponentName.equals, so a null argument yields false by the equals contract
        // rather than a match.
        return this.component.equals(other);
    }

    @Override
    public Predicate<ComponentName> and(Predicate<? super ComponentName> predicate) {
        return PredicateHelper.and(this, predicate);
    }

    @Override
    public Predicate<ComponentName> negate() {
        return PredicateHelper.negate(this);
    }

    @Override
    public Predicate<ComponentName> or(Predicate<? super ComponentName> predicate) {
        return PredicateHelper.or(this, predicate);
    }
}
