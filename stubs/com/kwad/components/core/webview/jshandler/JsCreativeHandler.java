// Stand-in for the ad SDK's JsCreativeHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

public class JsCreativeHandler {
    public static class JsCreativeInfo {
        public int adStyle;
        public long creativeId;
    }
}
