package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * The user's answer to the privacy consent dialog, kept in the app's preferences so it holds
 * across starts. Work that needs consent waits until isAgreed() is true.
 */
class PrivacyPolicy private constructor() {

    private val prefs get() = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply()
    }

    companion object {
        private const val PREFS_NAME = "privacy_policy"
        private const val KEY_AGREED = "agreed"
        private val instance = PrivacyPolicy()

        @JvmStatic
        fun get(): PrivacyPolicy = instance
    }
}
