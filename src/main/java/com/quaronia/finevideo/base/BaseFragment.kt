/*
 * Base fragment that hands toasts, loading indicators, choice dialogs, snackbars, ads and
 * navigation to its host activity, and builds its own alert dialogs. onAttach stores the host as
 * mActivity. Most forwarding methods act only when that host is a BaseActivity, and ad methods
 * accept any ActivityDialogHost. With any other host they do nothing or return null or false.
 * Subclasses give the layout id for onCreateView and do their setup in initView, which runs once
 * from onLazyInitView; later re-shows after being hidden go to lazyLoad. The alert builders share
 * one mDialog slot, and a findViewById cache is emptied when the view is destroyed.
 */
package com.quaronia.finevideo.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface.OnClickListener
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.ui.widget.LoadingDialog
import me.yokeyword.fragmentation.SupportFragment
import top.zibin.luban.OnCompressListener
import unnamed.ActivityDialogHost
import unnamed.ScreenUtils
import unnamed.UserSessionManager

/**
 * Subclasses must supply getLayoutId, getPageName, getPageTitle and initView. The status bar setup
 * runs on every visible transition unless isImmersionBarEnabled is overridden to return false.
 */
abstract class BaseFragment : SupportFragment(), ActivityDialogHost {
    /**
     * Host activity stored in onAttach and read by every forwarding method, so calls made before
     * the first attach do nothing.
     */
    var mActivity: Activity? = null
    /**
     * Root view inflated in onCreateView; findView reads it directly, while getViewById goes
     * through getView().
     */
    var mRootView: View? = null
    var mLastTime: Long = 0
    /**
     * Single dialog slot shared by showAlertDialog, showAlertDialogWithNegative and
     * showFullDialog. Each one dismisses a still-showing dialog here before storing its own, so at
     * most one of them is visible at a time.
     */
    var mDialog: AlertDialog? = null
    abstract fun getLayoutId(): Int

    abstract fun getPageName(): String?
    abstract fun getPageTitle(): String?
    abstract fun initView(savedInstanceState: Bundle?)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached with a context that is not an
        // Activity.
        mActivity = context as Activity
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initView(savedInstanceState)
        // Cleared only after initView returns, so onHiddenChanged cannot call lazyLoad before the
        // first initialization has finished.
        mFirstLoad = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the view is also kept in mRootView for findView.
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing them keeps getViewById from
        // handing them out after the view is recreated.
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar state that ImmersionBar.with(this) created in
        // initImmersionBar.
        ImmersionBar.destroy(this)
    }


    // 可见时是否初始化沉浸式状态栏,默认为 true
    open val isImmersionBarEnabled: Boolean
        get() = true

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Example: the first display runs initView and sets mFirstLoad to false; hiding and then
        // showing again calls lazyLoad, while the hide itself (hidden = true) never does.
        if (!mFirstLoad && !hidden) {
            lazyLoad()
        }
    }

    /**
     * 非首次加载且 Fragment 重新显示时调用,子类按需重写.
     */
    open fun lazyLoad() {}
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs on every visible transition, not only the first, so the status bar is styled again
        // each time this page returns to the front.
        if (isImmersionBarEnabled) {
            initImmersionBar()
        }
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    fun getStringRes(@StringRes stringResId: Int): String {
        // Resolves through AppContext.instance rather than mActivity, so it does not depend on the
        // fragment having a host.
        return AppContext.instance.getString(
            stringResId
        )
    }

    // showShortToast 短显示
    override fun showShortToast(text: String) {
        // As in the other forwarding methods, a host that is not a BaseActivity turns this into a
        // no-op.
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showShortToast(text)
        }
    }

    // showLongToast 长显示
    override fun showLongToast(log: String) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showLongToast(log)
        }
    }

    // showMessageRes 显示信息
    override fun showMessageRes(messageResId: Int) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showMessageRes(messageResId)
        }
    }

    // showTip 显示文本信息
    override fun showTip(tipText: String) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showTip(tipText)
        }
    }

    override fun showLoadingDialog() {
        showLoadingDialog(null)
    }

    fun showLoadingDialog(message: String?) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showLoadingDialog(message)
        }
    }

    override fun compressImage(imgPath: String, listener: OnCompressListener) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).compressImage(imgPath, listener)
        }
    }

    override fun dismissDialog() {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).dismissDialog()
        }
    }

    override fun showDialog(title: String?, message: String?, listener: OnClickListener?) {
        // Confirm-only dialog: negativeText is null, which isValidText rejects, so no negative
        // button is added.
        showFullDialog(title, message, getStringRes(R.string.confirm), listener, null, null)
    }

     fun showAlertDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        listener: OnClickListener?
    ) {
        // Returns without showing anything when the host is finishing or destroyed;
        // requireActivity itself throws IllegalStateException if the fragment is not attached.
        if (requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // A visible dialog is dismissed before mDialog is overwritten, so the old one does not
        // stay on screen without a reference.
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(requireActivity())
        // The title is skipped for null, for empty text and for the literal "null", so such a
        // dialog shows no title.
        if (isValidText(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setPositiveButton(positiveButton, listener)
        // Not cancelable: the back button and taps outside the dialog do not close it, so the user
        // has to press a button.
        builder.setCancelable(false)
        mDialog = builder.create()
        mDialog?.show()
        val window = mDialog?.window
        val layoutParams: WindowManager.LayoutParams? =
            window?.getAttributes()
        // Width is the screen width minus ScreenUtils.dp2px(10f) on each side; e.g. a 1080 px
        // screen with dp2px(10f) = 30 gives 1020 px, centered.
        layoutParams?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10f) * 2
        layoutParams?.gravity = Gravity.CENTER

        // FLAG_SECURE is added only when UserSessionManager.instance.isNonVipAdEligible() returns
        // true; otherwise the window flags stay unchanged.
        if(UserSessionManager.instance.isNonVipAdEligible()){
            // 禁止截屏
            layoutParams?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_SECURE }
        }
        val dialogWindow = mDialog?.window
        // Assigning the edited params back to the window applies the width, gravity and flag to
        // the dialog that is already showing.
        dialogWindow?.attributes = layoutParams
    }

    /**
     * Works like showAlertDialog but adds a negative button when negativeText passes isValidText;
     * the dialog is still not cancelable.
     */
    fun showAlertDialogWithNegative(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: OnClickListener?,
        negativeText: String?,
        negativeListener: OnClickListener?
    ) {
        if (requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(requireActivity())
        if (isValidText(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setPositiveButton(positiveText, positiveListener)
        builder.setCancelable(false)
        if (isValidText(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        mDialog = builder.create()
        mDialog?.show()
        val window = mDialog?.window
        val layoutParams: WindowManager.LayoutParams? =
            window?.getAttributes()
        layoutParams?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10f) * 2
        layoutParams?.gravity = Gravity.CENTER

        if(UserSessionManager.instance.isNonVipAdEligible()){
            // 禁止截屏
            layoutParams?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_SECURE }
        }
        val dialogWindow = mDialog?.window
        dialogWindow?.attributes = layoutParams
    }

    /**
     * Unlike the two builders above, it leaves the dialog cancelable. It also adds FLAG_SECURE
     * through window.addFlags after the params have been assigned, instead of setting the flag in
     * the params beforehand.
     */
    override fun showFullDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: OnClickListener?,
        negativeText: String?,
        negativeListener: OnClickListener?
    ) {
        if (requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        if (mDialog != null && mDialog!!.isShowing) {
            mDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(requireActivity())
        if (isValidText(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setPositiveButton(positiveText, positiveListener)
        if (isValidText(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        mDialog = builder.create()
        mDialog?.show()
        val window = mDialog?.window
        val layoutParams: WindowManager.LayoutParams? =
            window?.getAttributes()

        layoutParams?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(10f) * 2

        layoutParams?.gravity = Gravity.CENTER
        val dialogWindow = mDialog?.window
        dialogWindow?.attributes = layoutParams
        if(UserSessionManager.instance.isNonVipAdEligible()){
            // 禁止截屏
            mDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        mDialog?.window?.attributes = layoutParams
    }

    override fun showConfirmDialog(
        message: String?,
        positiveText: String?,
        listener: OnClickListener?
    ) {
        showFullDialog(null, message, positiveText, listener, null, null)
    }

    override fun showTitledDialog(
        title: String?,
        message: String?,
        confirmText: String?,
        listener: OnClickListener?
    ) {
        showFullDialog(title, message, confirmText, listener, null, null)
    }

    override fun showThreeButtonDialog(
        message: String?,
        positiveText: String?,
        positiveListener: OnClickListener?,
        negativeText: String?,
        negativeListener: OnClickListener?
    ) {
        // The empty title fails isValidText, so this dialog shows no title, the same result as
        // passing null.
        showFullDialog("", message, positiveText, positiveListener, negativeText, negativeListener)
    }

    override fun showTwoButtonDialog(
        message: String?,
        positiveText: String?,
        positiveListener: OnClickListener?,
        negativeListener: OnClickListener?
    ) {
        // The negative label is the cancel string resource, so a cancel button appears next to the
        // positive one.
        showFullDialog(null, message, positiveText, positiveListener, getStringRes(R.string.cancel), negativeListener)
    }

    override fun showQuestionDialog(
        title: String?, message: String?,
        positiveListener: OnClickListener?, negativeListener: OnClickListener?
    ) {
        showFullDialog(
            title, message,
            getStringRes(R.string.confirm), positiveListener,
            getStringRes(R.string.cancel), negativeListener
        )
    }

    override fun showNeutralDialog(message: String?, listener: OnClickListener?) {
        showFullDialog(null, message, getStringRes(R.string.confirm), listener, null, null)
    }

    // 入参字符串数组
    override fun showItemsDialog(items: Array<String>, listener: OnClickListener?) {
        // Forwarded as an untitled choice dialog, which appears only with a BaseActivity host.
        showChoiceDialog(null, items, listener)
    }

    // showSingleChoice 入参为资源 id
    override fun showSingleChoice(title: String?, items: Int,
                                  listener: OnClickListener?) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showSingleChoice(title, items, listener)
        }
    }

    // showDialogRes 入参为资源 id
    override fun showDialogRes(items: Int, listener: OnClickListener?) {
        // Untitled single-choice list taken from an array resource id.
        showSingleChoice(null, items, listener)
    }

    // showChoiceDialog 入参为字符串数组
    override fun showChoiceDialog(
        title: String?, items: Array<String>,
        listener: OnClickListener?
    ) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showChoiceDialog(title, items, listener)
        }
    }

    // showSnackbar
    override fun showSnackbar(msg: String?, clickable: Boolean) {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).showSnackbar(
                msg,
                clickable
            )
        }
    }

    // loadingDialog
    override val loadingDialog: LoadingDialog?
        // Null without a BaseActivity host. isLoading likewise returns false in that case.
        get() = if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).getLoadingDialog()
        } else null
    // startActivity 跳转页面的方法
    override fun startActivity(intent: Intent, backPrevious: Boolean) {
        // Starts the intent first and then finishes the host when backPrevious is true; with no
        // host, both steps are skipped.
        mActivity?.startActivity(intent)
        if (backPrevious) {
            mActivity?.finish()
        }
    }

    fun buyVipActivity(
        target: Fragment,
        containerViewId: Int,
        tag: String?,
        anim: Int,
        exitAnim: String? = null,
        popAnim: Int = -1,
        popExitAnim: String? = null
    ) {
        // Replaces the content of containerViewId with target through the host BaseActivity; any
        // other host leaves the screen unchanged.
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).replaceFragment(containerViewId, target)
        }
    }

    // navigateTo
    override fun navigateTo(tagetClass: Class<*>, finishCurrent: Boolean) {
        // The intent uses the host activity as its context, and finishCurrent finishes the host
        // activity itself, not only this fragment.
        mActivity?.let { activity ->
            activity.startActivity(Intent(activity, tagetClass))
        }
        if (finishCurrent) {
            mActivity?.finish()
        }
    }

    // openActivity
    fun openActivity(targetClass: Class<*>) {
        mActivity?.let {
            it.startActivity(Intent(it, targetClass))
        }
    }

    // launchIntent 通过 Intent 启动界面
    fun launchIntent(service: Intent) {
        mActivity?.startActivity(service)
    }

    override fun navigateAndFinish(cls: Class<*>) {
        navigateTo(cls, true)
    }

    override fun startService(intent: Intent) {
        mActivity?.startService(intent)
    }

    // startForResult 有返回值 跳转界面
    fun startForResult(intent: Intent, requestCode: Int) {
        // Goes through mActivity, so the result comes back to the host activity's onActivityResult
        // rather than to this fragment's.
        mActivity?.startActivityForResult(intent, requestCode)
    }

    // startActivityForResultClass 带有类的参数
    override fun startActivityForResultClass(targetClass: Class<*>, requestCode: Int) {
        mActivity?.let {
            it.startActivityForResult(Intent(it, targetClass), requestCode)
        }
    }

    // dismissLoadingDialog
    override fun dismissLoadingDialog() {
        if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).dismissLoadingDialog()
        }
    }

    // showAd
    override fun showAd(adInfo: AdInfo?) {
        // Call chain: showAd calls showAdDialog(adInfo, true), which calls showAdWithTag with a
        // null tag.
        showAdDialog(adInfo, true)
    }

    // showAdDialog
    override fun showAdDialog(adInfo: AdInfo?, shouldShow: Boolean) {
        showAdWithTag(adInfo, shouldShow, null)
    }

    // showAdWithTag: the ad is shown by a host that can show one
    override fun showAdWithTag(adInfo: AdInfo?, shouldShow: Boolean, tag: String?) {
        if (mActivity is ActivityDialogHost) {
            (mActivity as ActivityDialogHost).showAdWithTag(adInfo, shouldShow, tag)
        }
    }

    fun showAdWithTagUnused() {

    }

    fun emptyHook() {

    }

    // isListNotEmpty
    override fun isListNotEmpty(list: List<*>?): Boolean {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            baseActivity.isListNotEmpty(list)
        }
        // The result is computed here whatever the host is: a null list or a size of 0 gives
        // false.
        return list != null && list.size > 0
    }

    // isListEmpty
    override fun isListEmpty(list: List<*>?): Boolean {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            baseActivity.isListEmpty(list)
        }
        return list == null || list.isEmpty()
    }

    // isValidText
    override fun isValidText(input: String?): Boolean {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            baseActivity.isValidText(input)
        }
        // Rejects null, "" and the literal string "null"; e.g. "abc" gives true, while "null" and
        // "" give false.
        return !TextUtils.isEmpty(input) && input != "null"
    }

    // isEmptyText
    override fun isEmptyText(input: String?): Boolean {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            baseActivity.isEmptyText(input)
        }
        // The exact negation of isValidText for every input.
        return TextUtils.isEmpty(input) || input == "null"
    }

    // setText
    override fun setText(tv: TextView, text: String) {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            baseActivity.setText(tv, text)
        }
    }


    // 获取文本内容
    override fun getText(editText: TextView): String? {
        if (mActivity is BaseActivity) {
            val baseActivity: BaseActivity = mActivity as BaseActivity
            // Without a BaseActivity host the text is not read and null is returned.
            return baseActivity.getText(editText)
        }
        return null
    }

    /**
     * 获取宿主 Activity
     */
    fun getHostActivity(): Activity? {
        return mActivity
    }

    fun currentActivity(): Activity? {
        return mActivity
    }

    open fun getViewById(id: Int): View? {
        // Checks the cache first. On a miss it searches getView() and caches only non-null
        // results, so a missing id is searched again on every call, and null comes back when there
        // is no view.
        var view = mViewCache[id]
        if (view == null) {
            val currentView = getView()
            if (currentView != null) {
                view = currentView.findViewById(id)
                if (view != null) {
                    mViewCache[id] = view
                    return view
                }
            }
            view = null
        }
        return view
    }

    open fun clearViewCache() {
        mViewCache.clear()
    }
    private fun getClassName(): String {
        return javaClass.name
    }

    fun <T : View> findView(@IdRes id: Int): T {
        // Each !! throws NullPointerException: the first before onCreateView, when mRootView is
        // still null, and the second when the id is not in the layout.
        return mRootView!!.findViewById<T>(id)!!
    }

    /**
     * Flag for the first time the fragment loading
     */
    var mFirstLoad = true
    /**
     * Keyed by view id and filled only by getViewById; clearViewCache empties it from
     * onDestroyView.
     */
    var mViewCache: MutableMap<Int, View> = LinkedHashMap()
    override fun isLoading(): Boolean {
        return if (mActivity is BaseActivity) {
            (mActivity as BaseActivity).isLoading()
        } else false
    }

}
