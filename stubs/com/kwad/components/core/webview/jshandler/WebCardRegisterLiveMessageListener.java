// Stand-in for the ad SDK's WebCardRegisterLiveMessageListener class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class WebCardRegisterLiveMessageListener {
    public static class AdLiveMessageInfoList extends BaseJsonParse {
        public List<WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos;

        public static class AdLiveMessageItemInfo extends BaseJsonParse {
            public String content;
            public String userName;
        }
    }
}
