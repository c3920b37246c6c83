/*
 * Predicate on Uri objects that sends each test to IntentSanitizer.Builder.rP14i along with the
 * stored scheme. Its and, negate and or are built by PredicateDefaults.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemePredicate implements Predicate {
    public final String scheme;

    public UriSchemePredicate(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public final boolean test(Object object) {
        // The argument is cast to Uri, so an object of any other type throws ClassCastException.
        return IntentSanitizer.Builder.rP14i(scheme, (Uri) object);
    }


    @Override
    public /* synthetic */ Predicate and(Predicate other) {
        return PredicateDefaults.and(this, other);
    }


    @Override
    public /* synthetic */ Predicate negate() {
        return PredicateDefaults.negate(this);
    }


    @Override
    public /* synthetic */ Predicate or(Predicate other) {
        return PredicateDefaults.or(this, other);
    }
}
