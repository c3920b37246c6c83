package com.quaronia.finevideo.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quaronia.finevideo.http.RetrofitHelper
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.BackendServer
import standin.CloudServer
import java.io.File
import java.time.Duration

/**
 * The start command: boots the app under Robolectric the way a phone does and follows the steps it is given.
 * Not part of `mvn test` (its name does not end in Test); run it with
 *
 *     mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="tap:agree;wait:1000;back"
 *
 * Robolectric makes the Application named in the manifest; the phone's launcher then starts the activity that the
 * package manager gives for ACTION_MAIN / CATEGORY_LAUNCHER in the app's package. `-Dsteps` holds the steps,
 * separated by `;`:
 *
 * - `tap:NAME`      taps the centre of the first view whose id name is NAME, else whose text (or content
 *                   description) is NAME, else whose text contains NAME (any case); top window first
 * - `type:ID=TEXT`  puts TEXT into the field whose id name is ID (in place of what it held)
 * - `back`          presses the back key in the top window that takes keys
 * - `wait:MS`       lets MS milliseconds pass on the main looper's clock (in 100 ms slices, each with 10 ms of real
 *                   time for the background threads)
 * - `open:NAME`     starts an activity by class name, or else by intent action NAME; `open:NAME?k=v&k2=v2` adds
 *                   string extras
 *
 * Each step then lets 200 ms pass (looper clock and real time), starts the activities
 * the app started and closes the ones it finished, as the phone would. After the start (step 00) and each step it
 * prints the resumed activity, the last toast if new, each shown window (activity, dialog, popup) with its visible
 * views' id names and texts, and saves each window as `target/start/step-NN-W.png` (W = window, bottom first;
 * `-Dstart.out=DIR` for another folder). A step that finds nothing to act on ends the run as a failure.
 * The backend base URL setting `finevideo.baseUrl` (RetrofitHelper) comes from pom.xml: this machine, a closed port;
 * `-Dbackend=FILE` starts the backend stand-in (stubs/standin/BackendServer) answering every request with FILE and
 * points the setting at it. The cloud image services' stand-in (stubs/standin/CloudServer) always runs, and
 * `finevideo.cloudUrl` points TCNetHelper, VolcNetHelper and BDNetHelper at it.
 * `-Drobolectric.logging=stdout` shows the app's log.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
class AppStart {
    private class Shown(val controller: ActivityController<out Activity>, val requestCode: Int, var state: State = State.RESUMED) {
        val activity: Activity get() = controller.get()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<Shown>()
    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var toasts = 0

    @Test
    fun start() {
        val backend = System.getProperty("backend")?.let { BackendServer(File(it)).start() }
        val cloud = CloudServer().start()
        backend?.let { System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, it.url) }
        System.setProperty("finevideo.cloudUrl", cloud.url)
        try {
            run()
        } finally {
            backend?.stop()
            cloud.stop()
        }
    }

    private fun run() {
        out.mkdirs()
        out.listFiles { f -> f.name.startsWith("step-") }?.forEach { it.delete() }
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(home, 0).firstOrNull()?.activityInfo
            ?: return fail("no ACTION_MAIN / CATEGORY_LAUNCHER activity in ${app.packageName}")
        app.startActivity(home.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        pass(200, 10)
        report(0, "start ${launcher.name}")
        val steps = (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        steps.forEachIndexed { i, step ->
            val done = try {
                act(step).also { pass(200, 10) }
            } catch (stop: Throwable) {
                // what a phone shows as "the app has stopped": the exception and the app's frame it came from
                println("!! the app stopped: $stop\n   at ${stop.stackTrace.firstOrNull { it.className.startsWith("com.quaronia") }}")
                report(i + 1, step)
                throw stop
            }
            report(i + 1, step)
            if (!done) fail("step ${i + 1} `$step`: nothing to act on")
        }
    }

    private fun act(step: String): Boolean {
        val arg = step.substringAfter(':', "").trim()
        when (step.substringBefore(':').trim()) {
            "tap" -> tap(find(arg, byText = true) ?: return false)
            "type" -> {
                val field = find(arg.substringBefore('='), byText = false) as? EditText ?: return false
                field.requestFocus()
                field.setText(arg.substringAfter('=', ""))
                field.setSelection(field.length())
            }
            "back" -> {
                val root = windows().lastOrNull {
                    ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0
                } ?: return false
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                    root.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
                }
            }
            "wait" -> pass(arg.toLongOrNull() ?: return false, 100)
            "open" -> {
                val name = arg.substringBefore('?')
                val intent = if (runCatching { Class.forName(name) }.isSuccess) Intent().setClassName(app, name) else Intent(name)
                arg.substringAfter('?', "").split('&').filter { '=' in it }
                    .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            else -> return false
        }
        return true
    }

    /** Lets [ms] pass in slices: the looper clock moves, background threads get 10 ms of real time a slice, and the
     *  phone does its part. */
    private fun pass(ms: Long, slice: Long) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, slice)))
            phone()
            Thread.sleep(10)
            left -= slice
        }
    }

    /** Starts the activities the app started, and closes the finished ones. */
    private fun phone() {
        val started = generateSequence { shadowOf(app).nextStartedActivityForResult }.toList().asReversed()
        shadowOf(app).clearNextStartedActivities()
        started.forEach { launch(it.intent, it.requestCode) }
        closeFinished()
    }

    /** Finished activities go; if the top one went, the one below comes back, with its result. */
    private fun closeFinished() {
        val finished = stack.filter { it.activity.isFinishing }
        val top = stack.lastOrNull() ?: return
        if (top in finished) {
            if (top.state == State.RESUMED) top.controller.pause().also { top.state = State.PAUSED }
            stack.lastOrNull { !it.activity.isFinishing }?.let { back ->
                back.controller.restart()
                if (top.requestCode >= 0) {
                    val result = shadowOf(top.activity)
                    Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java, Int::class.java,
                        Int::class.java, Intent::class.java, String::class.java).apply { isAccessible = true }
                        .invoke(back.activity, null, top.requestCode, result.resultCode, result.resultIntent, "ACTIVITY_RESULT")
                }
                back.controller.resume().postResume()
                back.state = State.RESUMED
            }
        }
        for (s in finished) {
            if (s.state == State.RESUMED) s.controller.pause()
            if (s.state >= State.PAUSED) s.controller.stop()
            s.controller.destroy()
            stack.remove(s)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        val cls = info?.let { runCatching { Class.forName(it.name) }.getOrNull() }
        if (cls == null) return println("!! no activity of the app takes $intent")
        val flags = intent.flags
        val existing = stack.indexOfLast { it.activity.javaClass == cls }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        else if (existing >= 0 && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 ||
                info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ||
                existing == stack.lastIndex && (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP))
        ) {
            stack.drop(existing + 1).forEach { it.activity.finish() }
            closeFinished()
            stack[existing].controller.newIntent(intent)
            return
        }
        val below = stack.lastOrNull()?.takeIf { it.state == State.RESUMED }
        below?.controller?.pause()
        stack += Shown(Robolectric.buildActivity(cls as Class<Activity>, intent).setup(), requestCode)
        below?.controller?.saveInstanceState(Bundle())?.stop()
        below?.state = State.STOPPED
    }

    /** The shown windows, bottom first: the top activity's and every dialog or popup over it. */
    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { root ->
        root.isShown && ((root.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION ||
            stack.lastOrNull()?.activity?.window?.peekDecorView() === root)
    }

    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun visibleViews(view: View): List<View> = if (!visible(view)) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { visibleViews(g.getChildAt(it)) } } ?: emptyList())

    private fun find(name: String, byText: Boolean): View? {
        val views = windows().asReversed().flatMap { visibleViews(it) }
        return views.firstOrNull { idName(it) == name } ?: if (!byText) null else
            views.firstOrNull { text(it) == name } ?: views.firstOrNull { text(it)?.contains(name, ignoreCase = true) == true }
    }

    /** A finger on the view's centre: down and up, through the window's root as the screen would send them. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
                .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        }
    }

    private fun idName(view: View): String? = if (view.id == View.NO_ID) null else runCatching {
        view.resources.getResourceEntryName(view.id).takeIf { view.resources.getResourcePackageName(view.id) != "android" }
    }.getOrNull()

    private fun text(view: View): String? =
        ((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() } ?: view.contentDescription?.toString())?.trim()

    private fun report(n: Int, step: String) {
        println("== step %02d: %s".format(n, step))
        println("resumed: ${stack.lastOrNull { it.state == State.RESUMED }?.activity?.javaClass?.name ?: "(none: the app has closed)"}")
        if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        windows().forEachIndexed { w, root ->
            val file = File(out, "step-%02d-%d.png".format(n, w))
            println("window $w: ${describe(root)}  [$file]")
            printViews(root, 1)
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    /** Prints the visible views that have an id name or a text, indented under the printed ones they sit in. */
    private fun printViews(view: View, level: Int) {
        if (!visible(view)) return
        val id = idName(view)
        val text = text(view) ?: (view as? TextView)?.hint?.let { "(hint) $it" }
        val shown = id != null || text != null
        if (shown) println("  ".repeat(level) + listOfNotNull(view.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" "))
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), if (shown) level + 1 else level)
    }

    private fun describe(root: View): String {
        val type = (root.layoutParams as? WindowManager.LayoutParams)?.type ?: 0
        if (type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) return "activity ${stack.last().activity.javaClass.name}"
        val dialog = ShadowDialog.getShownDialogs().lastOrNull { it.window?.peekDecorView() === root }
            ?: return if (type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW) "popup" else "window type $type"
        val fragment = (stack.lastOrNull()?.activity as? FragmentActivity)?.supportFragmentManager?.let { dialogFragments(it) }
        return "dialog ${(fragment?.firstOrNull { it.dialog === dialog } ?: dialog).javaClass.name}"
    }

    private fun dialogFragments(fm: FragmentManager): List<DialogFragment> = fm.fragments.flatMap { f ->
        listOfNotNull(f as? DialogFragment) + (runCatching { dialogFragments(f.childFragmentManager) }.getOrNull() ?: emptyList())
    }

    private enum class State { STOPPED, PAUSED, RESUMED }
}
