package com.quaronia.finevideo.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.ui.widget.LoadingDialog
import top.zibin.luban.OnCompressListener
import unnamed.AdUtils
import unnamed.ImageCompressor

/**
 * 布局式 Activity 基类: the page gives its layout id; onCreate sets it, the page title, the status bar
 * (initStatusBar, by default initImmersionBar) and then calls initViews. The back key goes to
 * onBackPressedSupport, which by default closes the page through closePage.
 * Toasts, the loading dialog and simple alert dialogs are offered to pages and their fragments.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var dialog: AlertDialog? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        getPageTitle()?.let { title = it }
        initStatusBar()
        initViews(savedInstanceState)
    }

    open fun initViews(savedInstanceState: Bundle?) {}

    /** 状态栏，默认交给 initImmersionBar. */
    open fun initStatusBar() {
        initImmersionBar()
    }

    /** 默认: 状态栏涂 getStatusBarColorRes 的颜色. */
    open fun initImmersionBar() {
        window.statusBarColor = ContextCompat.getColor(this, getStatusBarColorRes())
    }

    @ColorRes
    open fun getStatusBarColorRes(): Int = android.R.color.transparent

    /** Colours the title bar, and the status bar with it. */
    fun setTitleBarColor(@ColorInt color: Int) {
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
        window.statusBarColor = color
    }

    /** 页面标题; null keeps the activity's label. */
    open fun getPageTitle(): String? = null

    // 埋点: the page-view event, its title and extra value.
    open fun getSensorEventId(): String? = null
    open fun getSensorTitle(): String? = null
    open fun getSensorExtra(): String? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackPressedSupport()
    }

    /** 返回键; by default closes the page. */
    open fun onBackPressedSupport() {
        closePage()
    }

    /** 关闭页面. */
    open fun closePage() {
        finish()
    }

    override fun onDestroy() {
        dismissDialog()
        dismissLoadingDialog()
        super.onDestroy()
    }

    fun getActivityContext(): Activity = this

    /** Compresses the image at imgPath; the result arrives through listener. */
    fun compressImage(imgPath: String, listener: OnCompressListener) {
        ImageCompressor.compress(this, imgPath, listener)
    }

    fun replaceFragment(@IdRes containerViewId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerViewId, fragment).commitAllowingStateLoss()
    }

    fun launchForResult(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    open fun getViewById(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    fun showToast(message: String?) {
        if (isValidText(message)) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes messageResId: Int) {
        showToast(getString(messageResId))
    }

    fun showShortToast(text: String) {
        showToast(text)
    }

    fun showLongToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun showMessageRes(@StringRes messageResId: Int) {
        showToast(messageResId)
    }

    fun showTip(tipText: String) {
        showToast(tipText)
    }

    /** A short snackbar; a clickable one carries an OK action that closes it. */
    fun showSnackbar(message: String?, clickable: Boolean) {
        val snackbar = Snackbar.make(window.decorView, message ?: "", Snackbar.LENGTH_SHORT)
        if (clickable) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
        snackbar.show()
    }

    fun getLoadingDialog(): LoadingDialog? = loadingDialog

    fun isLoading(): Boolean = loadingDialog?.isShowing == true

    fun showLoadingDialog(message: String? = null) {
        if (isFinishing || isDestroyed) return
        val loading = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        loading.setMessage(message)
        if (!loading.isShowing) loading.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showLoading() {
        showLoadingDialog()
    }

    fun hideLoading() {
        dismissLoadingDialog()
    }

    fun dismissDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    /** A list dialog of the string-array resource items. */
    fun showSingleChoice(title: String?, items: Int, listener: DialogInterface.OnClickListener?) {
        showBuiltDialog(AlertDialog.Builder(this).setItems(items, listener), title)
    }

    fun showChoiceDialog(title: String?, items: Array<String>, listener: DialogInterface.OnClickListener?) {
        showBuiltDialog(AlertDialog.Builder(this).setItems(items, listener), title)
    }

    /** Message dialog with a positive and, when its text is valid, a negative button. */
    fun showConfirmDialog(
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {
        val builder = AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveText, positiveListener)
        if (isValidText(negativeText)) builder.setNegativeButton(negativeText, negativeListener)
        showBuiltDialog(builder, null)
    }

    /** Titled message dialog with a positive and, when its text is valid, a negative button. */
    fun showDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(this).setMessage(message).setPositiveButton(positiveText, positiveListener)
        if (isValidText(negativeText)) builder.setNegativeButton(negativeText, negativeListener)
        showBuiltDialog(builder, title)
    }

    private fun showBuiltDialog(builder: AlertDialog.Builder, title: String?) {
        if (isFinishing || isDestroyed) return
        dismissDialog()
        if (isValidText(title)) builder.setTitle(title)
        dialog = builder.show()
    }

    fun isListNotEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()

    fun isListEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()

    /** null, "" and the text "null" count as no text. */
    fun isValidText(input: String?): Boolean = !TextUtils.isEmpty(input) && input != "null"

    fun isEmptyText(input: String?): Boolean = !isValidText(input)

    fun setText(textView: TextView, text: String?) {
        textView.text = if (isValidText(text)) text else ""
    }

    fun getText(textView: TextView): String = textView.text.toString().trim()

    /** Shows the title in the page's title bar, or the fallback when it is not valid text. */
    fun initTitle(title: String?, fallback: String) {
        this.title = if (isValidText(title)) title else fallback
    }

    fun logMessage(message: String) {
        Log.d(javaClass.simpleName, message)
    }

    val hostContext: Context get() = this

    val appContext: Context get() = applicationContext

    fun getContext(): Context = this

    /** Starts the intent, then closes this page when finishCurrent. */
    fun launch(intent: Intent, finishCurrent: Boolean = false) {
        startActivity(intent)
        if (finishCurrent) finish()
    }

    // The other names pages call the helpers above by.
    fun isNotEmptyList(list: List<*>?) = isListNotEmpty(list)
    fun isNotEmpty(list: List<*>?) = isListNotEmpty(list)
    fun isEmptyList(list: List<*>?) = isListEmpty(list)
    fun isNotEmptyString(input: String?) = isValidText(input)
    fun isNotNullOrEmpty(input: String?) = isValidText(input)
    fun isNotEmptyText(input: String?) = isValidText(input)
    fun isTextNotEmpty(input: String?) = isValidText(input)
    fun isEmptyString(input: String?) = isEmptyText(input)
    fun isNullOrEmpty(input: String?) = isEmptyText(input)
    fun showToastMessage(message: String?) = showToast(message)
    fun showToastText(message: String?) = showToast(message)
    fun showProgress() = showLoadingDialog()
    fun hideProgress() = dismissLoadingDialog()
    fun dismissLoading() = dismissLoadingDialog()
    fun showItemsDialog(items: Int, listener: DialogInterface.OnClickListener?) = showSingleChoice(null, items, listener)
    fun showSingleChoiceDialog(items: Int, listener: DialogInterface.OnClickListener?) = showSingleChoice(null, items, listener)
    fun showDialog(
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) = showConfirmDialog(message, positiveText, positiveListener, negativeText, negativeListener)
    fun showTipDialog(message: String?, buttonText: String?, listener: DialogInterface.OnClickListener?) =
        showConfirmDialog(message, buttonText, listener)
    fun initTitleBar(title: String?, fallback: String) = initTitle(title, fallback)
    fun setTitleText(title: String?) = initTitle(title, "")
    fun setToolbarTitle(title: String?) = initTitle(title, "")
    fun launchActivity(intent: Intent) = launch(intent)
    fun openActivity(intent: Intent) = launch(intent)
    fun launchPage(intent: Intent) = launch(intent)
    fun startIntent(intent: Intent) = launch(intent)
    fun startActivitySafely(intent: Intent) = launch(intent)
    fun startActivityWithAnim(intent: Intent, finishCurrent: Boolean) = launch(intent, finishCurrent)

    /** Opens an ad slot's link (AdUtils.getAdClickUrl) in the app that shows it; nothing when it has none. */
    fun openUrl(adInfo: AdInfo) {
        val url = AdUtils.getAdClickUrl(adInfo)
        if (!TextUtils.isEmpty(url)) launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
