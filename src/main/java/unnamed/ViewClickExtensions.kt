package unnamed

import android.view.View

/**
 * Sets a click listener that lets through only clicks the shared click filter does not count as fast.
 */
fun View.setDebouncedClick(action: (View) -> Unit) {
    setOnClickListener { view ->
        if (!ClickUtils.isFastClick()) {
            action(view)
        }
    }
}
