package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.blankj.utilcode.util.Utils

/** The frame round a plan card in the VIP plan dialog: a warm border when selected, a thin grey one if not. */
class VipPlanDialogItemDrawable(selected: Boolean) : GradientDrawable() {

    init {
        val metrics = Utils.getApp().resources.displayMetrics
        fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
        cornerRadius = dp(10f)
        if (selected) {
            setColor(Color.parseColor("#1AFF7A2E"))
            setStroke(dp(2f).toInt(), Color.parseColor("#FFFF7A2E"))
        } else {
            setColor(Color.TRANSPARENT)
            setStroke(dp(1f).toInt(), Color.parseColor("#FFD0D0D0"))
        }
    }
}
