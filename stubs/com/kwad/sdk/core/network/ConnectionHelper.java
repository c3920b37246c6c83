// Stand-in for the ad SDK's connection helper: the user agent and the SDK's common headers.
package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

public final class ConnectionHelper {
    private ConnectionHelper() {
    }

    /** The platform's user agent (http.agent), or "" when it has none. */
    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getUserAgent() {
        return getDefaultUserAgent();
    }

    /** The SDK's common header value; this build sends none. */
    public static String getCommonHeaderValue() {
        return "";
    }

    /** The SDK's extra header value; this build sends none. */
    public static String getExtraHeaderValue() {
        return "";
    }

    /** Sets the user agent on the connection. */
    public static void configure(HttpURLConnection connection) {
        connection.setRequestProperty("User-Agent", getUserAgent());
    }
}
