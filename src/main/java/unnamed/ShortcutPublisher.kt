/*
 * Manages the app's dynamic launcher shortcuts. It publishes two fixed entries, each opening
 * MainActivity with its id and label as extras, and removes shortcuts by their ids. Publishing
 * needs API 25 and either updates the existing shortcuts or sets the full list when none exist.
 * Intent keys, the action, the service name and the log texts all come from StringDecryptor.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutManagerCompat
import com.obbetor.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.module.shortcut.ShortcutType
import com.quaronia.finevideo.ui.activity.MainActivity

/**
 * Description: 快捷方式发布者
 */
object ShortcutPublisher {
    /**
     * Used in this object only as the log tag for the two publish messages.
     */
    private val SHORTCUT_TAG = StringDecryptor.decrypt("", "")

    /**
     * An empty list returns early; otherwise the ids of the given types are removed through the
     * compat API.
     */
    fun removeShortcuts(context: Context, shortcutList: ArrayList<ShortcutType>) {
        if (shortcutList.isEmpty()) {
            return
        }
        val shortcutKeys = shortcutList.map { shortcutType -> shortcutType.id }
        ShortcutManagerCompat.removeDynamicShortcuts(context,shortcutKeys)
    }

    /**
     * Every shortcut intent targets MainActivity, and an action is set because
     * ShortcutInfo.Builder.setIntent rejects intents without one.
     */
    private fun createIntent(context: Context, shortcutType: ShortcutType): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra(StringDecryptor.decrypt("", ""), shortcutType.id)
            putExtra(StringDecryptor.decrypt("", ""), shortcutType.label)
            // This assignment replaces any earlier flags with NEW_TASK alone.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = StringDecryptor.decrypt("", "")
        }
    }

    /**
     * The when has no else branch, so these two cases must cover every ShortcutType; a new type
     * will not compile until it is mapped here.
     */
    private fun iconResource(shortcutType: ShortcutType) =
        when (shortcutType) {
            ShortcutType.RECEIVE_REDPACKET_TO_WITHDRAW -> R.mipmap.ic_shortcut_receive_redpacket_withdraw
            ShortcutType.HUNDRED_CASH -> R.mipmap.ic_shortcut_hundred_cash
        }

    fun publishShortcuts(context: Context) {
        // ShortcutManager and ShortcutInfo exist only from API 25 (N_MR1), so older devices get no
        // shortcuts.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1){
            return
        }
        val shortcutTypeReceiveRedpacket = ShortcutType.RECEIVE_REDPACKET_TO_WITHDRAW
        // Each shortcut uses its type's label for both the short and the long label.
        val shortcutInfo1 = ShortcutInfo.Builder(context, shortcutTypeReceiveRedpacket.id)
            .setShortLabel(shortcutTypeReceiveRedpacket.label)
            .setLongLabel(shortcutTypeReceiveRedpacket.label)
            .setIcon(Icon.createWithResource(context, iconResource(shortcutTypeReceiveRedpacket)))
            .setIntent(createIntent(context, shortcutTypeReceiveRedpacket))
            .build()
        val shortcutTypeHundredTask = ShortcutType.HUNDRED_CASH
        val shortcutInfo2 = ShortcutInfo.Builder(context, shortcutTypeHundredTask.id)
            .setShortLabel(shortcutTypeHundredTask.label)
            .setLongLabel(shortcutTypeHundredTask.label)
            .setIcon(Icon.createWithResource(context, iconResource(shortcutTypeHundredTask)))
            .setIntent(createIntent(context, shortcutTypeHundredTask))
            .build()

        // The service is fetched from AppContext.instance, not from the context parameter, and the
        // cast fails if the name does not resolve to a ShortcutManager.
        val shortcutManager =
            AppContext.instance.getSystemService(StringDecryptor.decrypt("", "")) as ShortcutManager
        val shortcutInfos = mutableListOf(shortcutInfo1, shortcutInfo2)
        val dynamicShortcuts = shortcutManager.dynamicShortcuts
        // updateShortcuts changes only shortcuts whose ids already exist; ids that are not yet
        // present are not added by this branch.
        if (dynamicShortcuts.isNotEmpty()) {
            shortcutManager.updateShortcuts(shortcutInfos)
            Logger2.log(SHORTCUT_TAG,StringDecryptor.decrypt("", ""))
        } else {
            // Assigning dynamicShortcuts replaces the whole dynamic set with these two entries.
            shortcutManager.dynamicShortcuts = shortcutInfos
            Logger2.log(SHORTCUT_TAG,StringDecryptor.decrypt("", ""))
        }
    }
}
