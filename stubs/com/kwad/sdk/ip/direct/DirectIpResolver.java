// Stand-in for the ad SDK's direct-IP table (filled from its HTTP-DNS answers): host to address.
package com.kwad.sdk.ip.direct;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DirectIpResolver {
    private static final Map<String, String> DIRECT_IPS = new ConcurrentHashMap<>();

    private DirectIpResolver() {
    }

    /** Records the address to use for host; null removes it. */
    public static void put(String host, String address) {
        if (address == null) {
            DIRECT_IPS.remove(host);
        } else {
            DIRECT_IPS.put(host, address);
        }
    }

    /** The recorded address for host, or null. */
    public static String getDirectIp(String host) {
        return host == null ? null : DIRECT_IPS.get(host);
    }
}
