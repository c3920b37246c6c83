/*
 * Runs a phone-number and SMS-code login screen that callers open for a result through the
 * companion openers, passing a boolean extra that switches its texts, close button, back and mask
 * behaviour and the source sent to tracking. initView fills the form and agreement text, and
 * initListener wires the clicks, a text watcher and the view model's error and login LiveData. A
 * code request checks the number and the network, disables the get-code button and runs a
 * 60-second timer that writes the time left onto the button until onFinish restores it. A confirm
 * click checks the number, code, network and agreement before it shows loading and calls
 * vm.doLogin2. The login LiveData then toasts, sets RESULT_OK and finishes, while the error
 * LiveData hides loading and toasts the message.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityLoginBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.ui.widget.dialog.ReadAgreementDialog
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.umeng.socialize.UMShareAPI
import java.lang.ref.WeakReference
import unnamed.AgreementNavigator
import unnamed.ClickUtils.ClickFilterHolder
import unnamed.StringUtils2
import unnamed.KeyboardHelper
import unnamed.VideoEffectTracker.LoginTrackerHolder
import unnamed.NetworkUtils3
import unnamed.PreferenceStore
import unnamed.ServiceLocator
import unnamed.StringCipher
import unnamed.ToastHelper

class LoginActivity : BaseVBActivity<ActivityLoginBinding, LoginVM>(), View.OnClickListener {

    /**
     * Counts down 60000 ms in 1000 ms steps, so it ticks about once a second for a minute. It is
     * started only from the get-code click after validation, and updateGetCodeButton(true) runs
     * just before start(), so the button stays disabled while it counts.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                // A tick can still arrive after finish(), and returning here keeps it from writing
                // into a closing screen.
                if (isFinishing) return
                // Each tick writes the formatted remaining time followed by a fixed decrypted
                // suffix. phoneWatcher reads this label before it changes the button's enabled
                // state.
                binding.tvLoginGetCode.text =
                    DateTimeUtils.formatMillis(millisUntilFinished) + StringCipher.decrypt("", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            // When the minute runs out, this re-enables the button and puts back the idle label.
            updateGetCodeButton(false)
        }
    }

    companion object {
        /**
         * Intent key read all through the activity. A true value selects the alternate texts and
         * source, always shows the close button, and lets back and the mask dismiss the screen. A
         * missing extra reads as false.
         */
        @JvmField
        val EXTRA_LOGIN_FLAG = StringCipher.decrypt("", "")

        /**
         * Puts true under a decrypted key and starts the screen with request code 1007 and no
         * transition animation, so the result reaches the caller's onActivityResult.
         */
        fun startFromActivityWithFlag(activity: Activity) {
            val intent = Intent().putExtra(StringCipher.decrypt("", ""), true)
            intent.setClass(activity, LoginActivity::class.java)
            activity.startActivityForResult(intent, 1007)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Same as the opener above, but it puts false and uses request code 1026.
         */
        fun startFromActivityWithoutFlag(activity: Activity) {
            val intent = Intent().putExtra(StringCipher.decrypt("", ""), false)
            intent.setClass(activity, LoginActivity::class.java).also {
                activity.startActivityForResult(it, 1026)
            }
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Starts the screen from the fragment's host activity, so the result goes to that
         * activity's onActivityResult rather than the fragment's. The start is skipped when the
         * fragment has no activity.
         */
        fun startFromFragmentWithoutFlag(fragment: Fragment) {
            val intent = Intent().putExtra(StringCipher.decrypt("", ""), false)
            fragment.activity?.apply {
                intent.setClass(this, LoginActivity::class.java).also {
                    startActivityForResult(it, 1026)
                }
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        /**
         * The fragment counterpart of startFromActivityWithFlag: it puts true and uses request
         * code 1007.
         */
        fun startFromFragmentWithFlag(fragment: Fragment) {
            val intent = Intent().putExtra(StringCipher.decrypt("", ""), true)
            fragment.activity?.apply {
                intent.setClass(this, LoginActivity::class.java).also {
                    startActivityForResult(it, 1007)
                }
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        /** Opens the login page from [activity]. */
        fun start(activity: Activity) = startFromActivityWithoutFlag(activity)

        fun launch(activity: Activity) = startFromActivityWithoutFlag(activity)

        fun launch(fragment: Fragment) = startFromFragmentWithoutFlag(fragment)

        /** These openers, as some screens reach them. */
        @JvmField
        val LAUNCHER: Companion = this
    }

    /**
     * Back leaves only when a stored preference is true or the intent flag is set. Otherwise the
     * press is swallowed and the screen stays.
     */
    override fun onBackPressedSupport() {
        if (PreferenceStore.getBoolean(StringCipher.decrypt("", ""), false) || intent.getBooleanExtra(EXTRA_LOGIN_FLAG, false)) {
            super.onBackPressedSupport()
        }
    }

    override fun initView() {
        // Zero equals View.VISIBLE, so this value is used below as the visible state of the close
        // button.
        val i = 0
        // Picks one of two text sets for the confirm button, title and content. Only the content
        // without the flag is parsed as HTML.
        if (intent.getBooleanExtra(EXTRA_LOGIN_FLAG, false)) {
            binding.tvConfirm.text = StringCipher.decrypt("", "")
            binding.tvTitle.text =
                StringCipher.decrypt("", "") + AppContext.instance.getString(R.string.app_name)
            binding.tvContent.text =
                StringCipher.decrypt("", "")
        } else {
            binding.tvConfirm.text = StringCipher.decrypt("", "")
            binding.tvTitle.text = StringCipher.decrypt("", "")
            binding.tvContent.text = Html.fromHtml(
                StringCipher.decrypt(
                    "",
                    ""
                )
            )
        }
        val showClose = PreferenceStore.getBoolean(StringCipher.decrypt("", ""), false)
        // Same rule as onBackPressedSupport: the close button shows when either the preference or
        // the flag is true.
        binding.ivLoginClose.visibility = if (showClose || intent.getBooleanExtra(
                EXTRA_LOGIN_FLAG,
                false
            )
        ) i else View.GONE
        // With vm.isAgreed the checkbox gets its check drawable, and otherwise its drawable is
        // removed. The confirm path asks for agreement only when isAgreed is true, so without it
        // an unchecked box never blocks login.
        if (vm.isAgreed) {
            binding.cbLoginBottomTips.setButtonDrawable(R.drawable.ic_agreement_check)
        } else {
            binding.cbLoginBottomTips.buttonDrawable = null
        }
        resetLoginForm()
        // The source is chosen from the flag before any tracking call, because trackPageInit below
        // and the click tracking in onClick both read it.
        vm.source = if (intent.getBooleanExtra(
                EXTRA_LOGIN_FLAG,
                false
            )
        ) StringCipher.decrypt("", "") else StringCipher.decrypt(
            "",
            ""
        )
        setupProtocolText()
        LoginTrackerHolder.trackPageInit(vm.source)
    }

    override fun initListener() {
        binding.mask.setOnClickListener(this)
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)

        // Both fields share one watcher, but it reads only the phone field. A change in either
        // field re-checks the same 11-character rule.
        binding.etLoginPhone.addTextChangedListener(phoneWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(phoneWatcher)

        // Both observers are tied to this activity's lifecycle, so they stop delivering once it is
        // destroyed.
        vm.errorLiveData.observe(this) {
            showErrorMessage(it)
        }
        vm.loginResultLiveData.observe(this) {
            onLoginSuccess(it)
        }
    }

    /**
     * Ends a successful login: it toasts, hides the loading started in onClick, sets RESULT_OK and
     * closes. Unlike the close paths, it attaches no extra to the result.
     */
    private fun onLoginSuccess(loginResponse: LoginResponse) {
        ToastHelper.showToast(
            StringCipher.decrypt("", ""),
            AppContext.instance
        )
        hideLoading()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Hides the loading shown before doLogin2 and toasts whatever message the view model posts.
     */
    private fun showErrorMessage(message: String) {
        hideLoading()
        ToastHelper.showToast(message, this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    /**
     * The keyboard is hidden before super.finish(), while the window token is still valid. The
     * zero transition afterwards removes the exit animation, which matches the openers.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun hideKeyboard() {
        val im = getSystemService(StringCipher.decrypt("", "")) as InputMethodManager
        im.hideSoftInputFromWindow(this.binding.root.windowToken, 0)
    }

    /**
     * Builds the agreement text from HTML so that its links become URLSpans, then replaces each
     * URLSpan with a LinkSpan over the same range. The transparent highlight removes the
     * pressed-link tint.
     */
    private fun setupProtocolText() {
        binding.cbLoginBottomTips.text = Html.fromHtml(
            StringCipher.decrypt("", "") + StringCipher.decrypt(
                "",
                ""
            ) + getString(R.string.text_login_phone_protocol) + StringCipher.decrypt(
                "",
                ""
            ) + StringCipher.decrypt("", "") + StringCipher.decrypt(
                "",
                ""
            ) + getString(R.string.text_login_phone_privacy)
        )
        binding.cbLoginBottomTips.highlightColor = Color.TRANSPARENT
        binding.cbLoginBottomTips.movementMethod = LinkMovementMethod.getInstance()
        val text = binding.cbLoginBottomTips.text
        val end = text.length
        // The cast holds because the movement method was set first, and that makes the view keep
        // its text as a Spannable.
        val spanned: Spannable = binding.cbLoginBottomTips.text as Spannable
        val list = spanned.getSpans(0, end, URLSpan::class.java)
        val ssb = SpannableStringBuilder(text)
        // clearSpans drops every span on the copy. Only the LinkSpans added below remain, at
        // offsets taken from the unchanged original text.
        ssb.clearSpans()
        for (span in list) {
            val url = span.url
            // currentFocus is read once, here during initView, and each span keeps that view,
            // which may be null.
            ssb.setSpan(
                LinkSpan(
                    url, this@LoginActivity,
                    currentFocus
                ), spanned.getSpanStart(span),
                spanned.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.cbLoginBottomTips.text = ssb
    }

    /**
     * Loads an int array by reflection, resolves those attributes against the current theme, and
     * passes the TypedArray to a static ActivityInfo method that is found by reflection. Any
     * exception along the way leaves the result false.
     */
    private fun queryActivityStyleFlag(): Boolean {
        var result = false
        try {
            val styleable = Class.forName(StringCipher.decrypt("", ""))
                .getField(StringCipher.decrypt("", "")).get(null) as IntArray
            val styles = obtainStyledAttributes(styleable)
            val m = ActivityInfo::class.java.getMethod(StringCipher.decrypt(
                "",
                ""
            ), TypedArray::class.java)
            m.isAccessible = true
            result = m.invoke(null, styles) as Boolean

            // Restore
            m.isAccessible = false
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Reads an ActivityInfo from a declared field of Activity by reflection and sets its
     * screenOrientation to unspecified. Failures are ignored, and the orientation stays as it was.
     */
    private fun fixOrientation(activity: Activity) {
        try {
            val f = Activity::class.java.getDeclaredField(StringCipher.decrypt(
                "",
                ""
            ))
            f.isAccessible = true
            val ai = f[activity] as ActivityInfo
            ai.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    /**
     * Puts the form back to phone entry: both fields are emptied, get-code is enabled with its
     * idle label, and the phone block is shown instead of the one-key block. clone, connect and
     * applyTo re-anchor the confirm button under the phone block while keeping the other
     * constraints.
     */
    private fun resetLoginForm() {
        binding.etLoginPhone.setText("")
        binding.etLoginPhoneCode.setText("")
        binding.tvLoginGetCode.isEnabled = true
        binding.tvLoginGetCode.text = (StringCipher.decrypt("", ""))
        binding.llOnekeyPhoneInfo.visibility = View.GONE
        binding.clLoginPhone.visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clDialogContainer)
        constraintSet.connect(
            com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP,
            R.id.cl_login_phone, ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.clDialogContainer)
    }

    /**
     * Starting only disables the button and leaves the label for the timer's ticks. Stopping
     * re-enables it and restores the idle label.
     */
    private fun updateGetCodeButton(isStart: Boolean) {
        if (isStart) {
            binding.tvLoginGetCode.setEnabled(false)
        } else {
            binding.tvLoginGetCode.setEnabled(true)
            binding.tvLoginGetCode.text = (StringCipher.decrypt("", ""))
        }
    }

    /**
     * Mirror of resetLoginForm's layout steps: it shows the one-key block, hides the phone block
     * and anchors the confirm button under the one-key block.
     */
    private fun showOnekeyLayout() {
        binding.llOnekeyPhoneInfo.visibility = View.VISIBLE
        binding.clLoginPhone.visibility = View.GONE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clDialogContainer)
        constraintSet.connect(
            com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP,
            R.id.ll_onekey_phone_info, ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.clDialogContainer)
    }

    /**
     * A fast repeat click is dropped early. Every exit, including each early return below, reports
     * the click once to the analytics helper.
     */
    override fun onClick(v: View?) {
        if (ClickFilterHolder.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            R.id.mask -> {
                // The mask dismisses the screen only when the flag is set.
                if (intent.getBooleanExtra(EXTRA_LOGIN_FLAG, false)) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(StringCipher.decrypt("", ""), true))
                    finish()
                }
            }
            // Close always dismisses, returning RESULT_OK with a boolean extra so the caller can
            // tell it apart from a login.
            com.obbetor.camera.R.id.iv_login_close -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(StringCipher.decrypt("", ""), true))
                finish()
            }
            // Repeats resetLoginForm's steps inline.
            R.id.tv_change_phone -> {
                binding.etLoginPhone.setText("")
                binding.etLoginPhoneCode.setText("")
                binding.tvLoginGetCode.isEnabled = true
                binding.tvLoginGetCode.text = StringCipher.decrypt("", "")
                binding.clLoginPhone.visibility = View.VISIBLE
                binding.llOnekeyPhoneInfo.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clDialogContainer)
                constraintSet.connect(
                    com.quaronia.base.R.id.tv_confirm, ConstraintSet.TOP,
                    R.id.cl_login_phone, ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(binding.clDialogContainer)
            }
            R.id.tv_login_get_code -> {
                LoginTrackerHolder.trackClick(
                    vm.source,
                    StringCipher.decrypt("", "")
                )
                // The number must match RegexUtils' exact mobile pattern before any code is
                // requested.
                if (!RegexUtils.isMobileExact(binding.etLoginPhone.text)) {
                    ToastHelper.showToastRes(R.string.toast_login_input_correct_phone, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                if (!NetworkUtils3.isActiveNetworkConnected(AppContext.instance)) {
                    ToastHelper.showToastRes(R.string.toast_network_error, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // The toast and the countdown start before the request is sent, and the request's
                // outcome is not awaited here.
                ToastHelper.showToastRes(R.string.text_login_message_sended, this)
                updateGetCodeButton(true)
                countDownTimer.start()
                vm.requestCode(binding.etLoginPhone.text.toString())
            }
            com.quaronia.base.R.id.tv_confirm -> {
                // pageId is set from the flag on every confirm click, before the layout check, and
                // is then used for tracking.
                vm.pageId = if (intent.getBooleanExtra(EXTRA_LOGIN_FLAG, false)
                ) StringCipher.decrypt("", "")
                else StringCipher.decrypt("", "")
                // Confirm acts only while the phone block is visible. With the one-key block
                // showing, the click is just tracked.
                if (binding.clLoginPhone.visibility == View.VISIBLE) {
                    KeyboardHelper.hideKeyboard(this@LoginActivity, currentFocus)
                    LoginTrackerHolder.trackClick(vm.source, vm.pageId)
                    val phone = binding.etLoginPhone.text.toString()
                    val code = binding.etLoginPhoneCode.text.toString()
                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastHelper.showToastRes(R.string.toast_login_input_correct_phone, this@LoginActivity)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    if (StringUtils2.isEmpty(code)) {
                        ToastHelper.showToastRes(R.string.toast_login_input_correct_code, this@LoginActivity)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    if (!NetworkUtils3.isActiveNetworkConnected(
                                    AppContext.instance
                            )
                    ) {
                        ToastHelper.showToastRes(R.string.toast_network_error, this@LoginActivity)
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // The dialog is shown only when the box is unchecked and vm.isAgreed is true.
                    // Login waits until the dialog calls back.
                    if (!binding.cbLoginBottomTips.isChecked && vm.isAgreed) {
                        showAgreementDialog(v!!)
                        LoginTrackerHolder.trackEvent(StringCipher.decrypt("", ""))
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    showLoading()
                    vm.doLogin2(phone, code)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * When the user agrees, the box is checked and the confirm view is clicked again. That re-runs
     * every check in onClick, and this time the agreement check passes.
     */
    private fun showAgreementDialog(confirmView: View) {
        ReadAgreementDialog(this@LoginActivity, object: ReadAgreementDialog.Callback {
            override fun onAgree() {
                if (isFinishing || isDestroyed) return
                binding.cbLoginBottomTips.isChecked = true
                confirmView.performClick()
            }
        })
            .showDialog()
    }

    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, a 10-character number disables get-code and an 11-character one enables
            // it. The enabled state is left alone while the label contains a decrypted marker.
            val isLength11 = binding.etLoginPhone.text.length == 11
            if (!binding.tvLoginGetCode.text.contains(StringCipher.decrypt("", ""))) {
                binding.tvLoginGetCode.setEnabled(if (isLength11) true else false)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Keeps the context only through a WeakReference, so the span does not keep the activity
     * reachable. Once the context is gone, a click only reports to tracking.
     */
    private class LinkSpan constructor(
        private val clickString: String,
        mContext: Context,
        private val currentFocus: View?
    ) : ClickableSpan() {
        private var ref: WeakReference<Context>? = null

        init {
            ref = WeakReference(mContext)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = Color.parseColor(StringCipher.decrypt("", ""))
        }

        override fun onClick(widget: View) {
            // The span's URL is compared with two decrypted values. A match opens the user
            // agreement or the privacy page through the navigator from ServiceLocator, and any
            // other URL is only tracked.
            if (clickString == StringCipher.decrypt("", "")) {
                ref?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, currentFocus)
                    // If ServiceLocator has no navigator, the ?. call opens nothing.
                    ServiceLocator.get(AgreementNavigator::class.java)?.openUserAgreement(it)
                }
            } else if (clickString == StringCipher.decrypt("", "")) {
                ref?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, currentFocus)
                    ServiceLocator.get(AgreementNavigator::class.java)?.openPrivacyAgreement(it)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs only on API 26 and only when the reflective style query returns true. It comes
        // before super.onCreate, so the orientation change is in place before the base class sets
        // up the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && queryActivityStyleFlag()) {
            fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the UMShareAPI instance for this activity after the base class teardown.
        UMShareAPI.get(this).release()
    }
}
