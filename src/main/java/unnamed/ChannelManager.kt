/*
 * Answers channel questions from three sources: the nature-user flag and custom activity code
 * stored in KvStore, the device channel id from DeviceInfo, and the channel that ChannelReaderUtil
 * reads for a Context. Most predicates need the nature-user flag, so setNatureUser(false) turns
 * every custom-code check false. The Context-based checks and isNonTestMode ignore that flag, and
 * isAuditMode and isUnsupported are fixed at false.
 */
package unnamed

import android.content.Context
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelManager {
    /**
     * getChannel returns this when there is no context or when the reader yields null.
     */
    const val DEFAULT_CHANNEL = "1"
    const val CHANNEL_ID_1410101 = "1410101"
    const val CHANNEL_CODE_62 = "62"
    const val CHANNEL_CODE_63 = "63"
    const val CHANNEL_CODE_64 = "64"
    const val CHANNEL_CODE_65 = "65"
    const val CHANNEL_CODE_68 = "68"

    /**
     * True exactly when AdSdk.isAttributionEnabled() is true; no other state here affects it.
     */
    fun isInternalBuild() = AdSdk.isAttributionEnabled()

    const val DEBUG_MODE_KEY = "isTestMode"

    /**
     * The flag is read with a default of true, so a device that never called setNatureUser counts
     * as a nature user.
     */
    const val NATURE_USER_KEY = "isNatureUser"
    const val CUSTOM_ACTIVITY_CHANNEL_KEY = "customActivityChannel"
    /**
     * Both conditions must hold. After setCustomActivityChannel("62"), with the flag never set,
     * this returns true; after setNatureUser(false) it returns false whatever code is stored. The
     * next two checks follow the same pattern.
     */
    fun isChannel62(): Boolean {
        return isNatureUser() && getCustomActivityChannel() == CHANNEL_CODE_62
    }

    fun isChannel63(): Boolean {
        return isNatureUser() && getCustomActivityChannel() == CHANNEL_CODE_63
    }

    fun isChannel64Nature(): Boolean {
        return isNatureUser() && getCustomActivityChannel() == CHANNEL_CODE_64
    }

    fun isChannel68(): Boolean {
        return isNatureUser() && getCustomActivityChannel() == CHANNEL_CODE_68
    }

    /**
     * Matches the stored custom code against six constants, including CHANNEL_CODE_104.
     * isChannel104 compares that same constant against the Context's channel instead.
     */
    fun isInVerifiedChannelSet(): Boolean {
        return isNatureUser() && (getCustomActivityChannel() == CHANNEL_CODE_62
                || getCustomActivityChannel() == CHANNEL_CODE_63
                || getCustomActivityChannel() == CHANNEL_CODE_64
                || getCustomActivityChannel() == CHANNEL_CODE_65
                || getCustomActivityChannel() == CHANNEL_CODE_68
                || getCustomActivityChannel() == CHANNEL_CODE_104)
    }

    /**
     * Narrower than isInVerifiedChannelSet: it also needs DeviceInfo.getChannelId() to equal
     * CHANNEL_ID_1410101, and it leaves out CHANNEL_CODE_65 and CHANNEL_CODE_104. For example, a
     * nature user with stored code "65" passes that set but fails here.
     */
    fun isSpecialChannelGroup(): Boolean {
        return DeviceInfo.getChannelId() == CHANNEL_ID_1410101
                && isNatureUser() && (getCustomActivityChannel() == CHANNEL_CODE_64
                || getCustomActivityChannel() == CHANNEL_CODE_68
                || getCustomActivityChannel() == CHANNEL_CODE_63
                || getCustomActivityChannel() == CHANNEL_CODE_62)
    }

    /**
     * True only when DeviceInfo reports a debuggable build and KvStore.contains finds no
     * DEBUG_MODE_KEY entry. Storing that key under any value makes this false.
     */
    fun isNonTestMode(): Boolean {
        return (DeviceInfo.isDebuggable()) && !KvStore.contains(DEBUG_MODE_KEY)
    }

    /** No channel runs in audit mode, so the paywall checks always apply. */
    fun isAuditMode(): Boolean = false

    fun isUnsupported(): Boolean {
        // the channel id is read, but no channel is treated as unsupported
        DeviceInfo.getChannelId()
        return false
    }

    fun isNatureUser(): Boolean {
        return KvStore.getBoolean(NATURE_USER_KEY, true)
    }

    fun setNatureUser(isNatureUser: Boolean) {
        KvStore.putBoolean(NATURE_USER_KEY, isNatureUser)
    }

    /**
     * Read from KvStore on every call, so a value set through setCustomActivityChannel applies to
     * the next check.
     */
    fun getCustomActivityChannel(): String {
        return KvStore.getStringOrEmpty(CUSTOM_ACTIVITY_CHANNEL_KEY)
    }

    fun setCustomActivityChannel(value: String) {
        KvStore.putString(CUSTOM_ACTIVITY_CHANNEL_KEY, value)
    }

    const val CHANNEL_CODE_104 = "104"

    /**
     * Ignores the nature-user flag and the stored custom code; only the channel read for the
     * Context counts.
     */
    fun isChannel104(context: Context): Boolean {
        return getChannel(context) == CHANNEL_CODE_104
    }

    const val CHANNEL_ID_1410122 = "1410122"
    const val CHANNEL_ID_1410126 = "1410126"
    const val CHANNEL_ID_1410127 = "1410127"
    const val CHANNEL_ID_1410143 = "1410143"
    const val CHANNEL_ID_1410138 = "1410138"
    const val CHANNEL_ID_1410141 = "1410141"
    const val CHANNEL_ID_1410155 = "1410155"
    const val CHANNEL_ID_1410160 = "1410160"
    const val CHANNEL_ID_1410139 = "1410139"
    const val CHANNEL_ID_1410112 = "1410112"
    const val CHANNEL_ID_1410181 = "1410181"
    const val CHANNEL_ID_1410156 = "1410156"
    const val CHANNEL_ID_1410163 = "1410163"
    const val CHANNEL_ID_1410162 = "1410162"
    const val CHANNEL_ID_1410166 = "1410166"
    const val CHANNEL_ID_1410103 = "1410103"
    const val CHANNEL_ID_1410106 = "1410106"
    const val CHANNEL_ID_1410128 = "1410128"
    const val CHANNEL_ID_1410144 = "1410144"
    const val CHANNEL_ID_1410124 = "1410124"
    const val CHANNEL_ID_1410803 = "1410803"
    const val CHANNEL_ID_1410142 = "1410142"
    const val CHANNEL_ID_1410137 = "1410137"
    const val CHANNEL_ID_1410146 = "1410146"
    const val CHANNEL_ID_1410167 = "1410167"
    const val CHANNEL_ID_1410148 = "1410148"
    const val CHANNEL_ID_1410135 = "1410135"
    const val CHANNEL_ID_1410153 = "1410153"
    const val CHANNEL_ID_1410159 = "1410159"
    const val CHANNEL_ID_1410116 = "1410116"
    const val CHANNEL_ID_1410133 = "1410133"
    const val CHANNEL_ID_1410157 = "1410157"
    const val CHANNEL_ID_1410140 = "1410140"
    const val CHANNEL_ID_1410158 = "1410158"
    const val CHANNEL_ID_1410110 = "1410110"
    const val CHANNEL_ID_1410147 = "1410147"
    const val CHANNEL_ID_1410806 = "1410806"
    const val CHANNEL_ID_1410154 = "1410154"
    const val CHANNEL_ID_1410104 = "1410104"
    const val CHANNEL_ID_1410807 = "1410807"
    const val CHANNEL_ID_1410108 = "1410108"
    const val CHANNEL_ID_1410801 = "1410801"
    const val CHANNEL_ID_1410802 = "1410802"
    const val CHANNEL_ID_1410151 = "1410151"
    const val CHANNEL_ID_1410120 = "1410120"
    const val CHANNEL_ID_1410145 = "1410145"
    const val CHANNEL_ID_1410808 = "1410808"
    const val CHANNEL_ID_1410134 = "1410134"
    const val CHANNEL_ID_1410152 = "1410152"
    const val CHANNEL_ID_1410114 = "1410114"
    const val CHANNEL_ID_1410182 = "1410182"
    const val CHANNEL_ID_1410136 = "1410136"

    /**
     * The elvis covers both a null context and a null result from the reader, so the result is
     * never null; getChannel(null) returns DEFAULT_CHANNEL.
     */
    fun getChannel(context: Context?): String {
        return context?.let { ChannelReaderUtil.getChannel(it) } ?: DEFAULT_CHANNEL
    }

    /**
     * Checks the Context's channel, whereas isChannel64Nature checks the stored code together with
     * the nature flag.
     */
    fun isChannel64Of(context: Context): Boolean {
        return getChannel(context) == CHANNEL_CODE_64
    }
}
