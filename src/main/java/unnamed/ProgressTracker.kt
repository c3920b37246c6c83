/*
 * Finds this app's widget providers by filtering every installed provider by package name, then
 * works on them. count sums the placed widget ids, refresh sends each provider an explicit update
 * broadcast with its ids, and requestAdd asks the launcher to pin the first provider. No state is
 * kept; each call queries the manager again.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import com.blankj.utilcode.util.Utils

/**
 * The app's home-screen widgets: how many are placed, refreshing them when new banner images
 * arrive, and asking the launcher to place one.
 */
object ProgressTracker {

    private fun manager() = AppWidgetManager.getInstance(Utils.getApp())

    private fun providers(): List<ComponentName> {
        val packageName = Utils.getApp().packageName
        return manager().installedProviders.map { it.provider }.filter { it.packageName == packageName }
    }

    fun count(): Int = providers().sumOf { manager().getAppWidgetIds(it).size }

    fun refresh() {
        for (provider in providers()) {
            Utils.getApp().sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, manager().getAppWidgetIds(provider))
            )
        }
    }

    fun requestAdd() {
        val provider = providers().firstOrNull() ?: return
        // Below API 26, or on a launcher that cannot pin, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager().isRequestPinAppWidgetSupported) {
            manager().requestPinAppWidget(provider, null, null)
        }
    }
}
