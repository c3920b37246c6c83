package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Sets an image as the phone's wallpaper through the app's live wallpaper service, which draws the
 * file whose path is stored here (with its float ball when enabled). While that service is already
 * the system wallpaper, storing the new path is enough; otherwise the system's live wallpaper
 * preview is opened for the user to confirm.
 */
object WallpaperHelper {
    /** Request code of the system preview when it is opened through startActivityForResult. */
    const val REQUEST_CODE_SET_WALLPAPER = 1003

    private const val WALLPAPER_SERVICE = "com.quaronia.wallpaper.NiceStaticWallpaperService"
    private const val KEY_WALLPAPER_PATH = "niceWallpaperPath"
    private const val KEY_FLOAT_BALL_ENABLED = "niceWallpaperFloatBallEnabled"
    private const val RESULT_KEY = "niceSetWallpaper"

    @JvmStatic
    fun getWallpaperPath(): String = KvStore.getString(KEY_WALLPAPER_PATH)

    @JvmStatic
    fun isFloatBallEnabled(): Boolean = KvStore.getBoolean(KEY_FLOAT_BALL_ENABLED)

    /** True while the app's live wallpaper is the one the system shows. */
    @JvmStatic
    fun isWallpaperRunning(context: Context): Boolean {
        val info = try {
            WallpaperManager.getInstance(context).wallpaperInfo
        } catch (e: Exception) {
            null
        } ?: return false
        return info.packageName == context.packageName && info.serviceName == WALLPAPER_SERVICE
    }

    /** Asked after the system preview closed, where its result code cannot be trusted. */
    @JvmStatic
    fun isWallpaperApplied(context: Context): Boolean = isWallpaperRunning(context)

    @JvmStatic
    fun checkPermission(context: Context): Boolean = isWallpaperRunning(context)

    @JvmStatic
    fun canSetWallpaper(context: Context): Boolean = isWallpaperRunning(context)

    @JvmStatic
    fun needShowWallpaperGuide(context: Context): Boolean = isWallpaperRunning(context)

    /**
     * Stores path as the wallpaper image and reports through callback whether it is now shown. A
     * missing file reports false at once.
     */
    @JvmStatic
    fun setWallpaper(path: String?, floatBallEnabled: Boolean, activity: Activity, callback: BooleanCallback) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            callback.onResult(false)
            return
        }
        KvStore.putString(KEY_WALLPAPER_PATH, path)
        KvStore.putBoolean(KEY_FLOAT_BALL_ENABLED, floatBallEnabled)
        if (isWallpaperRunning(activity)) {
            callback.onResult(true)
            return
        }
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(activity.packageName, WALLPAPER_SERVICE)
        )
        try {
            if (activity is ComponentActivity) {
                // Registered outside the activity's lifecycle, so it is unregistered once answered.
                var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
                launcher = activity.activityResultRegistry.register(
                    RESULT_KEY, ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    launcher?.unregister()
                    callback.onResult(isWallpaperApplied(activity))
                }
                launcher.launch(intent)
            } else {
                activity.startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            callback.onResult(false)
        }
    }

    @JvmStatic
    fun applyWallpaper(path: String?, floatBallEnabled: Boolean, activity: Activity, callback: BooleanCallback) =
        setWallpaper(path, floatBallEnabled, activity, callback)

    @JvmStatic
    fun setAsWallpaper(path: String?, floatBallEnabled: Boolean, activity: Activity, callback: BooleanCallback) =
        setWallpaper(path, floatBallEnabled, activity, callback)
}
