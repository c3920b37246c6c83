/*
 * Runs a foreground service whose ongoing notification shows a custom layout with a receive button
 * and four banner slots. onCreate builds the RemoteViews and their click intents first, wraps them
 * in a notification, calls startForeground with id 102, and only then has NotificationHelper2 load
 * banner images into that same RemoteViews and notification, passing the same id 102. Banner click
 * targets come from each banner config's redirectUrl, parsed as JSON by parseExtraConfig. Each
 * click PendingIntent opens MainActivity with a request code drawn from a per-instance counter, so
 * the intents stay apart.
 */
package com.quaronia.finevideo.module.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.MainActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.Logger2
import unnamed.NotificationHelper2
import unnamed.StringDecoder

class NiceForegroundService : Service() {

    companion object {
        /**
         * Serves as the channel id, the channel name and the description, and is the first
         * argument of every Logger2 call here.
         */
        val CHANNEL_ID = StringDecoder.decode("", "")
    }

    /**
     * Grows by one per createPendingIntent call, so each button gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT then only refreshes extras for a matching code. One onCreate with four
     * banners uses 40000 for the receive button and 40001 to 40004 for the banners; a new service
     * instance starts again at 40000.
     */
    private var nextRequestCode = 40000
    /**
     * The receive button always gets a click intent with index -1 and an empty target. Banner
     * slots get one only when there are at least four configs, so with three or fewer the banners
     * stay unclickable. Configs past the fourth are ignored.
     */
    fun buildBannerRemoteViews(): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.notification_foreground_banner_list)
        val bannerList = NotificationHelper2.bannerConfigs
        remoteViews.setOnClickPendingIntent(R.id.iv_btn_receive,createPendingIntent(receiveBtnClick = true))
        // The size check keeps the fixed indexes 0 to 3 in range.
        if (bannerList.isNotEmpty() && bannerList.size >= 4) {
            // 设置点击事件
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner1,
                createPendingIntent(0,targetId = parseExtraConfig(bannerList[0].redirectUrl).redirectUrl?:"")
            )
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner2,
                createPendingIntent(1,targetId = parseExtraConfig(bannerList[1].redirectUrl).redirectUrl?:"")
            )
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner3,
                createPendingIntent(2,targetId = parseExtraConfig(bannerList[2].redirectUrl).redirectUrl?:"")
            )
            remoteViews.setOnClickPendingIntent(
                R.id.iv_banner4,
                createPendingIntent(3,targetId = parseExtraConfig(bannerList[3].redirectUrl).redirectUrl?:"")
            )
        }
        return remoteViews
    }

    override fun onCreate() {
        super.onCreate()
        // The views are built first because the notification captures them and the later image
        // loading writes into the same object.
        val remoteViews = buildBannerRemoteViews()
        val notification = buildNotification(remoteViews)
        NotificationHelper2.reportNotificationStatus(this,StringDecoder.decode("", ""),StringDecoder.decode("", ""),getSystemService(
            StringDecoder.decode("", "")
        ) as NotificationManager)
        // Put in the foreground before the images load; 102 is also the id passed to each
        // loadNotificationImage call.
        startForeground(102, notification)
        loadBannerImages(notification,remoteViews)
        Logger2.logStart(CHANNEL_ID, StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The int-flag overload exists from API 24; older versions take the boolean form. Both
        // remove the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        Logger2.logStop(
            CHANNEL_ID, StringDecoder.decode(
                "",
                ""
            )
        )
    }

    /**
     * Binding is not supported: it only logs and returns null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger2.logStart(
            CHANNEL_ID, StringDecoder.decode(
                "",
                ""
            )
        )
        return null
    }

    /**
     * Uses the same four-config rule as buildBannerRemoteViews, so images and click targets line
     * up by index. Every slot has the same fallback mipmap.
     */
    fun loadBannerImages(notification: Notification, remoteViews: RemoteViews) {
        val bannerList = NotificationHelper2.bannerConfigs
        if(bannerList.isNotEmpty() && bannerList.size >=4){
            NotificationHelper2.loadNotificationImage(this,notification,R.id.iv_banner1,remoteViews,
                bannerList[0].backPicUrl,R.mipmap.ic_appwidget_default_banner4,102)
            NotificationHelper2.loadNotificationImage(this,notification,R.id.iv_banner2,remoteViews,
                bannerList[1].backPicUrl,R.mipmap.ic_appwidget_default_banner4,102)
            NotificationHelper2.loadNotificationImage(this,notification,R.id.iv_banner3,remoteViews,
                bannerList[2].backPicUrl,R.mipmap.ic_appwidget_default_banner4,102)
            NotificationHelper2.loadNotificationImage(this,notification,R.id.iv_banner4,remoteViews,
                bannerList[3].backPicUrl,R.mipmap.ic_appwidget_default_banner4,102)
        }
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        Logger2.logStart(
            CHANNEL_ID, StringDecoder.decode(
                "",
                ""
            )
        )
        // Keeps Service's default restart result.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * On API 26+ it registers a high-importance channel before building. Re-registering an
     * existing id does not change its importance. The notification is ongoing and not
     * auto-cancelled, and it uses the same RemoteViews for the collapsed and expanded layouts.
     */
    fun buildNotification(remoteViews: RemoteViews): Notification {
        val notificationManager: NotificationManager =
            getSystemService(StringDecoder.decode("", "")) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = CHANNEL_ID
            notificationManager.createNotificationChannel(channel)
        }
        // This constructor takes no channel id; setChannelId below supplies it.
        val notificationBuilder =
            NotificationCompat.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        notificationBuilder.setCategory(StringDecoder.decode("", ""))

        notificationBuilder.setVisibility(
            NotificationCompat.VISIBILITY_PUBLIC
        )

        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)

        // This second setCategory call replaces the value set above.
        notificationBuilder.setCategory(StringDecoder.decode("", ""))
        notificationBuilder.setContent(remoteViews)
        notificationBuilder.setAutoCancel(false)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setCustomBigContentView(remoteViews)
        notificationBuilder.setChannelId(CHANNEL_ID)
        return notificationBuilder.build()
    }

    /**
     * If the string is not a JSON object, or Gson fails, the method returns a config with an empty
     * redirectUrl. For example, a plain URL makes asJsonObject throw and lands in the catch.
     */
    fun parseExtraConfig(redirectUrl: String): ForegroundServiceExtraConfig {
        return try {
            Gson().fromJson(
                JsonParser.parseString(redirectUrl).asJsonObject,
                object : TypeToken<ForegroundServiceExtraConfig>() {}.type
            )
        }catch (e:Exception){
            ForegroundServiceExtraConfig(redirectUrl = "")
        }
    }

    /**
     * The defaults mark the receive button; banner calls pass an index from 0 to 3 and a target.
     */
    fun createPendingIntent(
        imgIndex: Int = -1,
        targetId: String = "",
        receiveBtnClick: Boolean = false
    ): PendingIntent {
        val intent = Intent(this, MainActivity::class.java).apply {
            action = StringDecoder.decode(
                "", ""
            ) // 通知栏点击行为标识
            putExtra(StringDecoder.decode("", ""), targetId) // 目标跳转链接
            putExtra(
                StringDecoder.decode("", ""),
                receiveBtnClick
            ) // 是否来自领取按钮的点击
            putExtra(StringDecoder.decode("", ""), imgIndex) // Banner图片位置
        }
        // 为每个按钮创建独特的请求代码
        val requestCode =
            nextRequestCode++
        PushAutoTrackHelper.hookIntentGetActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // FLAG_IMMUTABLE fixes the extras set above, and API 31+ requires a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent,
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }
}
