/*
 * Shows a short toast for a failed request and reports whether the failure was a Volley error. The
 * text comes from the Volley error subtype when there is one, else from the caller's message, else
 * from a generic network-error string. The toast is shown directly on the main thread or posted to
 * it from other threads. The two wrappers pass no message, so their text comes from the exception
 * or the fallback.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.yao.guang.base.R;
import com.yao.guang.base.net.YGServerError;

/**
 * 展示错误提示Toast类
 */
public class ErrorToaster {

    /**
     * 展示错误提示
     */
    public static boolean showErrorToast(final Context context, Exception e, String errorMsg) {
        boolean isVolleyError = false;
        // Without a context no string can be loaded, so nothing is shown and false is returned.
        if (context == null) {
            return isVolleyError;
        }
        if (e != null && e instanceof VolleyError) {
            isVolleyError = true;
            // Checked first so a YGServerError shows its own message; a null or blank message
            // falls through to the generic text below.
            if (e instanceof YGServerError) {
                errorMsg = ((YGServerError) e).getMessage();
            } else if (e instanceof TimeoutError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                errorMsg = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                errorMsg = context.getString(R.string.yg_sdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                errorMsg = context.getString(R.string.yg_sdk_net_work_error);
            } else {
                errorMsg =
                        context.getString(R.string.yg_sdk_net_work_error);
            }
        }
        // Trimming makes a whitespace-only message count as empty.
        if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
            errorMsg = context.getString(R.string.yg_sdk_net_work_error);
        }
        final String text = errorMsg;
        // On the main looper the toast is shown at once; from any other thread the show is posted
        // there, using the final copy in text so the Runnable can capture it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return isVolleyError;
    }

    public static boolean showErrorToastForObject(Context context, Object o) {
        Exception e = null;
        // Anything that is not an Exception, such as a String, is dropped, so the generic text is
        // shown and false is returned.
        if (o != null && o instanceof Exception) {
            e = (Exception) o;
        }
        return showErrorToast(context, e, null);
    }

    public static boolean showErrorToastForException(Context context, Exception e) {
        return showErrorToast(context, e, null);
    }
}
