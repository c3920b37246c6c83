/*
 * Calls z0Oq_5 on the given S27 and returns its hxN.
 */
package unnamed;

import com.google.common.collect.hxN;

public final class GuavaMapUtils<K, V> {
    public static hxN unwrap(com.google.common.collect.S27 source) {
        return source.z0Oq_5();
    }
}
