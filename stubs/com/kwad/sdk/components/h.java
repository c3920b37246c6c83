// Stand-in for the ad SDK's obfuscated component com.kwad.sdk.components.h: only the members this tree calls.
package com.kwad.sdk.components;

public interface h {
    /** A text the web app-info handler passes on; its meaning is not known from this tree. */
    String oV();
}
