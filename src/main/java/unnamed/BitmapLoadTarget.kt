package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A size-less Glide target whose callers override only what they need and may call up to these no-op defaults. */
open class BitmapLoadTarget<T : Any> : CustomTarget<T>() {

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
