// Stand-in for the ad SDK's obfuscated screen helper com.kwad.sdk.c.a.a: status bar height and dp to px.
package com.kwad.sdk.c.a;

import android.content.Context;

public final class a {
    private a() {
    }

    /** The status bar height in px from the system dimen, 0 when unknown. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to px, rounded. */
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
