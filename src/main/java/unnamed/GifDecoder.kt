package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.io.InputStream

/** Decodes a whole GIF into its frames, each with its delay, taking bitmaps from Glide's pool. */
class GifDecoder(private val bitmapPool: BitmapPool) {

    /** One frame of a GIF: its picture and how long it shows, in milliseconds. */
    class Frame(var bitmap: Bitmap, val delay: Int)

    val okStatus = com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK
    val formatErrorStatus = com.bumptech.glide.gifdecoder.GifDecoder.STATUS_FORMAT_ERROR
    val readErrorStatus = com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OPEN_ERROR

    /** The frames of the last decode that succeeded; null before. */
    var frames: List<Frame>? = null
        private set

    /** Returns okStatus when every frame was read, else the decoder's error status. */
    fun decode(input: InputStream?): Int {
        if (input == null) {
            return readErrorStatus
        }
        val decoder = StandardGifDecoder(GifBitmapProvider(bitmapPool))
        decoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888)
        val status = input.use { decoder.read(it, 0) }
        if (status != okStatus) {
            decoder.clear()
            return status
        }
        val result = ArrayList<Frame>()
        for (i in 0 until decoder.frameCount) {
            decoder.advance()
            val bitmap = decoder.nextFrame
            if (bitmap == null) {
                val error = decoder.status
                decoder.clear()
                return if (error != okStatus) error else formatErrorStatus
            }
            result.add(Frame(bitmap, decoder.getDelay(i)))
        }
        decoder.clear()
        frames = result
        return status
    }
}
