/*
 * Starts activities with a one-second debounce. When the caller is an Activity and supplies a
 * callback, it launches for result under a random request code and keeps the callback in a
 * per-Activity map. The host Activity must forward its onActivityResult to the static method here,
 * which removes and runs the callback for that code. Both paths prune entries whose Activity is
 * finishing, is destroyed or has no pending callbacks.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.Random

/**
 * 自定义任务启动器
 */
object CustomActivityLauncher{
    /**
     * Epoch milliseconds of the latest startActivity call, ignored calls included; it starts at 0,
     * so the first call always passes.
     */
    private var lastClickTime: Long = 0

    private val random: Random = java.util.Random()
    /**
     * One entry per Activity instance, each holding callbacks keyed by request code.
     */
    private val activityCallbacks: MutableMap<Activity, MutableMap<Int, ((resultCode: Int, data: Intent?) -> Unit)?>?> = mutableMapOf()
    @JvmStatic
    @JvmOverloads
    fun startActivity(
        context: Context,
        intent: Intent,
        callback: ((resultCode: Int, data: Intent?) -> Unit)?,
        options: Bundle? = null
    ) {
        val clickTime = System.currentTimeMillis()
        // 每次调用都会刷新时间戳，连续快速调用都会被忽略
        val previousClickTime = lastClickTime
        lastClickTime = clickTime
        // Example: calls come at 10000, 10500 and 11200 ms. The first proceeds. The second sees
        // 500 ms and the third sees 700 ms since the previous call, so both are dropped even
        // though 1200 ms have passed since the last launch.
        if(clickTime - previousClickTime < 1000L)
            return
        // A non-Activity context or a null callback falls through to a plain startActivity, which
        // uses no options and stores nothing.
        if (context is Activity && callback != null) {
            // 如果 context 是 Activity 并且 callback 不为空
            val requestCode = random.nextInt(65535)
            // requestCode lies in 0..65534; if that code already has a callback for this Activity,
            // the set below replaces it.
            if (options != null) {
                context.startActivityForResult(intent, requestCode, options)
            } else {
                context.startActivityForResult(intent, requestCode)
            }
            // Pruning runs before the lookup below, so an Activity whose old map was empty is
            // removed first and then gets a fresh map in the else branch.
            removeFinishedActivities()
            // 将回调函数存储到 activityCallbacks
            if (activityCallbacks.containsKey(context)) {
                // 如果 activityCallbacks 中存在当前 Activity
                activityCallbacks[context]?.set(requestCode, callback)
            } else {
                // 如果 activityCallbacks 中不存在当前 Activity
                activityCallbacks[context] = mutableMapOf(requestCode to callback)
            }
        } else {
            // 否则直接启动 Activity
            context.startActivity(intent)
        }
    }
    /**
     * The callback is removed before it is invoked, so each one runs at most once; results for
     * unknown activities or codes are ignored.
     */
    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!activityCallbacks.containsKey(activity)) {
            // 如果 Activity 不存在与映射中
            return
        }
        // 从映射中获取当前 Activity 的回调函数，并执行
        activityCallbacks[activity]?.remove(requestCode)?.invoke(resultCode, data)
        // 移除已销毁的 Activity
        removeFinishedActivities()
    }
    /**
     * Uses an explicit iterator so keys can be removed during the walk without a
     * ConcurrentModificationException.
     */
    private fun removeFinishedActivities() {
        val iterator = activityCallbacks.keys.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if(activity.isFinishing || activityCallbacks[activity]?.isEmpty() == true || activity.isDestroyed ) {
                iterator.remove()
            }
        }
    }
}
