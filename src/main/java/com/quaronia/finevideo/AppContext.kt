package com.quaronia.finevideo

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.launch.LaunchHandler
import com.quaronia.finevideo.launch.LaunchService
import com.quaronia.finevideo.utils.Preference
import unnamed.KvStore
import unnamed.StringDecoder

/**
 * The Application: keeps the one instance, the stack of live activities, and hands its start to [LaunchHandler].
 */
class AppContext : Application() {

    companion object {
        private lateinit var app: AppContext

        val instance: AppContext
            @JvmName("instanceValue") get() = app

        val context: Context
            @JvmName("contextValue") get() = app

        fun instance(): AppContext = app

        @JvmStatic
        fun getInstance(): AppContext = app

        @JvmStatic
        fun getContext(): Context = app
    }

    /** Push id of the notification that last opened the app; sent with the tracking events. */
    var lastPushId: String = ""

    /** Avatar uploads go through this client once [initOss] has read its settings. */
    var oss: OSS? = null

    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        registerActivityLifecycleCallbacks(ActivityStack())
        LaunchHandler.onCreate(this, LaunchService())
    }

    /** The system's low-memory flag: image loads then ask for smaller bitmaps. */
    val isLowMemory: Boolean
        get() = ActivityManager.MemoryInfo().also {
            (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
        }.lowMemory

    fun initOss() {
        oss = OSSClient(
            this,
            KvStore.getStringOrEmpty(StringDecoder.decode("", "")),
            KvStore.getStringOrEmpty(StringDecoder.decode("", "")),
            KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
        )
    }

    /** Goes back to the newest activity of [activityClass], finishing every activity above it. */
    fun returnToActivity(activityClass: Class<out Activity>) {
        val index = activities.indexOfLast { it.javaClass == activityClass }
        if (index < 0) return
        activities.drop(index + 1).forEach { it.finish() }
    }

    /** "Back to home" from a result page: the same as [returnToActivity]. */
    fun addActivityClass(activityClass: Class<out Activity>) = returnToActivity(activityClass)

    fun finishAllActivities() {
        activities.toList().forEach { it.finish() }
    }

    fun exitApp() {
        finishAllActivities()
        Process.killProcess(Process.myPid())
    }

    fun clearUserPrefs() {
        Preference.clearAllPreferences()
    }

    /** The user agreed to the agreements: the SDKs that wait for consent may start. */
    fun setEnabled() {
        LaunchHandler.initAllSdks()
    }

    private inner class ActivityStack : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
