// Stand-in for the ad SDK's download/install launcher: only the member this tree calls.
package com.kwad.sdk.core.download.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class ApkInstaller {
    private ApkInstaller() {
    }

    /** Opens url with ACTION_VIEW: 1 when an app took it, -1 when none could, 0 for no URL or context. */
    public static int openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }
}
