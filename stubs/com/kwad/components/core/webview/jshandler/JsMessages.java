// Stand-in for the ad SDK's JsMessages class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsMessages {
    public static class JsResultInfo extends BaseJsonParse {
        public int errorCode;
        public boolean resultFlag;
        public long resultValue;
        public int statusCode;
    }

    public static class MessageInfo extends BaseJsonParse {
        public String content;
        public String extra;
        public String name;
    }
}
