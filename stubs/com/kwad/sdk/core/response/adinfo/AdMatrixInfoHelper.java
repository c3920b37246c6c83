// Stand-in for the ad SDK's AdMatrixInfo helper: only the members this tree calls.
package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdMatrixInfoHelper {
    private AdMatrixInfoHelper() {
    }

    private static AdMatrixInfo.AdDataV2 dataOf(AdInfo adInfo) {
        return adInfo == null || adInfo.adMatrixInfo == null ? null : adInfo.adMatrixInfo.adDataV2;
    }

    /** The template id of the ad's live video card, or "" when it has none. */
    public static String getLiveTemplateId(AdInfo adInfo) {
        AdMatrixInfo.AdDataV2 data = dataOf(adInfo);
        if (data == null || data.videoLiveTKInfo == null || data.videoLiveTKInfo.templateId == null) {
            return "";
        }
        return data.videoLiveTKInfo.templateId;
    }

    /** The template's live reservation info, or null. */
    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(AdTemplate adTemplate) {
        AdMatrixInfo.AdDataV2 data = dataOf(AdTemplateHelper.getAdInfo(adTemplate));
        return data == null ? null : data.merchantLiveReservationInfo;
    }
}
