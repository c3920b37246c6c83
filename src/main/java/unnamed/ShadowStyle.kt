/*
 * Holds mutable shadow, colour and corner settings. The top, bottom and default radii all start at
 * 8 dp converted to pixels.
 */
package unnamed

import android.graphics.Color

class ShadowStyle {
    var defaultCornerRadius: Float

    var elevation: Float = 0F

    var shadowRadius: Float = 0F

    var padding: Int = 0

    var shadowOffset: Int = 0

    var cornerRadiusTop: Float
    var cornerRadiusBottom: Float

    init {
        val radius = DensityUtils.dpToPxFloat(8f, null)
        cornerRadiusTop = radius
        cornerRadiusBottom = radius
        defaultCornerRadius = radius
    }


    var backgroundColor: Int = 0

    var shadowColorStart: Int = Color.parseColor("#8C18171C")

    var shadowColorEnd: Int = Color.parseColor("#8C6C6D72")

    var fillColor: Int = 0

    var strokeColor: Int = 0

    var checked: Boolean = false


    /**
     * Sets the top and bottom radii only; defaultCornerRadius keeps its initial value.
     */
    fun setCornerRadius(
        radius: Float
    ) {
        setCornerRadii(
            radius,
            radius
        )
    }

    fun setCornerRadii(
        top: Float, bottom: Float
    ) {
        this.cornerRadiusTop = top
        cornerRadiusBottom = bottom
    }

    fun setShadowColors(
        colorStart: Int, colorEnd: Int
    ) {
        shadowColorStart = colorStart
        shadowColorEnd = colorEnd
    }

    fun changeShadowColorEnd(color: Int) {
        shadowColorEnd = color
    }

    /**
     * A positive elevation is used as given. Otherwise the result is half the top radius: for
     * example, elevation 0 with a top radius of 16 px gives 8.
     */
    fun getEffectiveElevation(): Float {
        return if (elevation > 0) elevation else cornerRadiusTop / 2
    }
}
