/*
 * Drives the app's promotional notifications and the tracking events tied to them.
 * requestBannerData fetches two configuration types over HTTP. A banner-list reply of four or more
 * entries is stored and starts the foreground service. A background reply stores the first entry's
 * picture URL and posts a notification whose custom layout shows that image. The image loads
 * asynchronously after posting and re-posts the notification under the same ID. The shared mutable
 * state is backPicUrl, bannerConfigs and the rotating PendingIntent request code, which
 * showNotification and attachContentIntent read and update.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.NotificationTarget
import com.obbetor.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.notification.NiceForegroundService
import com.quaronia.finevideo.module.splash.SplashActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object NotificationHelper2 {
    private val CHANNEL_ID = StringDecoder.decode("", "")
    const val TYPE_UNUSED = 53

    const val REQUEST_BACKGROUND = 56

    const val REQUEST_BANNER_LIST = 55

    /**
     * Request codes handed out by attachContentIntent cycle through 2..10001.
     */
    private var requestCode = 1
    /**
     * Non-empty only after a background reply carried a picture URL. showNotification does nothing
     * while this is null or empty.
     */
    var backPicUrl: String? = ""
    var bannerConfigs = ArrayList<SpecialEffectTopBannerConfig>()

    /**
     * 上报通知开关状态
     */
    fun reportNotificationStatus(
        context: Context,
        name: String,
        value: String,
        manager: NotificationManager
    ) {
        // Below API 24 the compat helper answers the enabled question, because
        // NotificationManager.areNotificationsEnabled is unavailable there. Both branches send the
        // same event shape: a prefix joined with the status text, with -1 for both numeric
        // arguments.
        if (Build.VERSION.SDK_INT >= 24) {
            val status = if (manager.areNotificationsEnabled()) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            LoginTracker.track("${StringDecoder.decode("", "")}$status", name, -1, value, -1)
        } else {
            // API 24 以下通过 NotificationManagerCompat 判断通知是否开启
            val status = if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            LoginTracker.track(
                "${StringDecoder.decode("", "")}$status",
                name,
                -1,
                value,
                -1
            )
        }
    }

    object NotificationIds {
        const val NOTIFICATION_ID = 101
        const val BIG_IMAGE_NOTIFICATION_ID = 102
    }

    object ChannelInfo {
        val ID = StringDecoder.decode("", "")
        val NAME = StringDecoder.decode("", "")
    }

    fun logEvent(name: String, value: String) {
        LoginTracker.track(StringDecoder.decode("", ""), name, -1, value, -1)
    }

    /**
     * 展示大图通知
     */
    fun showBackgroundNotification() {
        Logger2.log(CHANNEL_ID, StringDecoder.decode("", ""))
        val remoteViews = RemoteViews(
            Utils.getApp()!!.packageName,
            R.layout.layout_notification_style_big_img
        )
        showNotification(remoteViews)
    }

    private fun startNotificationService() {
        Logger2.log(CHANNEL_ID, StringDecoder.decode("", ""))
        val serviceIntent = Intent(Utils.getApp(), NiceForegroundService::class.java)
        logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // From API 26, startForegroundService is required to launch a service while the app may be
        // in the background. The service must then promote itself to the foreground.
        if (Build.VERSION.SDK_INT >= 26) {
            Utils.getApp()!!.startForegroundService(serviceIntent)
        } else {
            Utils.getApp()!!.startService(serviceIntent)
        }
    }

    /**
     * Returns true as soon as one running service matches the foreground service's class name and
     * is in the foreground state. If the system service cast yields null or the list is null, it
     * returns false.
     */
    fun isForegroundServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(StringDecoder.decode("", "")) as? ActivityManager
        val services: MutableList<ActivityManager.RunningServiceInfo>? =
            manager?.getRunningServices(Integer.MAX_VALUE)
        services?.forEach {
            if (NiceForegroundService::class.qualifiedName == it.service.className
                && it.foreground
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Both requests go out back to back, and their replies are handled independently in whatever
     * order they arrive.
     */
    fun requestBannerData() {
        requestSpecialEffectBanner(REQUEST_BACKGROUND)
        requestSpecialEffectBanner(REQUEST_BANNER_LIST)
    }

    fun requestSpecialEffectBanner(type: Int) {
        // No request is sent at all when the app runs in a channel of the verified set.
        if (ChannelManager.isInVerifiedChannelSet()) return
        val url = StringDecoder.decode("", "")
        RetrofitHelper.request(url,
            SpecialEffectTopBannerRequest(type),
            object : HttpCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
                override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                    val data = result.data
                    when (type) {
                        REQUEST_BANNER_LIST -> {
                            if (!data.isNullOrEmpty()) {
                                // Fewer than four entries, for example three, leaves the previous
                                // bannerConfigs untouched. Five entries replace it with a fresh
                                // copy and start the service.
                                if (data.size < 4) return
                                bannerConfigs.clear()
                                val tempList = ArrayList<SpecialEffectTopBannerConfig>()
                                tempList.addAll(data)
                                bannerConfigs = tempList
                                startNotificationService()
                            }
                        }
                        REQUEST_BACKGROUND -> {
                            if (data.isNullOrEmpty()) return
                            // The URL is stored before the emptiness check, so an empty URL in the
                            // reply also blocks later showNotification calls.
                            backPicUrl = data[0].backPicUrl
                            if (backPicUrl.isNullOrEmpty()) return
                            showBackgroundNotification()
                        }
                    }
                }
            })
    }

    fun showNotification(
        remoteViews: RemoteViews
    ) {
        // Without a picture URL there is no image to show, so nothing is posted.
        if (backPicUrl.isNullOrEmpty()) return
        val context = Utils.getApp()!!
        val notificationManager = context.getSystemService(StringDecoder.decode("", "")) as NotificationManager
        val builder = NotificationCompat
            .Builder(context)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_MAX)
        builder.setCategory(StringDecoder.decode("", ""))
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)

        builder.setDefaults(Notification.DEFAULT_VIBRATE)
        builder.setCategory(StringDecoder.decode("", ""))

        // On API 26+ a notification must name a channel. Creating the channel here on every call
        // ensures it exists before the builder references it.
        if (Build.VERSION.SDK_INT >= 26) {
            val channelId: String = CHANNEL_ID
            val name: CharSequence = StringDecoder.decode("", "")
            val importance = NotificationManager.IMPORTANCE_HIGH
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    name,
                    importance
                )
            )

            builder.setChannelId(CHANNEL_ID)
        }
        // One RemoteViews instance serves as both the collapsed and the expanded layout. The image
        // loaded into it therefore appears in both.
        builder.setContent(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        attachContentIntent(builder)
        val notification = builder.build()
        // The notification is posted first and then re-posted by the image target under the same
        // NOTIFICATION_ID once the bitmap arrives. The user sees an update rather than a second
        // notification.
        notificationManager.notify(NotificationIds.NOTIFICATION_ID, notification)
        PushAutoTrackHelper.onNotify(
            notificationManager,
            NotificationIds.NOTIFICATION_ID,
            notification
        )

        logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

        // 打点,通知栏结构展示和权限
        reportNotificationStatus(
            context,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            notificationManager
        )

        // The double-bang on backPicUrl relies on the emptiness check at the top of this method.
        loadNotificationImageSimple(
            context,
            notification,
            R.id.iv_big_img,
            remoteViews,
            backPicUrl!!,
            R.mipmap.img_notification_style_fallback, NotificationIds.NOTIFICATION_ID
        )
    }

    /**
     * Builds a tap intent that opens the splash screen with a boolean extra. It wraps that intent
     * in an immutable PendingIntent and passes each step to the push auto-track helper.
     */
    fun attachContentIntent(builder: NotificationCompat.Builder) {
        val context: Application = Utils.getApp()!!
        val targetIntent = Intent()
        targetIntent.setClass(context, SplashActivity::class.java)

        targetIntent.putExtra(StringDecoder.decode("", ""), true)

        // The reset happens before the increment. A counter of 10001 therefore becomes 1 and then
        // yields 2, keeping codes between 2 and 10001.
        if (requestCode > 10000) {
            requestCode = 1
        }
        // Each notification gets a distinct request code. With FLAG_UPDATE_CURRENT, reusing a code
        // for the same intent would overwrite the extras of an earlier notification's
        // PendingIntent.
        val currRequestCode = ++requestCode

        PushAutoTrackHelper.hookIntentGetActivity(
            context, currRequestCode, targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val pendingIntent = PendingIntent.getActivity(
            context, currRequestCode, targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent, context, currRequestCode, targetIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
    }

    /**
     * Loads the URL as a bitmap sized 68 by 108 dp with 12 dp rounded corners into the given view
     * of the notification. On an invalid URL or any thrown exception, it shows the fallback
     * drawable instead.
     */
    fun loadNotificationImage(
        context: Context, notification: Notification, id: Int,
        remoteViews: RemoteViews, url: String,
        fallbackResId: Int, notifyId: Int
    ) {
        try {
            if (UrlUtils.isValid(url)) {
                val notificationTarget = NotificationTarget(
                    context, id, remoteViews, notification, notifyId
                )

                Glide.with(context).asBitmap()
                    .load(Uri.parse(url))
                    .override(DensityUtils.dp(68, context), DensityUtils.dp(108, context))
                    .transform(RoundedCorners(DensityUtils.dp(12, context)))
                    .into(notificationTarget)

            } else {
                remoteViews.setImageViewResource(id, fallbackResId)
            }
        } catch (e: Exception) {
            remoteViews.setImageViewResource(id, fallbackResId)
        }
    }

    /**
     * Same as loadNotificationImage, but the bitmap keeps Glide's default sizing with no resize or
     * corner transform.
     */
    fun loadNotificationImageSimple(
        context: Context, notification: Notification, id: Int,
        remoteViews: RemoteViews, url: String,
        fallbackResId: Int, notifyId: Int
    ) {
        try {
            if (UrlUtils.isValid(url)) {
                val notificationTarget = NotificationTarget(
                    context, id, remoteViews, notification, notifyId
                )
                Glide.with(context).asBitmap()
                    .load(Uri.parse(url))
                    .into(notificationTarget)
            } else {
                remoteViews.setImageViewResource(id, fallbackResId)
            }
        } catch (e: Exception) {
            remoteViews.setImageViewResource(id, fallbackResId)
        }
    }

    fun createNotificationChannel(context: Context) {
        // 通知渠道只在Android 8.0+上才可用
        if (Build.VERSION.SDK_INT < 26) return

        val channelId = StringDecoder.decode("", "")
        val name: String =
            "${AppContext.instance.getString(R.string.app_name)}${StringDecoder.decode("", "")}"
        try {
            val notificationManager =
                context.getSystemService(StringDecoder.decode("", "")) as NotificationManager

            // An existing channel is left as it is. The settings below apply only when the channel
            // is first created.
            var channel: NotificationChannel? = notificationManager.getNotificationChannel(channelId)

            if (channel == null) {
                channel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH)

                channel.setShowBadge(true)
                channel.description = name
                // 通知是否使用灯光
                channel.enableLights(true)
                // 通知是否使用震动
                channel.enableVibration(true)
                channel.setShowBadge(true)
                channel.lightColor = Color.GREEN

                notificationManager.createNotificationChannel(channel)
            }
        } catch (e: Exception) {
            // Failures while looking up or creating the channel are only printed, so callers
            // continue without a channel.
            e.printStackTrace()
        }
    }
}
