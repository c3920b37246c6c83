// Stand-in for the ad SDK's PendingIntent helper: only the members this tree calls.
package com.kwad.sdk.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class PendingIntentUtils {
    private static final int FLAGS = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

    private PendingIntentUtils() {
    }

    /** Opens the installed app; null when it has no launcher entry. */
    public static PendingIntent createLaunchIntent(Context context, String packageName, int requestCode) {
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        return launch == null ? null : PendingIntent.getActivity(context, requestCode, launch, FLAGS);
    }

    /** Opens the package installer on the downloaded APK. */
    public static PendingIntent createInstallIntent(Context context, File apk, int requestCode, boolean requestInstallPermission) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return PendingIntent.getActivity(context, requestCode, install, FLAGS);
    }

    /** Sends intent as a broadcast inside this app. */
    public static PendingIntent createBroadcastIntent(Context context, int requestCode, Intent intent) {
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, requestCode, intent, FLAGS);
    }
}
