/*
 * Every public name passes its arguments to one of two private toast overloads. The overload is
 * chosen by whether the first argument is text or an Int string resource, so all of them show the
 * same short toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils

/**
 * Short toasts from a text or a string resource. A null context falls back to the application.
 */
object ToastUtils2 {

    fun showToast(text: CharSequence?, topActivity: Context?) = toast(text, topActivity)

    fun showToast(@StringRes resId: Int, context: Context?) = toast(resId, context)

    fun showToastRes(@StringRes resId: Int, context: Context?) = toast(resId, context)

    fun showRes(@StringRes resId: Int, context: Context?) = toast(resId, context)

    fun show(text: CharSequence?, context: Context?) = toast(text, context)

    fun show(@StringRes resId: Int, context: Context?) = toast(resId, context)

    fun showText(text: CharSequence?, context: Context?) = toast(text, context)

    fun showTextToast(text: CharSequence?, context: Context?) = toast(text, context)

    fun showMessage(text: CharSequence?, context: Context?) = toast(text, context)

    private fun toast(text: CharSequence?, context: Context?) {
        // A null text becomes an empty string, so a toast still appears, just with no words.
        Toast.makeText(context ?: Utils.getApp(), text ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * Toast.makeText looks up resId itself, so it has to name a string resource that exists.
     */
    private fun toast(@StringRes resId: Int, context: Context?) {
        Toast.makeText(context ?: Utils.getApp(), resId, Toast.LENGTH_SHORT).show()
    }
}
