// Stand-in for the ad SDK's TextHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler.handlers;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TextHandler {
    public static class TextData extends BaseJsonParse {
        public String text;
    }
}
