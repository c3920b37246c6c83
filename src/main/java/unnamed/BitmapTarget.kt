package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide 目标：只需在子类里处理加载好的资源，清除时不做任何事
 */
open class BitmapTarget<T : Any> : CustomTarget<T>() {

    override fun onResourceReady(resource: T, transition: Transition<in T>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
