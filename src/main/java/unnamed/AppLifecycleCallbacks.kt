/*
 * Declares the hooks that an implementer receives for application creation, for foreground and
 * background switches with start flags, for exit, data release and the end of initialisation. It
 * also declares a factory that returns the SdkParams configuration for the given Application.
 */
package unnamed

import android.app.Application

/**
 * Application的生命周期回调
 */
interface AppLifecycleCallbacks {

    fun onAppCreate(application: Application)

    /**
     * Application切换到前台
     */
    fun onAppForeground(application: Application, isColdStart : Boolean)

    /**
     * Application切换到后台
     */
    fun onAppBackground(application: Application, isWarmStart : Boolean)

    /**
     * 配置参数
     */
    fun createConfig(application: Application): SdkParams

    /**
     * app退出
     */
    fun onAppExit(application: Application)

    /**
     * 释放数据
     */
    fun release()

    /**
     * 初始化完成
     * @param isForegroundProcess 是否在前台进程中
     * @param isForegroundAppLifecycle 是否在前台应用生命周期中
     */
    fun onInitComplete(application: Application, isForegroundProcess : Boolean, isForegroundAppLifecycle : Boolean)
}
