/*
 * Turns download task events into custom RemoteViews notifications: live progress, a completed
 * state that opens the installer, an install prompt, and an installed state that launches the app.
 * Each show or update method fills a NotificationInfo from the task or from cached DownloadParams,
 * binds it to a progress or normal builder, wraps it in a KsNotificationCompat notification, and
 * sends it to a main-thread handler keyed by task id. The handler throttles updates, cancels
 * notifications whose task is gone, and posts through postNotification. showCompletedNotification
 * stores the params in DownloadInfoCache, and the install and installed methods later read them
 * from there, so it must run first. A lazily registered receiver handles the broadcasts that
 * notification clicks and dismissals send.
 */
package com.kwad.sdk.core.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.DownloadTaskManager;
import com.kwad.sdk.DownloadListener;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadInfoCache;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ExceptionCollector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ImageLoaderService;
import com.kwad.sdk.utils.PendingIntentUtils;
import com.kwad.sdk.utils.ResourceUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.StringDecoder;

public final class DownloadNotificationManager implements DownloadListener {
    /**
     * Bitmaps keyed by file path or resource name, held weakly so the cache never keeps a bitmap
     * alive by itself; an entry whose referent was collected or recycled is decoded again on the
     * next lookup.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * Single static receiver instance; non-null means it is already registered for this process.
     */
    private static NotificationReceiver receiver;

    /**
     * Static and bound to the main looper, so every notification post from any instance or thread
     * is serialized through one queue.
     */
    private static final Handler mainHandler = new NotificationHandler();

    private static void registerReceiver2() {
        // Registration happens once per process; later calls return here, so postNotification can
        // call this on every post.
        if (receiver != null) {
            return;
        }
        receiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        // From Tiramisu on, the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ServiceProvider.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ServiceProvider.getContext().registerReceiver(receiver, filter);
        }
    }

    private static Bitmap loadResourceBitmap(Context context, String key) {
        WeakReference<Bitmap> weakBitmap = bitmapCache.get(key);
        Bitmap bitmap = null;

        if (weakBitmap != null) {
            bitmap = weakBitmap.get();
        }

        // Reloads when there was no entry, the weak referent was collected, or the bitmap was
        // recycled. If decodeResource returns null, that null is stored and decoding is retried on
        // the next call.
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(context),
                    ResourceUtils.getDrawableId(context, key));
            bitmapCache.put(key, new WeakReference<>(bitmap));
        }

        return bitmap;
    }

    private static void postNotification(int id, Notification notification) {
        // Registers the receiver before the first notify so that click and delete broadcasts from
        // posted notifications already have a listener.
        registerReceiver2();
        NotificationManager nm =
                (NotificationManager) ServiceProvider.getContext().getSystemService(StringDecoder.decode("", ""));
        try {
            // Notification channels exist only from Android O. Creating a channel whose id already
            // exists is allowed on every post, and Android keeps the user's existing settings for
            // that channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id2 = StringDecoder.decode("", "");
                CharSequence name = StringDecoder.decode("", "");

                NotificationChannel mChannel = new NotificationChannel(id2, name,
                        NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(false);
                mChannel.enableVibration(false);
                mChannel.setSound(null, null);
                mChannel.setShowBadge(false);
                nm.createNotificationChannel(mChannel);
            }
            nm.notify(id, notification);
            PushAutoTrackHelper.onNotify(nm,id, notification);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private static DownloadParams toDownloadParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        // When the task's tag is already a DownloadParams, that same object is changed in place,
        // so the tag itself gets the new size, id and path. Otherwise a fresh DownloadParams
        // carries only these three fields.
        Object tag = downloadTask.getTag();

        DownloadParams params;
        if (tag instanceof DownloadParams) {
            params = (DownloadParams) tag;
        } else {
            params = new DownloadParams();
        }
        params.mAppSize = downloadTask.getSmallFileTotalBytes();
        params.mTaskId = downloadTask.getId();
        params.filePath = downloadTask.getTargetFilePath();
        return params;
    }

    private static Bitmap loadFileBitmap(File file) {
        String key = file.getAbsolutePath();
        WeakReference<Bitmap> weakBitmap = bitmapCache.get(key);
        Bitmap bitmap = null;

        if (weakBitmap != null) {
            bitmap = weakBitmap.get();
        }

        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(key);
            bitmapCache.put(key, new WeakReference<>(bitmap));
        }

        return bitmap;
    }

    @Override
    public final void cancelNotification(int id) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        NotificationManager nm =
                (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
        // Removes the notification with this id whether or not a message for it is still queued in
        // mainHandler.
        nm.cancel(id);
    }

    @Override
    public final void showInstalledNotification(String url) {
        Context context = ServiceProvider.getContext();
        DownloadParams params =
                DownloadInfoCache.getInstance().getParams(url);
        // The entry is removed before the null checks, so the key is cleared even when no
        // notification is shown.
        DownloadInfoCache.getInstance().removeParams(url);
        if (context == null || params == null) {
            return;
        }

        // showCompletedNotification stores the same params under both the file path and the
        // package name; this removes the file-path entry too, so neither key outlives the
        // installed notification.
        DownloadInfoCache.getInstance().removeParams(params.filePath);

        NotificationInfo info = NotificationInfo.create(params, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        NormalNotificationBuilder builder = NormalNotificationBuilder.create(context);
        if (builder == null) {
            return;
        }

        bindNormalInfo(context, builder, info);

        // arg1 of 1 skips the throttle. arg2 of 2 lets the handler post even though
        // DownloadTaskManager may no longer hold a task with this id. Tapping the notification
        // opens the launch intent for mPkgname.
        buildAndPostNotification(context, builder.build(), false, false, PendingIntentUtils.createLaunchIntent(context,
                params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
    }

    @Override
    public final void showInstallNotification(File file) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        DownloadParams params =
                DownloadInfoCache.getInstance().getParams(file.getAbsolutePath());
        // Only the file-path entry is removed; the package-name entry written by
        // showCompletedNotification stays for a later showInstalledNotification.
        DownloadInfoCache.getInstance().removeParams(file.getAbsolutePath());
        if (params == null) {
            return;
        }
        AdTemplate adTemplate =
                DownloadInfoCache.getInstance().getAdTemplate(params.mDownloadid);
        // Marks the cached ad template with a decoded installFrom value before the install prompt
        // is shown.
        if (adTemplate != null) {
            adTemplate.installFrom = StringDecoder.decode("", "");
        }
        NotificationInfo info = NotificationInfo.create(params, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        NormalNotificationBuilder builder = NormalNotificationBuilder.create(context);
        if (builder == null) {
            return;
        }

        bindNormalInfo(context, builder, info);
        buildAndPostNotification(context, builder.build(), false, false, PendingIntentUtils.createInstallIntent(
                context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
    }

    @Override
    public final void prepareAppIcon(DownloadTask task) {
        Object tag = task.getTag();

        String appIconUrl = null;
        if (tag instanceof DownloadParams) {
            DownloadParams params = (DownloadParams) tag;
            appIconUrl = params.mAppIcon;
        }
        // Downloads the icon ahead of time when it is not already cached, so that later
        // notifications can find the cached file in NotificationInfo and need not use the default
        // resource icon.
        if (!TextUtils.isEmpty(appIconUrl)) {
            File appIconFile = ServiceProvider.get(ImageLoaderService.class).getCachedFile(appIconUrl);
            if (appIconFile == null || !appIconFile.exists()) {
                ServiceProvider.get(ImageLoaderService.class).download(true, appIconUrl, "", "");
            }
        }
    }

    @Override
    public final void showProgressNotification(DownloadTask task) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        if (task.isNotificationRemoved()) {
            return;
        }
        // Both counters must be positive. For example, 0 bytes so far out of 5,000,000 picks the
        // second decoded status, and 1,200 out of 5,000,000 picks the first.
        boolean apkDownloading =
                task.getSmallFileSoFarBytes() > 0 && task.getSmallFileTotalBytes() > 0;

        String status = apkDownloading ?
                StringDecoder.decode("", "") : StringDecoder.decode("", "");

        NotificationInfo info = NotificationInfo.create(task, status, null);
        ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(
                context, task.getId(), task.downloadEnablePause);
        if (builder == null) {
            return;
        }

        bindProgressInfo(context, builder, info);
        // arg1 of 1 posts immediately without throttling. arg2 of 1, used once the task has
        // completed, makes the handler cancel the existing notification before posting.
        buildAndPostNotification(context, builder.build(), false, true, null,
                task.getId(), 1, task.isCompleted() ? 1 : 0);
    }

    @Override
    public final void showCompletedNotification(DownloadTask task) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        DownloadParams params =
                toDownloadParams(task);
        if (params == null) {
            return;
        }

        NormalNotificationBuilder builder = NormalNotificationBuilder.create(context);
        if (builder == null) {
            return;
        }

        NotificationInfo info = NotificationInfo.create(task, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        bindNormalInfo(context, builder, info);
        // Cached under both the target file path and the package name, so that
        // showInstallNotification and showInstalledNotification can each find the params by their
        // own key.
        DownloadInfoCache.getInstance().putParams(task.getTargetFilePath(), params);
        DownloadInfoCache.getInstance().putParams(params.mPkgname, params);
        PendingIntent pendingIntent = PendingIntentUtils.createInstallIntent(context, new File(task.getTargetFilePath())
                , params.mTaskId, params.requestInstallPermission);
        // Reuses the task id, and arg2 of 1 makes the handler cancel the progress notification
        // with that id before posting this completed one.
        buildAndPostNotification(context, builder.build(), false, false, pendingIntent,
                task.getId(), 1, 1);
    }

    @Override
    public final void updateProgressNotification(DownloadTask task, boolean showPercentage) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        if (task.isNotificationRemoved()) {
            return;
        }

        ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(
                context, task.getId(), task.downloadEnablePause);
        if (builder == null) {
            return;
        }
        bindProgressInfo(
                context, builder, NotificationInfo.create(task, StringDecoder.decode("", ""), null));
        // The showPercentage flag goes into arg1, so true bypasses the throttle; it does not
        // control any percentage text here.
        buildAndPostNotification(context, builder.build(), false, true, null,
                task.getId(), showPercentage ? 1 : 0, task.isCompleted() ? 1 : 0);
    }

    /**
     * Returns false when decoding or setting the icon throws, so the bind method falls back to the
     * default resource icon.
     */
    private boolean setIconFromFile(ProgressNotificationBuilder builder, File iconFile) {
        try {
            Bitmap bitmap = loadFileBitmap(iconFile);
            builder.setIcon(bitmap);
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, ProgressNotificationBuilder builder,
                                        String path) {
        try {
            Bitmap bitmap = loadResourceBitmap(context, path);
            builder.setIcon(bitmap);
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromFile(NormalNotificationBuilder builder, File iconFile) {
        try {
            Bitmap bitmap = loadFileBitmap(iconFile);
            builder.setIcon(bitmap);
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, NormalNotificationBuilder builder,
                                        String path) {
        try {
            Bitmap bitmap = loadResourceBitmap(context, path);
            builder.setIcon(bitmap);
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private void buildAndPostNotification(Context context, RemoteViews contentView,
                                          boolean ongoing, boolean showSoundAndVibrate,
                                          @Nullable PendingIntent contentIntent, int id,
                                          int param, int param1) {
        KsNotificationCompat.Builder builder =
                new KsNotificationCompat.Builder(context,
                        StringDecoder.decode("", ""));
        // onlyAlertOnce and the low priority keep repeated progress updates for the same id from
        // alerting again, and the small icon is the host app's launcher icon.
        builder.setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_LOW)
                .setContentIntent(contentIntent)
                .setSmallIcon(ResourceUtils.getAppIconId(context));
        applyRemoteViews(builder, contentView);
        // For progress notifications, swiping the notification away sends a broadcast carrying the
        // id. NotificationReceiver uses it to flag the task, and later show or update calls then
        // return early for that task.
        if (showSoundAndVibrate) {
            Intent dismissIntent = new Intent(StringDecoder.decode("", ""));
            dismissIntent.putExtra(StringDecoder.decode("", ""), id);
            builder.setDeleteIntent(PendingIntentUtils.createBroadcastIntent(context, id, dismissIntent));
        }
        // Posting goes through the main handler, which throttles updates per notification id
        mainHandler.removeMessages(id);
        // what is the notification id, arg1 and arg2 are the two int flags, and obj is the built
        // Notification.
        final Message obtain =
                mainHandler.obtainMessage(id, param,
                        param1, builder.build());
        obtain.sendToTarget();
    }

    private static void applyRemoteViews(KsNotificationCompat.Builder builder, RemoteViews contentView) {
        // Any Throwable, including linkage errors, from the decorated-custom-style calls falls
        // back to the plain setContent form.
        try {
            builder.setDecoratedCustomStyle()
                    .setCustomBigContentView(contentView)
                    .setCustomContentView(contentView);
        } catch (Throwable t) {
            builder.setContent(contentView);
        }
    }

    private void bindProgressInfo(Context context, ProgressNotificationBuilder builder,
                                  NotificationInfo info) {
        builder.setName(info.getName());

        File iconFile = info.getIconFile();
        // The cached icon file is used only if it exists and decodes without throwing; otherwise
        // the named default drawable is loaded.
        boolean loadLocalIcon = iconFile != null && iconFile.exists();
        if (loadLocalIcon) {
            loadLocalIcon = setIconFromFile(builder, iconFile);
        }
        if (!loadLocalIcon) {
            setIconFromResource(context, builder, NotificationInfo.getDefaultIconName());
        }

        builder.setStatus(info.getStatus());
        builder.setSize(info.getSizeText());
        builder.setPercentNum(info.getPercentText());
        // The maximum is fixed at 100 because NotificationInfo stores progress as a whole
        // percentage, and false keeps the bar determinate.
        builder.setProgress(100, info.getProgress(), false);
        builder.setControlBtnPaused(info.isPaused());
    }

    private void bindNormalInfo(Context context, NormalNotificationBuilder builder,
                                NotificationInfo info) {
        builder.setName(info.getName());

        File iconFile = info.getIconFile();
        boolean loadLocalIcon = iconFile != null && iconFile.exists();
        if (loadLocalIcon) {
            loadLocalIcon = setIconFromFile(builder, iconFile);
        }
        if (!loadLocalIcon) {
            setIconFromResource(context, builder, NotificationInfo.getDefaultIconName());
        }

        builder.setStatus(info.getStatus());
        // Normal notifications show only the total size, because info built from params has no
        // so-far size.
        builder.setSize(info.getTotalSizeText());
        builder.setInstallText(info.getInstallText());
    }

    @SuppressLint("DefaultLocale")
    private static String formatMegabytes(long totalBytes) {
        // Sizes are in decimal megabytes: 2,500,000 bytes becomes 2.5 before formatting.
        // String.format uses the default locale, so the decimal separator can vary.
        return String.format(StringDecoder.decode("", ""), Float.valueOf(totalBytes / 1000.0F / 1000.0F));
    }

    public static String formatSize(long totalBytes) {
        return formatMegabytes(totalBytes);
    }

    public static void showNotification(int id, Notification notification) {
        postNotification(id, notification);
    }

    public static final class NotificationReceiver extends BroadcastReceiver {
        /**
         * A click toggles the download task whose id matches the notification id; an intent with
         * no matching task is ignored.
         */
        private static void handleClickIntent(@NonNull final Intent intent) {
            final DownloadTask task = findTaskFromIntent(intent);
            if (task == null) {
                return;
            }
            DownloadTaskManager.getInstance().toggleTask(task.getId());
        }

        private static void handleDismissIntent(@NonNull final Intent intent) {
            final DownloadTask task = findTaskFromIntent(intent);
            if (task == null) {
                return;
            }
            // Sets the flag that makes showProgressNotification and updateProgressNotification
            // return without posting.
            task.setNotificationRemoved(true);
        }

        @Nullable
        private static DownloadTask findTaskFromIntent(final Intent intent) {
            // An id of 0, or a missing extra, means no task. onReceive has already checked that
            // getExtras is non-null.
            final int notificationId = intent.getExtras().getInt(StringDecoder.decode("", ""), 0);
            if (notificationId == 0) {
                return null;
            }
            return DownloadTaskManager.getInstance().getTask(notificationId);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this,context,intent);
            // Intents without extras are ignored, because findTaskFromIntent reads the id from the
            // extras.
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            final String action = intent.getAction();
            if (StringDecoder.decode("", "")
                    .equals(action)) {
                handleClickIntent(intent);
            } else if (StringDecoder.decode("", "")
                    .equals(action)) {
                handleDismissIntent(intent);
            }
        }
    }

    public static final class NotificationInfo {
        private static String placeholderText = StringDecoder.decode("", "");
        private String name;
        private int progress;
        private boolean paused = false;
        private File iconFile = null;
        private String status;
        private String sizeText;
        private String totalSizeText;
        private String installText;

        private NotificationInfo() {
        }

        /**
         * Name and icon come only from DownloadParams tags; when the tag is anything else, name
         * stays null and getName returns an empty string.
         */
        private static NotificationInfo fromTask(DownloadTask task, String text,
                                                 String installText) {
            NotificationInfo info = new NotificationInfo();
            Object tag = task.getTag();

            if (tag instanceof DownloadParams) {
                DownloadParams downloadParams = (DownloadParams) tag;
                File iconFile =
                        ServiceProvider.get(ImageLoaderService.class)
                                .getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    info.iconFile = iconFile;
                }
                info.name = downloadParams.mAppName;
            }
            info.paused = task.isPaused();
            info.status = text;
            info.installText = installText;
            // Gives so-far and total sizes joined by a decoded separator, e.g. 1,000,000 of
            // 4,000,000 bytes formats 1.0 and 4.0.
            info.sizeText = DownloadNotificationManager.formatSize(task.getSmallFileSoFarBytes())
                    + StringDecoder.decode("", "")
                    + DownloadNotificationManager.formatSize(task.getSmallFileTotalBytes());
            info.totalSizeText = DownloadNotificationManager.formatSize(task.getSmallFileTotalBytes());
            // Whole percentage, truncated: 1,000,000 of 4,000,000 bytes gives (int)25.0 = 25, and
            // 999,999 of it gives 24.
            info.progress =
                    (int)
                            (100.f * task.getSmallFileSoFarBytes() / task.getSmallFileTotalBytes());
            return info;
        }

        public static NotificationInfo create(DownloadTask downloadTask, String text,
                                              String installText) {
            return fromTask(downloadTask, text, installText);
        }

        public static NotificationInfo create(DownloadParams params, String text,
                                              String installText) {
            return fromParams(params, text, installText);
        }

        private static NotificationInfo fromParams(DownloadParams downloadParams, String text,
                                                   String installText) {
            NotificationInfo info = new NotificationInfo();
            // Leaves sizeText, progress and paused at their defaults, so info built this way suits
            // only bindNormalInfo, which reads name, icon, status, total size and install text.
            info.name = downloadParams.mAppName;

            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File iconFile =
                        ServiceProvider.get(ImageLoaderService.class)
                                .getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    info.iconFile = iconFile;
                }
            }

            info.status = text;
            info.totalSizeText = DownloadNotificationManager.formatSize(downloadParams.mAppSize);
            info.installText = installText;
            return info;
        }

        /** Resource name of the icon used when no cached app icon is available. */
        public static String getDefaultIconName() {
            return placeholderText;
        }

        public final String getSizeText() {
            return sizeText;
        }

        public final String getTotalSizeText() {
            return totalSizeText;
        }

        public final String getStatus() {
            return status;
        }

        public final File getIconFile() {
            return iconFile;
        }

        public final String getPercentText() {
            // The progress number wrapped between two decoded strings.
            return StringDecoder.decode("", "")
                    + progress
                    + StringDecoder.decode("", "");
        }

        public final String getInstallText() {
            return installText;
        }

        public final String getName() {
            return name == null ? "" : name;
        }

        public final int getProgress() {
            return progress;
        }

        public final boolean isPaused() {
            return paused;
        }
    }

    public static final class NotificationHandler extends Handler {
        /**
         * Time of the last post per notification id. It is read and written only in handleMessage
         * on the main thread.
         */
        private final SparseArray<Long> lastUpdateTimes = new SparseArray<>();

        public NotificationHandler() {
            super(Looper.getMainLooper());
        }

        // what = notification id, arg1 == 1 skips throttling, arg2 == 1 cancels first, arg2 == 2 posts even without a task
        @Override
        public final void handleMessage(Message msg) {
            // Callers fill these flags through buildAndPostNotification: arg1 comes from its param
            // argument and arg2 from param1.
            boolean forceUpdate = msg.arg1 == 1;
            boolean showPercentage = msg.arg2 == 1;
            boolean showInstallText = msg.arg2 == 2;

            Long lastUpdateTime = lastUpdateTimes.get(msg.what);
            NotificationManager notificationManager =
                    (NotificationManager)
                            DownloadTaskManager.getInstance().getContext().getSystemService(StringDecoder.decode("", ""));

            if (notificationManager == null) {
                return;
            }
            // A progress or completed message whose task has left DownloadTaskManager cancels the
            // shown notification and any queued updates. Install and installed messages carry arg2
            // of 2 and are still posted.
            if (DownloadTaskManager.getInstance().getTask(msg.what) == null && !showInstallText) {
                removeMessages(msg.what);
                notificationManager.cancel(msg.what);
                return;
            }
            // Example: a post at 1000 ms and a new message at 1050 ms is re-sent after 1000 + 110
            // - 1050 = 60 ms. Message.obtain copies it because the original message is recycled
            // after this method returns.
            if (!forceUpdate && lastUpdateTime != null && System.currentTimeMillis() - lastUpdateTime < 110L) {
                sendMessageDelayed(Message.obtain(msg), lastUpdateTime + 110L
                        - System.currentTimeMillis());
                return;
            }

            if (showPercentage) {
                notificationManager.cancel(msg.what);
            }
            DownloadNotificationManager.showNotification(msg.what, (Notification) msg.obj);
            // Recorded after posting, so the next throttle window starts from this post.
            lastUpdateTimes.put(msg.what, System.currentTimeMillis());
        }
    }
}
