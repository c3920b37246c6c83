package com.quaronia.finevideo.module.newuser

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.WeakHashMap

// Runs once the cash splash ad screen closes, one callback per host screen (the main screen).
private val cashAdCloseCallbacks = WeakHashMap<ComponentActivity, () -> Unit>()

private const val CASH_SPLASH_AD_RESULT_KEY = "new_user_cash_splash_ad"

/** Sets what runs when the cash splash ad screen, opened by [launchCashSplashAd], closes. */
fun ComponentActivity.setOnCashAdClose(callback: () -> Unit) {
    cashAdCloseCallbacks[this] = callback
}

/** Opens the cash splash ad screen; the callback set by [setOnCashAdClose] runs when it closes. */
fun ComponentActivity.launchCashSplashAd() {
    var launcher: ActivityResultLauncher<Intent>? = null
    launcher = activityResultRegistry.register(
        CASH_SPLASH_AD_RESULT_KEY,
        ActivityResultContracts.StartActivityForResult()
    ) {
        launcher?.unregister()
        cashAdCloseCallbacks.remove(this)?.invoke()
    }
    launcher.launch(Intent(this, NewUserCashSplashAdActivity::class.java))
}
