package unnamed

import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Writes frames into a looping GIF file, each shown for its own delay. A frame's bitmap goes back
 * to Glide's pool once it is written.
 */
class GifEncoder(private val bitmapPool: BitmapPool) {
    private val encoder = AnimatedGifEncoder()

    fun start(path: String): Boolean {
        encoder.setRepeat(0)
        return encoder.start(path)
    }

    fun addFrame(frame: GifDecoder.Frame): Boolean {
        encoder.setDelay(frame.delay)
        val added = encoder.addFrame(frame.bitmap)
        bitmapPool.put(frame.bitmap)
        return added
    }

    fun finish(): Boolean = encoder.finish()
}
