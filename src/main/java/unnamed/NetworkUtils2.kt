/*
 * Reads the device's active network and turns it into one of the small integer codes declared
 * below, or a yes/no connected answer. Each method looks up a system service and casts it to
 * ConnectivityManager or TelephonyManager, so a wrong cast fails at call time. The getType methods
 * return those same codes for callers that cannot use the constants.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object NetworkUtils2 {
    const val NONE = 0
    const val OTHER = 1
    const val WIFI = 2
    const val G2 = 4
    const val G3 = 5
    const val G4 = 6
    /**
     * The method is synchronized on the object; it is true only when the active network is Wi-Fi
     * or Ethernet and connected, and false for no network or any other type.
     */
    @Synchronized fun isWifiOrEthernetConnected(context: Context): Boolean {
        val networkInfo = (context.getSystemService(StringDecryptor.decrypt("", ""))
                as ConnectivityManager).activeNetworkInfo
        if (networkInfo != null)
            when (networkInfo.getType()) {
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> return networkInfo.isConnected()
            }
        return false
    }

    fun getNetworkType2(context: Context): Int {
        val connectivityManager = context.getSystemService(StringDecryptor.decrypt("", "")) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A Wi-Fi network that is CONNECTED or CONNECTING wins first, so the telephony type is
        // read only when Wi-Fi is not up.
        if (networkInfo != null && networkInfo.isAvailable) {
            val i = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (i != null) {
                val state = i.getState()
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING))
                    return WIFI
            }
            val telephonyManager = context.getSystemService(StringDecryptor.decrypt("", "")) as TelephonyManager
            // The raw telephony code picks the bucket; for example 13 returns G4 (6), 3 returns G3
            // (5), and any unlisted code returns OTHER (1).
            when (telephonyManager.networkType) {
                1, 2, 4, 7, 11 -> return G2
                3, 5, 6, 8, 9, 10, 12, 14, 15 -> return G3
                13 -> return G4
                else -> return OTHER
            }
        }
        // Reached when there is no active network or it is not available.
        return NONE
    }

    fun isNetworkConnected(context: Context): Boolean {
        val networkInfo = (context.getSystemService(StringDecryptor.decrypt("", "")) as ConnectivityManager).activeNetworkInfo
        // All three checks must pass, so a network that is still connecting counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
    }

    fun getSimOperatorName2(context: Context): String {
        return (context.getSystemService(StringDecryptor.decrypt("", ""))
                as TelephonyManager).simOperatorName
    }

    fun getType2G(): Int {
        return G2
    }

    fun getType3G(): Int {
        return G3
    }

    fun getType4G(): Int {
        return G4
    }

    fun getTypeNone(): Int {
        return NONE
    }

    fun getTypeOther(): Int {
        return OTHER
    }

    fun getTypeWifi(): Int {
        return WIFI
    }
}
