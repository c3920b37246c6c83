// Stand-in for the ad SDK's obfuscated component registry com.kwad.sdk.components.d: components are put in and looked up by type.
package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class d {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private d() {
    }

    public static <T> void put(Class<T> type, T component) {
        COMPONENTS.put(type, component);
    }

    /** The component registered for type, or null. */
    public static <T> T f(Class<T> type) {
        return type.cast(COMPONENTS.get(type));
    }
}
