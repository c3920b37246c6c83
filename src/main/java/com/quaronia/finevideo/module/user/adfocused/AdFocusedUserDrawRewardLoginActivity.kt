/*
 * Hosts a verification-code login screen, opened by start() for a result, with a phone-number form
 * and a one-key bind layout that share one login button. initListener wires all clicks into
 * onClick and observes the view model's errorLiveData and loginResult, so a request started here
 * ends in showError or onLoginSuccess. The get-code path disables tvLoginGetCode and starts
 * countDownTimer, and onFinish re-enables it. While the countdown runs, phoneInputWatcher leaves
 * the button's enabled state alone. Whether back, the mask and the close button may dismiss the
 * screen is decided by the view model's isVipLoginPopNeeded().
 */
package com.quaronia.finevideo.module.user.adfocused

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
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserDrawRewardLoginBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import com.umeng.socialize.UMShareAPI
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import unnamed.AgreementNavigator
import unnamed.ClickUtils
import unnamed.KeyboardUtils
import unnamed.NetworkUtils3
import unnamed.ServiceLocator
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.VideoEffectTracker

/**
 * 广告关注用户-抽奖-未登录时登录，弹出的activity
 */
class AdFocusedUserDrawRewardLoginActivity :
    BaseVBActivity<ActivityAdFocusedUserDrawRewardLoginBinding, AdFocusedUserDrawRewardLoginVM>(),
    View.OnClickListener {


    /**
     * Runs for 60000 ms and ticks every 1000 ms, so the label shows the remaining time about 60
     * times before onFinish resets the button. start() on a timer that is already running restarts
     * it from 60 s.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                // A tick can still arrive after finish() has been called, so the view is not
                // written to once the activity is finishing.
                if (isFinishing) {
                    return
                }
                val time = DateTimeUtils.formatDuration(millisUntilFinished) +
                        StringDecoder.decode("", "")
                getBinding().tvLoginGetCode.text = time
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        override fun onFinish() {
            updateGetCodeButton(false)
        }
    }

    /**
     * Attached to both the phone field and the code field, so typing in either one re-checks the
     * phone length. The length is always read from etLoginPhone, whichever field changed.
     */
    val phoneInputWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneSize = getBinding().etLoginPhone.text?.length
            // While the button text contains the decoded marker, the enabled state is left as it
            // is. Otherwise the button is enabled only at exactly 11 characters, so 10 or 12
            // characters disable it.
            if (!getBinding().tvLoginGetCode.text.contains(StringDecoder.decode("", ""))) {
                getBinding().tvLoginGetCode.isEnabled = phoneSize != null && phoneSize == 11
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {

        val EXTRA_KEY = StringDecoder.decode("", "")

        /**
         * Passes a boolean extra of true and request code 1007. The caller's onActivityResult
         * receives RESULT_OK from onLoginSuccess, the mask or the close button.
         */
        fun start(activity: Activity) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), true)
                .setClass(
                    activity,
                    AdFocusedUserDrawRewardLoginActivity::class.java
                )
            activity.startActivityForResult(intent, 1007)
            // A zero animation pair removes the enter transition, and finish() does the same for
            // the exit.
            activity.overridePendingTransition(0, 0)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs only on API 26 and only when the theme reports translucency. The requested
        // orientation is cleared before super.onCreate, because that release rejects a fixed
        // orientation on a translucent activity while it is being created.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent) {
            fixOrientationForOreo(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share SDK's hold on this activity after the base class has torn down.
        UMShareAPI.get(this).release()
    }

    override fun onBackPressedSupport() {
        // When isVipLoginPopNeeded() is false, back is swallowed, and the user can leave only by
        // logging in.
        if (getViewModel().isVipLoginPopNeeded()) {
            super.onBackPressedSupport()
        }
    }

    override fun initData() {
        // The close button is only made visible here. Its hidden state comes from the layout.
        if (getViewModel().isVipLoginPopNeeded()) {
            getBinding().ivBtnClose.visibility = View.VISIBLE
        }
        // The tip text is parsed as HTML, so tags in the decoded string render as styling and not
        // as literal text.
        getBinding().tvBindVipTip.text = Html.fromHtml(StringDecoder.decode("", ""))
        //重置手机布局
        resetPhoneLayout()
        //跟踪登录页面浏览
        VideoEffectTracker.LoginTrackerHolder.trackPageView(getViewModel().showPhonePage)
    }



    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initListener() {
        // Every clickable view routes to onClick, which applies one fast-click filter for all of
        // them.
        getBinding().mask.setOnClickListener(this)
        getBinding().ivBtnClose.setOnClickListener(this)
        getBinding().tvChangePhone.setOnClickListener(this)
        getBinding().ivBtnLogin.setOnClickListener(this)
        getBinding().tvLoginGetCode.setOnClickListener(this)
        getBinding().etLoginPhone.addTextChangedListener(phoneInputWatcher)
        getBinding().etLoginPhoneCode.addTextChangedListener(phoneInputWatcher)
        // LiveData observers are bound to this activity's lifecycle. They end the loading state
        // that the login button started.
        getViewModel().errorLiveData.observe(this) {
            showError(it)
        }
        getViewModel().loginResult.observe(this) {
            onLoginSuccess(it)
        }
    }

    override fun finish() {
        // The keyboard is hidden before super.finish, while the root view still has a window token
        // to pass to the input manager.
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * 通过反射清除 Activity 请求的屏幕方向
     */
    fun fixOrientationForOreo(activity: Activity) {
        // The field name is decoded at runtime and read by reflection. Any failure, such as a
        // missing field or a wrong cast, is swallowed, and the orientation is left unchanged.
        try {
            val field = Activity::class.java.getDeclaredField(StringDecoder.decode("", ""))
            field.isAccessible = true
            val info = field.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignored: Exception) {
        }
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        // The service name is decoded at runtime, and the result is cast to InputMethodManager.
        val keyboardManager =
            getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        keyboardManager.hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    /**
     * Loads a class and a static int array by decoded names, resolves them as styled attributes,
     * and calls a static ActivityInfo method that takes a TypedArray. Any reflective failure
     * leaves the result false.
     */
    val isTranslucent: Boolean
        get() {
            var translucent = false
            try {
                val clazz = Class.forName(StringDecoder.decode("", ""))
                val field: Field = clazz.getField(StringDecoder.decode("", ""))
                val ints = field.get(null) as IntArray
                val ta = obtainStyledAttributes(ints)
                val method = ActivityInfo::class.java.getMethod(
                    StringDecoder.decode("", ""),
                    TypedArray::class.java
                )
                method.isAccessible = true
                translucent = method.invoke(null, ta) as Boolean
                method.isAccessible = false
            } catch (ignored: Exception) {
            }
            return translucent
        }


    /**
     * 更新获取验证码按钮显示
     */
    fun updateGetCodeButton(isSending: Boolean) {
        // Sending only disables the button and keeps its text, because the countdown writes the
        // label from then on. Passing false restores both the enabled state and the default label.
        if (isSending) {
            getBinding().tvLoginGetCode.isEnabled = false
        } else {
            getBinding().tvLoginGetCode.isEnabled = true
            getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    /**
     * 显示错误信息
     */
    private fun showError(message: String) {
        // Clears the loading shown by the login path, then toasts the message from errorLiveData.
        hideLoading()
        ToastUtils2.showToast(message, this)
    }

    /**
     * 用户登录成功
     */
    private fun onLoginSuccess(loginResponse: LoginResponse) {
        // The toast uses the application context, because the activity finishes right after
        // showing it.
        ToastUtils2.showToast(StringDecoder.decode("", ""), AppContext.instance)
        hideLoading()
        // Result OK with no data intent, unlike the mask and close paths, which add a boolean
        // extra.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 显示一键绑定布局
     */
    fun showOneKeyLayout() {
        getBinding().llOnekeyPhoneInfo.visibility = View.VISIBLE
        getBinding().clLoginPhone.visibility = View.GONE
        // Shows the one-key layout. Because clLoginPhone becomes GONE, the login button's phone
        // branch in onClick is skipped.
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_one_key_bind)
    }

    /**
     * 重置手机登录
     */
    fun resetPhoneLayout() {
        // Clearing both fields triggers phoneInputWatcher. Setting the enabled state and label
        // afterwards makes them win over whatever the watcher computed.
        getBinding().etLoginPhone.setText("")
        getBinding().etLoginPhoneCode.setText("")
        getBinding().tvLoginGetCode.isEnabled = true
        getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
        getBinding().llOnekeyPhoneInfo.visibility = View.GONE
        getBinding().clLoginPhone.visibility = View.VISIBLE
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_register_and_login)
    }

    override fun onClick(v: View?) {
        // A rapid repeat click is dropped before any branch runs, including the close and mask
        // branches.
        if (ClickUtils.ClickFilterHolder.isFastClick()) return
        when (v?.id) {
            R.id.mask -> {
                // The mask closes the screen only under the same condition that shows the close
                // button.
                if (getViewModel().isVipLoginPopNeeded()) {
                    //登录页面结果
                    val result = if (getBinding().clLoginPhone.visibility == View.VISIBLE) {
                        StringDecoder.decode("", "")
                    } else {
                        StringDecoder.decode("", "")
                    }
                    //跟踪登录
                    VideoEffectTracker.LoginTrackerHolder.trackClick(
                        getViewModel().showPhonePage + result,
                        StringDecoder.decode("", ""),
                        null
                    )
                    //返回
                    setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                    finish()
                }
            }
            getBinding().ivBtnClose.id -> {
                // The close button returns without tracking and without checking the view model.
                setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                finish()
            }
            //更换手机号
            R.id.tv_change_phone -> {
                // Does the same as resetPhoneLayout, except that the login button image is kept.
                getBinding().etLoginPhone.setText("")
                getBinding().etLoginPhoneCode.setText("")
                getBinding().tvLoginGetCode.isEnabled = true
                getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")

                getBinding().clLoginPhone.visibility = View.VISIBLE
                getBinding().llOnekeyPhoneInfo.visibility = View.GONE
            }
            //获取登录验证码
            R.id.tv_login_get_code -> {
                VideoEffectTracker.LoginTrackerHolder.trackInputFocus(
                    getViewModel().showPhonePage,
                    StringDecoder.decode("", "")
                )
                //校验手机号码
                if (!RegexUtils.isMobileExact(getBinding().etLoginPhone.text)) {
                    ToastUtils2.showToast(R.string.toast_login_input_correct_phone, this)
                    return
                }
                if (!NetworkUtils3.isActiveNetworkConnected(AppContext.instance)) {
                    ToastUtils2.showToast(R.string.toast_network_error, this)
                    return
                }
                //发送验证码
                ToastUtils2.showToast(R.string.text_login_message_sended, this)
                // The button is disabled and the countdown started before the request goes out, so
                // a failing request still runs the full 60 s.
                updateGetCodeButton(true)
                countDownTimer.start()
                //发送短信
                getViewModel().requestAuthCode(getBinding().etLoginPhone.text.toString())
            }
            getBinding().ivBtnLogin.id -> {
                // Absent extras default to false. The view model's authCode is then set from one
                // of two decoded values.
                val hasExtraFlag = intent.getBooleanExtra(EXTRA_KEY, false)

                getViewModel().authCode = if (hasExtraFlag) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                // The phone branch runs only while clLoginPhone is visible. With the one-key
                // layout showing, this click only sets authCode.
                if (getBinding().clLoginPhone.visibility == View.VISIBLE) {
                    //手机号码登录
                    KeyboardUtils.hideKeyboard(this, currentFocus)
                    val phone = getBinding().etLoginPhone.text.toString()
                    val code = getBinding().etLoginPhoneCode.text.toString()
                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils2.showToast(R.string.toast_login_input_correct_phone, this)
                        return
                    }
                    // Checks run in the order phone, code, network, and the first failure shows
                    // its toast and stops.
                    if (StringUtils2.isInvalidCode(code)) {
                        ToastUtils2.showToast(R.string.toast_login_input_correct_code, this)
                        return
                    }
                    if (!NetworkUtils3.isActiveNetworkConnected(AppContext.instance)) {
                        ToastUtils2.showToast(R.string.toast_network_error, this)
                        return
                    }
                    //进行登录
                    showLoading()
                    getViewModel().loginByPhone(phone, code)
                    //跟踪点击登录按钮
                    VideoEffectTracker.LoginTrackerHolder.trackClick(
                        getViewModel().showPhonePage + StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null
                    )
                }
            }
        }
    }

    class AgreementClickableSpan(
        private val clickString: String,
        mContext: Context,
        private val currentFocus: View?
    ) :
        ClickableSpan() {
        /**
         * The span keeps its context only through a weak reference. If the context is gone when
         * the span is clicked, nothing opens.
         */
        private var contextRef: WeakReference<Context>? = null

        init {
            contextRef = WeakReference(mContext)
        }

        override fun onClick(widget: View) {
            // clickString is compared with two decoded values, and any other value makes the click
            // do nothing. If ServiceLocator returns no AgreementNavigator, only the keyboard is
            // hidden.
            if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let { context ->
                    KeyboardUtils.hideKeyboard(context, currentFocus)
                    ServiceLocator.get(AgreementNavigator::class.java)
                        ?.openUserAgreement(context)
                }
            } else if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let { context ->
                    KeyboardUtils.hideKeyboard(context, currentFocus)
                    ServiceLocator.get(AgreementNavigator::class.java)
                        ?.openPrivacyAgreement(context)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            // parseColor throws IllegalArgumentException if the decoded text is not a valid color
            // string.
            ds.color = Color.parseColor(StringDecoder.decode("", ""))
        }
    }
}
