// Stand-in for the ad SDK's ResourceInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.preload.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ResourceInfo extends BaseJsonParse {
    public String contentEncoding;
    public String extraValue;
    public int status;
    public String textValue;
    public WebViewInfo webViewInfo;

    public String filePath;
    public String mimeType;
    public String host;
    public Headers headers = new Headers();

    /** Response header values served with the cached file. */
    public static class Headers {
        public String primaryValue;
        public String secondaryValue;
        public String tertiaryValue;
    }
}
