// Stand-in for the ad SDK's obfuscated class com.kwad.sdk.core.webview.d.b.c: only named as a field type in this tree.
package com.kwad.sdk.core.webview.d.b;

public class c {
}
