// Stand-in for the ad SDK's WebCardRegisterLiveShopListener class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebCardRegisterLiveShopListener {
    public static class AdLiveItemShopInfo extends BaseJsonParse {
        public String price;
        public int status;
        public String title;
        public String url;
    }
}
