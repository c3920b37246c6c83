/*
 * Shows a web page in a WebView with a title bar and back and close buttons. Callers open it
 * through start, which puts the url and title into the intent. initView reads them, attaches a
 * JsBridge under a decoded name, installs the two inner clients and loads the url after the view
 * model appends its parameters. WebTitleClient copies page titles into the title bar, while
 * WebPageClient toggles the close button and decides for each link whether it loads in the view or
 * goes to another app.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCommonWebBinding
import com.quaronia.finevideo.vm.CommonWebVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import unnamed.JsBridge
import unnamed.Logger2
import unnamed.PageStyler
import unnamed.StringDecoder

class CommonWebActivity(

) : BaseVBActivity<ActivityCommonWebBinding, CommonWebVM>() {

    companion object Launcher {
        val DEFAULT_TAG = StringDecoder.decode("", "")

        /**
         * A null title leaves the title bar empty until the page reports its own title through
         * WebTitleClient.
         */
        fun start(activity: Activity, url: String, title: String? = null) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), url)
                putExtra(StringDecoder.decode("", ""), title)
                setClass(activity, CommonWebActivity::class.java)
                activity.startActivity(this)
            }
        }
    }

    private var jsBridge: JsBridge? = null
    private val chromeClient = WebTitleClient()
    private val pageClient = WebPageClient()

    override fun initView() {
        PageStyler(this)
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        val url = intent.getStringExtra(StringDecoder.decode("", ""))

        binding.tvTitle.text = title

        // The bridge is built once for each activity instance, so a second initView call reuses
        // the same object.
        if (jsBridge == null) {
            jsBridge = JsBridge(this, binding.wbH5)
        }

        binding.wbH5.addJavascriptInterface(
            jsBridge!!,
            StringDecoder.decode("", "")
        )

        binding.wbH5.webChromeClient = chromeClient
        binding.wbH5.webViewClient = pageClient

        // The url with the appended parameters is kept on the view model, and the !! below throws
        // if that stored value is null.
        vm.currentUrl = vm.appendPhoneParams(url)
        val currentUrl = vm.currentUrl!!
        JSHookAop.loadUrl(binding.wbH5, currentUrl)
        binding.wbH5.loadUrl(currentUrl)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { view ->
            onBackPressedSupport()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivClose.setOnClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Back moves through the WebView history first, so the screen only closes from the first
     * loaded page.
     */
    override fun onBackPressedSupport() {
        if (binding.wbH5.canGoBack()) {
            binding.wbH5.goBack()
        } else {
            super.onBackPressedSupport()
        }
    }

    /**
     * The close button ends here, so leaving this way also calls the view model's
     * showServiceDialog and hides the keyboard.
     */
    override fun finish() {
        super.finish()
        vm.showServiceDialog()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    inner class WebTitleClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            binding.tvTitle.text = title
        }
    }

    inner class WebPageClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The close button shows only when there is history, e.g. it stays hidden on the first
            // page and appears after a link is followed.
            binding.ivClose.visibility = if (view?.canGoBack() == true) View.VISIBLE else View.GONE
        }

        /**
         * Every non-empty url returns true, so the WebView never navigates by itself. An empty url
         * returns false and is left to the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }

            Logger2.debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode(
                    "",
                    ""
                ) + url
            )

            return when {
                // Branches are checked in order and the first match wins. A missing target app is
                // only printed, and the link still counts as handled.
                url.contains(StringDecoder.decode("", "")) -> {
                    val uri = Uri.parse(url)
                    val intent = Intent(StringDecoder.decode("", ""), uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    true
                }
                // Urls with either decoded prefix load in this same WebView, which adds a history
                // entry for the back button.
                url.startsWith(StringDecoder.decode("", "")) ||
                        url.startsWith(StringDecoder.decode("", "")) -> {
                    JSHookAop.loadUrl(view, url)
                    view.loadUrl(url)
                    true
                }
                else -> {
                    val intent =
                        Intent(StringDecoder.decode("", ""), Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

                    // When this marker is present, the WebView also steps back one page, so the
                    // host leaves the page that sent the link.
                    if (url.contains(StringDecoder.decode("", ""))) {
                        binding.wbH5.goBack()
                    }
                    true
                }
            }
        }
    }
}
