// Stand-in for the ad SDK's AdTemplate helper: only the members this tree calls.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdTemplateHelper {
    private AdTemplateHelper() {
    }

    /** The template's first AdInfo; an empty AdInfo when it has none. */
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()
                && adTemplate.adInfoList.get(0) != null) {
            return adTemplate.adInfoList.get(0);
        }
        return new AdInfo();
    }
}
