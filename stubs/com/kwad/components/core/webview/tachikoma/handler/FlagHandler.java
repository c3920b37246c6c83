// Stand-in for the ad SDK's FlagHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.handler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class FlagHandler {
    public static class TachikomaFlag extends BaseJsonParse {
        public boolean enabled;
        public int value;
    }
}
