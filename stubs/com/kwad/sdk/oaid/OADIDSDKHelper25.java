// Stand-in for the ad SDK's bridge to the MSA OAID SDK: that SDK is not part of this build, so it reports itself unsupported.
package com.kwad.sdk.oaid;

import android.content.Context;

public final class OADIDSDKHelper25 {
    public interface OaidCallback {
        void onOaidReceived(String oaid);
    }

    private OADIDSDKHelper25() {
    }

    public static boolean isSupport() {
        return false;
    }

    public static void getOAId(Context context, OaidCallback callback) {
        throw new IllegalStateException("the MSA OAID SDK is not available");
    }
}
