// Stand-in for the ad SDK framework's obfuscated downloader entry (com.kwad.framework.filedownloader.r).
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    private static volatile Context context;

    private r() {
    }

    /** Sets the downloader up with the app context. */
    public static void ax(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Called after set-up in this tree; the stand-in has no service to bind, so it does nothing. */
    public static void vN() {
    }

    /** A new task for url. */
    public static a_2 bf(String url) {
        return new a_2(url);
    }
}
