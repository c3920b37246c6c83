/*
 * Draws a stroke-only rounded rectangle inside its bounds when built with selected true. Sizes
 * scale by the system display density: a 2 dp stroke and an 8 dp corner radius.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The frame behind an effect in a horizontal effect list: a rounded border when the effect is the
 * selected one, nothing otherwise.
 */
class SelectBackgroundDrawable(private val selected: Boolean) : Drawable() {

    private val density = Resources.getSystem().displayMetrics.density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.parseColor("#FFFF4081")
    }

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        if (!selected) return
        // The stroke is centred on the path, so the rectangle is inset by half its width to keep
        // the line inside the bounds. At density 3 the stroke is 6 px and the inset 3 px, so
        // bounds 0,0,100,100 give a rectangle 3,3,97,97 with a 24 px radius.
        val inset = paint.strokeWidth / 2
        rect.set(
            bounds.left + inset,
            bounds.top + inset,
            bounds.right - inset,
            bounds.bottom - inset
        )
        val radius = 8 * density
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * Alpha and the colour filter act only on the stroke paint.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
