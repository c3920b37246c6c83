package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import com.blankj.utilcode.util.UriUtils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File

/**
 * Takes a photo with the system camera into a file of the app's temp folder.
 */
object CameraHelper {

    /** A new file for the camera to write to, or null when the temp folder can't be made. */
    fun getTakenFile(): File? {
        val dir = File(FileUtils.getTempDir())
        if (!dir.exists() && !dir.mkdirs()) {
            return null
        }
        return File(dir, "camera_" + System.currentTimeMillis() + ".jpg")
    }

    /** Opens the camera; its result comes back to [activity] with [requestCode]. */
    fun takePicture(activity: Activity, file: File, requestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
