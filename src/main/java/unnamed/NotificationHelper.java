/*
 * Builds and posts app notifications. initNotification creates a custom-layout progress
 * notification on a silent channel, updateProgress refreshes it, and
 * showDownloadCompletedNotification turns it into a completed notice under a second ID. Plain
 * title-and-text notifications and channel setup are also provided. The notification field carries
 * the progress notification between these calls, so initNotification has to run first:
 * updateProgress does nothing until then, and the completed method dereferences the field without
 * checking it. After posting, each notify call here is also passed to PushAutoTrackHelper.onNotify
 * with the same manager, ID and notification. The NotificationManager is fetched lazily and
 * cached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.obbetor.camera.R;
import com.quaronia.finevideo.AppContext;
import com.quaronia.finevideo.module.splash.SplashActivity;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationHelper extends ContextWrapper {
    //	通知ID
    public static final int PROGRESS_NOTIFICATION_ID = 1000;
    /**
     * The completed notice gets its own ID so it can be posted after the progress notification is
     * cancelled.
     */
    public static final int COMPLETE_NOTIFICATION_ID = 1001;
    //	通知渠道ID
    public static final String DOWNLOAD_CHANNEL_ID = StringDecoder.decode("", "");
    public static final String SILENT_CHANNEL_ID = StringDecoder.decode("", "");
    // 通知渠道名称
    public static final String SILENT_CHANNEL_NAME = StringDecoder.decode("", "");

    /**
     * Starts SplashActivity with an action and extras that depend on the API level: on O and above
     * only the package name is added, while below O the package name and the app's uid are both
     * added.
     */
    public static void launchSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
        } else {
            intent.setAction(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), context.getPackageName());
            intent.putExtra(StringDecoder.decode("", ""), context.getApplicationInfo().uid);
        }
        // Needed because the given context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知是否打开
     */
    public static boolean areNotificationsEnabled2(Context context) {
        // Reports false when the user has blocked this app's notifications;
        // NotificationManagerCompat handles the differences between API levels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Progress notification built by initNotification and modified in place by updateProgress and
     * showDownloadCompletedNotification.
     */
    public Notification notification;

    // 点击通知时使用的跳转意图
    public PendingIntent contentIntent;

    /**
     * Read through getNotificationManager, which fills it on first use.
     */
    public NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
    }

    public void setContentIntent2(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    /**
     * 显示一个通知
     */
    public void showNotification(PendingIntent contentIntent, int notificationId, String title, String content, long time) {
        // From O on, a notification must be posted to an existing channel, so the download channel
        // is created first; creating a channel whose ID already exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDownloadChannel();
            Notification.Builder builder = createOreoBuilder(contentIntent, title, content, time);
            Notification notification1 = builder.build();
            final NotificationManager notificationManager = getNotificationManager();
            notificationManager.notify(notificationId, notification1);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification1);
        } else {
            // Below O there are no channels, so the compat builder is used without one.
            final NotificationCompat.Builder builder = createCompatBuilder(contentIntent, title, content, time);
            Notification notification1 = builder.build();
            final NotificationManager manager = getNotificationManager();
            manager.notify(notificationId, notification1);
            PushAutoTrackHelper.onNotify(manager, notificationId, notification1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createDownloadChannel() {
        // The download channel takes the app's name and high importance, which lets its
        // notifications make sound and appear as heads-up.
        final NotificationChannel notificationChannel = new NotificationChannel(
                DOWNLOAD_CHANNEL_ID,
                AppUtils.getAppName(),
                NotificationManager.IMPORTANCE_HIGH);
        getNotificationManager().createNotificationChannel(notificationChannel);
    }

    /**
     * 当下载完成时调用该方法
     */
    public synchronized void showDownloadCompletedNotification() {
        //构建完成之后设置 contentIntent 和 flags
        Intent intent = new Intent(this, SplashActivity.class);
        // 如果contentIntent没有创建过
        if (contentIntent == null) {
            // From Android 12 (S) a PendingIntent must declare FLAG_MUTABLE or FLAG_IMMUTABLE;
            // FLAG_UPDATE_CURRENT with request code 0 reuses a matching existing PendingIntent and
            // updates its extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The tracking hooks wrap getActivity, taking the same arguments before and after
                // the PendingIntent is created.
                PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                PendingIntent contentIntentTmp = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntentTmp, this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // Caching the intent means later calls skip creation; a value set earlier through
                // setContentIntent2 is also used as is.
                contentIntent = contentIntentTmp;
            } else {
                PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, 0);
                PendingIntent contentIntentTmp = PendingIntent.getActivity(this, 0, intent, 0);
                PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntentTmp, this, 0, intent, 0);
                contentIntent = contentIntentTmp;
            }
        }
        // Edits the notification left by initNotification instead of building a new one, so the
        // custom layout keeps its views.
        notification.contentIntent = contentIntent;
        notification.contentView.setTextViewText(R.id.tv_download_tip, StringDecoder.decode("", ""));
        notification.contentView.setTextViewText(R.id.tv_progress, StringDecoder.decode("", ""));
        // Fills the bar completely: a maximum of 100, a progress of 100 and a determinate style.
        notification.contentView.setProgressBar(R.id.pb_download, 100, 100, false);
        // Assigning rather than OR-ing replaces any earlier flags, leaving only auto-cancel so a
        // tap dismisses the notice.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The progress entry is removed before the same object is posted under the completed ID,
        // so only one of the two stays visible.
        cancelNotification(PROGRESS_NOTIFICATION_ID);
        final NotificationManager manager = getNotificationManager();
        manager.notify(COMPLETE_NOTIFICATION_ID, notification);
        PushAutoTrackHelper.onNotify(manager, COMPLETE_NOTIFICATION_ID, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder createOreoBuilder(PendingIntent contentIntent, String title, String content, long time) {
        // Posts to DOWNLOAD_CHANNEL_ID, which must already exist; showNotification creates it
        // before calling this.
        return new Notification.Builder(getApplicationContext(), DOWNLOAD_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setWhen(time)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent);
    }

    public NotificationCompat.Builder createCompatBuilder(PendingIntent contentIntent, String title, String content, long time) {
        // This constructor takes no channel ID, so it is only used below O here.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setWhen(time)
                .setContentIntent(contentIntent);
    }

    public synchronized void updateProgress(int progress) {
        // Does nothing until initNotification has created the notification.
        if (notification != null) {
            LogUtils.d(StringDecoder.decode("", "") + progress);
            notification.contentView.setTextViewText(R.id.tv_progress, progress + StringDecoder.decode("", ""));
            // Progress is read as out of 100: for example, 42 sets the bar to 42 of 100 and the
            // text to 42 followed by the decoded suffix.
            notification.contentView.setProgressBar(R.id.pb_download, 100, progress, false);
            final NotificationManager manager = getNotificationManager();
            // Reusing PROGRESS_NOTIFICATION_ID replaces the shown progress notification instead of
            // adding another one.
            manager.notify(PROGRESS_NOTIFICATION_ID, notification);
            PushAutoTrackHelper.onNotify(manager, PROGRESS_NOTIFICATION_ID, notification);
        }
    }

    /**
     * 初始化通知
     */
    public void initNotification() {
        // On O and above, the progress notification goes to a separate channel whose lights,
        // vibration and sound are all turned off, so frequent updates do not alert the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            final NotificationChannel notificationChannel = new NotificationChannel(
                    SILENT_CHANNEL_ID,
                    SILENT_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            // 设备收到消息不需要亮灯提示
            notificationChannel.enableLights(false);
            // 设备收到消息不需要震动提示
            notificationChannel.enableVibration(false);
            // A null sound removes the channel's default sound.
            notificationChannel.setSound(null, null);
            getNotificationManager().createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), SILENT_CHANNEL_ID);
            // 为这条通知设置布局样式
            final RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.layout_notification);
            builder.setCustomContentView(contentView);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // GROUP_ALERT_SUMMARY silences non-summary notifications in a group, so this
            // notification itself does not alert.
            builder.setGroupAlertBehavior(Notification.GROUP_ALERT_SUMMARY);

            notification = builder.build();
            final NotificationManager manager = getNotificationManager();
            manager.notify(PROGRESS_NOTIFICATION_ID, notification);
            PushAutoTrackHelper.onNotify(manager, PROGRESS_NOTIFICATION_ID, notification);
        } else {
            // Below O the notification is assembled directly through its public fields, with the
            // same custom layout.
            notification = new Notification();
            notification.tickerText = StringDecoder.decode("", "");
            notification.icon = R.mipmap.ic_launcher;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.layout_notification);
            notification.contentView = contentView;
            notification.defaults = 8;
            final NotificationManager manager = getNotificationManager();
            manager.notify(PROGRESS_NOTIFICATION_ID, notification);
            PushAutoTrackHelper.onNotify(manager, PROGRESS_NOTIFICATION_ID, notification);
        }

    }


    /**
     * 创建一个渠道,8.0 +
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel2(String channelId, String channelName, int importance) {

        // Existence is checked under a fixed decoded channel ID, while any new channel is created
        // under channelId; any exception is caught and printed, so the caller never sees a
        // failure.
        try {
            final NotificationChannel notificationChannel = getNotificationManager()
                    .getNotificationChannel(StringDecoder.decode("", ""));
            if (notificationChannel == null) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                //设置是否应在桌面图标右上角展示小红点
                channel.setShowBadge(true);
                channel.setDescription(AppContext.getInstance().getString(R.string.app_name) + StringDecoder.decode("", ""));
                //设置是否应为此渠道显示通知灯
                channel.enableLights(true);
                //设置是否需要震动
                channel.enableVibration(true);
                channel.setShowBadge(true);
                // The light colour only takes effect because lights were enabled just above.
                channel.setLightColor(Color.GREEN);
                getNotificationManager().createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void cancelNotification(int notificationId) {
        // The manager is null only if the system service lookup returned null, in which case
        // nothing is cancelled.
        if (getNotificationManager() != null) {
            getNotificationManager().cancel(notificationId);
        }
    }

    public final NotificationManager getNotificationManager() {
        // The first call fetches and casts the system service, and later calls reuse the cached
        // field.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
        }
        return notificationManager;
    }
}
