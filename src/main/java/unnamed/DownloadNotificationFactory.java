/*
 * Turns download state into Android notifications through one reused NotificationCompat.Builder.
 * buildProgressNotification scans ExoPlayer Download objects, picks a title resource and a
 * progress-bar mode, then calls buildNotification. buildNotification sets every builder field it
 * handles and builds; the status helpers pass a fixed title and no bar. Since the builder is
 * shared, each call overwrites every field it sets, so no title, style or progress carries over
 * from an earlier notification.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.DoNotInline;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.core.R;
import com.google.android.exoplayer2.offline.Download;

import java.util.List;

public final class DownloadNotificationFactory {
    @StringRes
    public static final int EMPTY_TITLE_RES = 0;
    /**
     * Created once from the application context and reused for every notification.
     */
    public final NotificationCompat.Builder builder;

    @RequiresApi(31)
    public static final class Api31Impl {
        @SuppressLint({"WrongConstant"})
        @DoNotInline
        public static void setForegroundBehavior(NotificationCompat.Builder builder) {
            builder.setForegroundServiceBehavior(1);
        }
    }

    public DownloadNotificationFactory(Context context, String channelId) {
        this.builder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);
    }

    public final Notification buildNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message, @StringRes int titleStringId, int maxProgress, int currentProgress, boolean indeterminateProgress, boolean ongoing, boolean showWhen) {
        this.builder.setSmallIcon(smallIcon);
        // A title id of 0, as in EMPTY_TITLE_RES, clears the title rather than looking up a
        // resource.
        this.builder.setContentTitle(titleStringId == 0 ? null : context.getResources().getString(titleStringId));
        this.builder.setContentIntent(contentIntent);
        this.builder.setStyle(message != null ? new NotificationCompat.BigTextStyle().bigText(message) : null);
        this.builder.setProgress(maxProgress, currentProgress, indeterminateProgress);
        this.builder.setOngoing(ongoing);
        this.builder.setShowWhen(showWhen);
        // Api31Impl is only reached when b85.z0Oq_4 is 31 or more, in line with its
        // @RequiresApi(31).
        if (b85.z0Oq_4 >= 31) {
            Api31Impl.setForegroundBehavior(this.builder);
        }
        return this.builder.build();
    }

    /**
     * setProgress(0, 0, false) shows no bar; these are not ongoing and do show their timestamp.
     */
    public final Notification buildStatusNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message, @StringRes int titleStringId) {
        return buildNotification(context, smallIcon, contentIntent, message, titleStringId, 0, 0, false, false, true);
    }

    public Notification buildDownloadCompletedNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message) {
        return buildStatusNotification(context, smallIcon, contentIntent, message, R.string.exo_download_completed);
    }

    public Notification buildDownloadFailedNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message) {
        return buildStatusNotification(context, smallIcon, contentIntent, message, R.string.exo_download_failed);
    }

    public Notification buildProgressNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message, List<Download> downloads, int notMetRequirements) {
        float totalPercentage = 0.0f;
        boolean allPercentagesUnknown = true;
        boolean haveDownloadedBytes = false;
        boolean haveDownloadTasks = false;
        boolean haveQueuedTasks = false;
        boolean haveRemoveTasks = false;
        int downloadTaskCount = 0;
        for (int i = 0; i < downloads.size(); i++) {
            Download download = downloads.get(i);
            // States follow ExoPlayer's Download constants: 0 queued, 5 removing, 2 downloading, 7
            // restarting. Completed, failed and stopped are ignored.
            int state = download.state;
            if (state == 0) {
                haveQueuedTasks = true;
            } else if (state == 5) {
                haveRemoveTasks = true;
            } else if (state == 2 || state == 7) {
                float percentage = download.getPercentDownloaded();
                // -1 marks an unknown percentage, but the task still counts in downloadTaskCount,
                // so 80% plus unknown averages to 40.
                if (percentage != -1.0f) {
                    totalPercentage += percentage;
                    allPercentagesUnknown = false;
                }
                haveDownloadedBytes |= download.getBytesDownloaded() > 0L;
                downloadTaskCount++;
                haveDownloadTasks = true;
            }
        }
        int titleStringId;
        boolean showProgress;
        // The first match wins: downloading, then queued with unmet requirements, then no
        // removals, then removing.
        if (haveDownloadTasks) {
            titleStringId = R.string.exo_download_downloading;
            showProgress = true;
        } else if (haveQueuedTasks && notMetRequirements != 0) {
            titleStringId = (notMetRequirements & 2) != 0 ? R.string.exo_download_paused_for_wifi
                    : (notMetRequirements & 1) != 0 ? R.string.exo_download_paused_for_network : R.string.exo_download_paused;
            showProgress = false;
        } else if (!haveRemoveTasks) {
            titleStringId = 0;
            showProgress = true;
        } else {
            titleStringId = R.string.exo_download_removing;
            showProgress = true;
        }
        int maxProgress = 0;
        int currentProgress = 0;
        boolean indeterminate = false;
        if (showProgress) {
            maxProgress = 100;
            if (haveDownloadTasks) {
                // The bar spins only if no task knew its percentage but some bytes arrived; with
                // no bytes it stays a determinate 0.
                indeterminate = allPercentagesUnknown && haveDownloadedBytes;
                // The mean is truncated, e.g. 40 and 61 give 101 / 2 = 50.5, shown as 50; the
                // count is at least 1 here.
                currentProgress = (int) (totalPercentage / downloadTaskCount);
            } else {
                indeterminate = true;
            }
        }
        return buildNotification(context, smallIcon, contentIntent, message, titleStringId, maxProgress, currentProgress, indeterminate, true, false);
    }

    @Deprecated
    public Notification buildLegacyProgressNotification(Context context, @DrawableRes int smallIcon, @Nullable PendingIntent contentIntent, @Nullable String message, List<Download> downloads) {
        return buildProgressNotification(context, smallIcon, contentIntent, message, downloads, 0);
    }
}
