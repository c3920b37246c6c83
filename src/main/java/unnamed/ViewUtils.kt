package unnamed

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * 字体工具: puts the default typeface (plain or bold), a downloaded font file, or a font from the
 * assets on a text view; a font that cannot be read leaves the default one.
 */
object ViewUtils {

    @JvmStatic
    fun setDefaultTypeface(textView: TextView?, bold: Boolean) {
        textView?.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    @JvmStatic
    fun setCustomTypeface(textView: TextView?, bold: Boolean, fontPath: String?) {
        val typeface = try {
            if (fontPath.isNullOrEmpty()) null else Typeface.createFromFile(fontPath)
        } catch (e: RuntimeException) {
            null
        }
        applyTypeface(textView, typeface, bold)
    }

    @JvmStatic
    fun changeFont(context: Context?, textView: TextView?, bold: Boolean, fontAssetName: String) {
        val typeface = try {
            if (context == null || fontAssetName.isEmpty()) null
            else Typeface.createFromAsset(context.assets, fontAssetName)
        } catch (e: RuntimeException) {
            null
        }
        applyTypeface(textView, typeface, bold)
    }

    private fun applyTypeface(textView: TextView?, typeface: Typeface?, bold: Boolean) {
        if (textView == null) return
        if (typeface == null) {
            setDefaultTypeface(textView, bold)
        } else {
            textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
