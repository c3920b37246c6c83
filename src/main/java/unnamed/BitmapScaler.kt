package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import com.quaronia.finevideo.AppContext

/**
 * Scales bitmaps and measures drawable resources.
 */
object BitmapScaler {

    fun scale(bitmap: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, filter)

    /** The [width, height] of a drawable resource's bitmap, without decoding its pixels. */
    fun getDrawableSize(@DrawableRes resId: Int): Array<Int> {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(AppContext.instance.resources, resId, options)
        return arrayOf(options.outWidth, options.outHeight)
    }
}
