package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.quaronia.finevideo.R

object AppHelper {

    fun isDebug(): Boolean = AppUtils.isAppDebug()

    /**
     * Shows the privacy consent dialog. Back and outside taps do not close it: agreeing calls
     * [listener]'s onAgreed, refusing closes [activity], so the app exits without consent.
     */
    fun showPrivacyDialog(activity: Activity, listener: PrivacyAgreeListener) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_privacy)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.tv_privacy_agree)?.setOnClickListener {
            listener.onDialogEvent(1)
            dialog.dismiss()
            listener.onAgreed()
        }
        dialog.findViewById<View>(R.id.tv_privacy_refuse)?.setOnClickListener {
            listener.onDialogEvent(2)
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
        listener.onDialogEvent(0)
    }

    /**
     * Records the consent answer: [showPrivacy] false means the user agreed and the dialog is not
     * shown again.
     */
    fun updatePrivacyFlag(context: Context, showPrivacy: Boolean) {
        PrivacyPolicy.get().setAgreed(!showPrivacy)
    }

    /**
     * Asks the ad SDK's attribution for this install's activity channel and nature-user flag.
     * That service is not part of this build, so [callback] gets null on the main thread, and
     * the caller falls back to the packaged channel.
     */
    fun fetchChannelInfo(type: Int, callback: (SplashAdResult?) -> Unit) {
        Handler(Looper.getMainLooper()).post { callback(null) }
    }
}
