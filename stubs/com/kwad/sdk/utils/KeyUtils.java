// Stand-in for the ad SDK's request key table: keys are made at random once per process (the SDK's own are not to be had).
package com.kwad.sdk.utils;

import java.security.SecureRandom;

public final class KeyUtils {
    private static final String[] KEYS = new String[2];

    private KeyUtils() {
    }

    /** Key number index: 16 hex characters, the same for the life of the process. */
    public static synchronized String getKey(int index) {
        if (KEYS[index] == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            KEYS[index] = hex.toString();
        }
        return KEYS[index];
    }
}
