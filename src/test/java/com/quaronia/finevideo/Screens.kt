package com.quaronia.finevideo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import org.robolectric.Shadows.shadowOf
import unnamed.ClickUtils
import java.time.Duration

/** Runs the main looper through [ms] of clock time in 100 ms steps, pausing [pause] ms of real time at each step
 *  so that the app's worker threads (network, decoding) can post back in between. */
fun passTime(ms: Long, pause: Long = 10) = repeat((ms / 100).toInt()) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(pause)
}

/** The first view under [view], itself included, that [match] accepts. */
fun findView(view: View, match: (View) -> Boolean): View? {
    if (match(view)) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), match)?.let { return it }
    return null
}

/** The first shown view with [id] in any window of the app: activities, dialogs and popups. */
fun shownView(id: Int): View? =
    WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { w -> findView(w) { it.id == id && it.isShown } }

/** Steps time as [passTime] does, with 20 ms pauses, until [done] holds, for at most 20 s of real time. */
fun passUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) passTime(100, 20)
}

/** Forgets the click filter's last click: its time outlives a test, while each test's clock starts again. */
fun freshClickFilter() =
    ClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(ClickUtils, 0L)
