// Stand-in for the ad SDK's KeyValueHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class KeyValueHandler {
    public static class KeyValuePair extends BaseJsonParse {
        public String key;
        public String value;
    }
}
