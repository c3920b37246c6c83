/*
 * Screen where the user enters a phone number and a code, requests the code, and then either binds
 * the phone or logs in with it, depending on a boolean intent extra. initData stores that flag in
 * LoginVM and sets the texts, and initListener wires the shared text watcher, the click handler
 * and four LiveData observers. Requesting a code starts a 60-second CountDownTimer that keeps the
 * get-code label disabled and shows the remaining time; onFinish re-enables it. Results come back
 * through the ViewModel's LiveData: error and toast events hide the loading state, while finish
 * and login-result events set RESULT_OK and close the screen.
 */
package com.quaronia.finevideo.ui.activity

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBindPhoneBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.StringUtils2
import unnamed.EventTracker
import unnamed.NetworkUtils2
import unnamed.SensorsTracker
import unnamed.KeyboardUtils
import unnamed.StringDecryptor
import unnamed.ToastUtils2

/**
 * Description: 绑定手机号界面
 */
class BindPhoneActivity : BaseVBActivity<ActivityBindPhoneBinding, LoginVM>(), View.OnClickListener {

    /**  倒计时  */
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        // Runs once per second over 60 s (60000 ms total, 1000 ms interval); it skips the update
        // while the activity is finishing, and any exception from formatting or view access is
        // printed rather than thrown.
        override fun onTick(millisUntilFinishedd: Long) {
            try {
                if (!isFinishing) {
                    // The label shows the DateTimeUtils-formatted remaining time followed by a
                    // StringDecryptor string; the text watcher looks for a StringDecryptor string
                    // in this label before it touches the label's enabled state.
                    val formatMillis = "${DateTimeUtils.formatMillis(millisUntilFinishedd)}${StringDecryptor.decrypt("", "")}"
                    binding.tvLoginGetCode.text = formatMillis
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // When the 60 s run out, setGetCodeState(false) re-enables the label and restores its
        // text.
        override fun onFinish() {
            setGetCodeState(false)
        }
    }

    /**
     * 输入框变化监听
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            /* NO-OP */
        }

        // Both inputs share this watcher, so it rereads both fields instead of using s; the bind
        // button is enabled only at exactly 11 phone characters and 6 code characters, e.g. 11 and
        // 5 leave it disabled.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = binding.etLoginPhone.text.length
            val pwLen = binding.etLoginPhoneCode.text.length
            binding.btnBind.isEnabled = length == 11 && pwLen == 6
            // If the label contains this string, its enabled state is left alone; otherwise the
            // get-code label is enabled only when the phone field holds exactly 11 characters.
            val contains = binding.tvLoginGetCode.text.contains(StringDecryptor.decrypt("", ""))
            if (!contains) {
                binding.tvLoginGetCode.isEnabled = length == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {
            /* NO-OP */
        }

    }

    /**
     * A missing intent or extra gives false; isBindMode later chooses between bindPhone and
     * loginWithPhone in onClick, and each branch sets the title and button text on both the views
     * and the ViewModel.
     */
    override fun initData() {
        val bindMode = intent?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) ?: false
        viewModel.isBindMode = bindMode
        if (viewModel.isBindMode) {
            binding.tvTitle.text = StringDecryptor.decrypt("", "")
            binding.btnBind.text = StringDecryptor.decrypt("", "")

            viewModel.title = StringDecryptor.decrypt("", "")
            viewModel.buttonText = StringDecryptor.decrypt("", "")
        } else {
            binding.tvTitle.text = StringDecryptor.decrypt("", "")
            binding.btnBind.text = StringDecryptor.decrypt("", "")

            viewModel.title = StringDecryptor.decrypt("", "")
            viewModel.buttonText = StringDecryptor.decrypt("", "")
        }

        // Registers viewModel.trackPage as the current page; onClick reports clicks against the
        // same value.
        EventTracker.setPage(viewModel.trackPage)
    }

    /**
     * Both inputs use one textWatcher, and all three clickable views route to onClick; the
     * observers are bound to this activity's lifecycle.
     */
    override fun initListener() {
        binding.etLoginPhone.addTextChangedListener(textWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(textWatcher)
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)
        binding.btnBind.setOnClickListener(this)

        viewModel.errorLiveData.observe(this) {
            showErrorToast(it)
        }
        viewModel.toastLiveData.observe(this) {
            showToastMessage(it)
        }
        // Finish events and login results both end the screen with RESULT_OK, so the caller cannot
        // tell them apart by result code.
        viewModel.finishLiveData.observe(this) {
            finishWithToast(it)
        }
        viewModel.loginResultLiveData.observe(this) {
            finishWithResult(it)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(true, 0.2f)
            .transparentStatusBar().init()
    }

    /**
     * true disables the label while onTick drives its text; false re-enables it and restores its
     * idle text.
     */
    private fun setGetCodeState(started: Boolean) {
        if (started) {
            binding.tvLoginGetCode.isEnabled = false
        } else {
            binding.tvLoginGetCode.isEnabled = true
            binding.tvLoginGetCode.text = StringDecryptor.decrypt("", "")
        }
    }

    /**
     * Every early return calls trackViewOnClick itself, and every other path reaches the call at
     * the end, so each click is reported once.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            com.obbetor.camera.R.id.iv_login_close -> {
                EventTracker.trackClick(
                    viewModel.trackPage,
                    StringDecryptor.decrypt("", "")
                )
                finish()
            }
            R.id.tv_login_get_code -> {
                EventTracker.trackClick(
                    viewModel.trackPage,
                    StringDecryptor.decrypt("", "")
                )
                // RegexUtils.isMobileExact is a stricter check than the 11-character length rule
                // in the text watcher.
                if (!RegexUtils.isMobileExact(
                        binding.etLoginPhone.text
                    )
                ) {
                    ToastUtils2.showToast(R.string.toast_login_input_correct_phone, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (!NetworkUtils2.isNetworkConnected(AppContext.instance)) {
                    ToastUtils2.showToast(R.string.toast_network_error, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The toast and the countdown start before sendCode is called, so the countdown
                // does not wait for the request's outcome; errors arrive through errorLiveData.
                ToastUtils2.showToast(R.string.text_login_message_sended, this)

                // 触发倒计时
                setGetCodeState(true)
                countDownTimer.start()
                viewModel.sendCode(binding.etLoginPhone.text.toString())
                EventTracker.trackClick(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "")
            }
            R.id.btn_bind -> {
                EventTracker.trackClick(
                    viewModel.trackPage,
                    viewModel.trackSource
                )
                val phoneNumber = binding.etLoginPhone.text.toString()
                val phoneCode = binding.etLoginPhoneCode.text.toString()
                // Bind or login needs a regex-valid phone and a non-empty code; the exact
                // 6-character rule applies only through the button's enabled state.
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils2.showToast(R.string.toast_login_input_correct_phone, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (StringUtils2.isEmpty(phoneCode)) {
                    ToastUtils2.showToast(R.string.toast_login_input_correct_code, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if (!NetworkUtils2.isNetworkConnected(AppContext.instance)) {
                    ToastUtils2.showToast(R.string.toast_network_error, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The loading indicator shown here is hidden by whichever LiveData observer fires
                // next.
                showLoading()
                if (viewModel.isBindMode) {
                    viewModel.bindPhone(phoneNumber, phoneCode)
                } else {
                    viewModel.loginWithPhone(phoneNumber, phoneCode)
                }
                EventTracker.trackClick(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), "")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Error path: hides loading and the keyboard, and shows a toast only for a non-empty message.
     */
    private fun showErrorToast(message: String) {
        hideLoading()
        KeyboardUtils.hideKeyboard(this, currentFocus)
        if (StringUtils2.isNotEmpty(message)) {
            ToastUtils2.showTextToast(message, this)
        }
    }

    private fun showToastMessage(message: String) {
        hideLoading()
        if (StringUtils2.isNotEmpty(message)) {
            ToastUtils2.showTextToast(message, this)
        }
    }

    /**
     * Unlike showToastMessage, this shows the message without an empty check before returning
     * RESULT_OK and closing.
     */
    private fun finishWithToast(message: String) {
        hideLoading()
        KeyboardUtils.hideKeyboard(this, currentFocus)
        ToastUtils2.showTextToast(message, this)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Reports RESULT_OK with no result data and closes the screen.
     */
    private fun finishWithResult(response: LoginResponse) {
        hideLoading()
        KeyboardUtils.hideKeyboard(this, currentFocus)
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        /* 销毁倒计时 */
        countDownTimer.cancel()
    }

}
