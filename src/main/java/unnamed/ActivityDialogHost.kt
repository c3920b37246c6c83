/*
 * Declares what a screen host offers to shared UI code: text and list checks, toasts and
 * snackbars, a loading dialog, many alert dialog variants, activity and service launches, ad
 * display and image compression. Both the Activity and the LoadingDialog are nullable, so code
 * written against this contract must cope with either being absent. Dialog methods report button
 * clicks through a nullable DialogInterface.OnClickListener rather than a return value, so the
 * caller's listener is the only way a choice comes back.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.ui.widget.LoadingDialog
import top.zibin.luban.OnCompressListener

interface ActivityDialogHost {
    /**
     * Nullable, so callers must check for a missing dialog before touching it directly.
     */
    val loadingDialog: LoadingDialog?
    val activity: Activity?

    fun isListNotEmpty(list: List<*>?): Boolean
    /**
     * Both list checks take a nullable list, so each implementation decides how null is
     * classified.
     */
    fun isListEmpty(list: List<*>?): Boolean
    fun isValidText(text: String?): Boolean
    fun isEmptyText(text: String?): Boolean
    fun isLoading(): Boolean
    fun getText(view: TextView): String?
    fun setText(view: TextView, text: String)

    /**
     * Only showToast and showSnackbar accept a null message; the other toast variants require
     * text.
     */
    fun showToast(message: String?)
    fun showShortToast(message: String)
    fun showLongToast(message: String)
    fun showTip(message: String)
    fun showSnackbar(message: String?, longDuration: Boolean)
    /**
     * Takes a string resource id, leaving the host to resolve the text through its Activity.
     */
    fun showMessageRes(resId: Int)

    fun showLoadingDialog()
    fun hideLoading()
    fun dismissLoadingDialog()
    fun dismissDialog()

    fun showDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?)
    fun showDialogRes(resId: Int, listener: DialogInterface.OnClickListener?)
    fun showNeutralDialog(message: String?, listener: DialogInterface.OnClickListener?)
    fun showConfirmDialog(
        title: String?,
        message: String?,
        listener: DialogInterface.OnClickListener?
    )
    /**
     * items supplies the labels; the listener's which argument gives the index of the tapped
     * entry.
     */
    fun showChoiceDialog(title: String?, items: Array<String>, listener: DialogInterface.OnClickListener?)
    fun showItemsDialog(items: Array<String>, listener: DialogInterface.OnClickListener?)
    fun showSingleChoice(title: String?, checkedItem: Int, listener: DialogInterface.OnClickListener?)

    fun showTitledDialog(title: String?, message: String?, buttonText: String?, listener: DialogInterface.OnClickListener?)
    fun showQuestionDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    )
    fun showTwoButtonDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    )
    /**
     * The only variant where both button labels are chosen by the caller.
     */
    fun showFullDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    )
    fun showThreeButtonDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        neutralText: String?,
        neutralListener: DialogInterface.OnClickListener?
    )

    fun navigateTo(cls: Class<*>, finish: Boolean)
    fun navigateAndFinish(cls: Class<*>)
    fun startService(intent: Intent)
    fun startActivity(intent: Intent, finish: Boolean)
    /**
     * requestCode comes back with the result in the host Activity's onActivityResult, letting the
     * caller tell several launches apart.
     */
    fun startActivityForResultClass(cls: Class<*>, requestCode: Int)
    fun startActivityForResult(intent: Intent, requestCode: Int)
    /**
     * All three ad methods accept a null AdInfo, so implementations must handle calls with no ad
     * to show.
     */
    fun showAd(adInfo: AdInfo?)
    fun showAdDialog(adInfo: AdInfo?, show: Boolean)
    fun showAdWithTag(adInfo: AdInfo?, show: Boolean, tag: String?)
    /**
     * Returns nothing; the outcome arrives later through the Luban OnCompressListener callbacks.
     */
    fun compressImage(path: String, listener: OnCompressListener)
}
