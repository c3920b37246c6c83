package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Provides an empty list for any {@link ListProvider}.
 */
public final class EmptyListFactory {

    /**
     * The argument is ignored; every caller gets an immutable empty list.
     */
    public static List emptyList(ListProvider conflictingDatabases) {
        return ImmutableList.of();
    }
}
