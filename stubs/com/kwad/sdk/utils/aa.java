// Stand-in for the ad SDK's obfuscated helper com.kwad.sdk.utils.aa: only the member this tree calls.
package com.kwad.sdk.utils;

public final class aa {
    private aa() {
    }

    /** A text the web app-info handler reports; its meaning is not known from this tree, so this build reports none. */
    public static String MY() {
        return "";
    }
}
