/*
 * Static connectivity checks, most of them reading the active NetworkInfo from
 * ConnectivityManager. Other helpers check the TelephonyManager network type, run a timed HTTP
 * connection probe and scan local interface addresses. The companion also holds four settable type
 * codes, but none of the checks reads them; each check compares against literal numbers. Checks
 * that take a Context assume the looked-up service casts to the expected manager class.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

class NetworkUtils3 {
    companion object {
        // 网络类型
        private var wifiType = 1
        private var mobileType = 2
        private var ethernetType = 3
        private var otherType = 4

        // 超时常量
        private val CONNECT_TIMEOUT_MS = 3000

        // 设置/获取网络类型
        fun getWifiType(): Int = wifiType
        fun setWifiType(value: Int) { wifiType = value }
        fun getMobileType(): Int = mobileType
        fun setMobileType(value: Int) { mobileType = value }
        fun getEthernetType(): Int = ethernetType
        fun setEthernetType(value: Int) { ethernetType = value }
        fun getOtherType(): Int = otherType
        fun setOtherType(value: Int) { otherType = value }

        // 公共API方法
        @JvmStatic
        fun isWifiConnected(context: Context): Boolean {
            val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val ni = connManager.getActiveNetworkInfo()
            // A null active network gives false rather than throwing.
            return ni != null && ni.getType() == 1
        }

        @JvmStatic
        fun isMobileConnected(context: Context): Boolean {
            val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val ni = connManager.getActiveNetworkInfo()
            return ni != null && ni.getType() == 0
        }

        /**
         * Unlike the other checks, this one returns false for a null Context. Availability is
         * tested only for a type-0 active network; any other type gives false.
         */
        fun isMobileAvailable(context: Context?): Boolean {
            if (context != null) {
                val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
                val ni = connManager.getActiveNetworkInfo()
                if (ni == null) return false
                if (ni.getType() == 0) return ni.isAvailable()
            }
            return false
        }

        fun isActiveNetworkConnected(context: Context): Boolean {
            // isConnected is stricter than the isAvailable test in isNetworkAvailable, because an
            // available network may still be connecting.
            val connManager = context.getApplicationContext().getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val ni = connManager.getActiveNetworkInfo()
            return ni != null && ni.isConnected()
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connManager = context.getApplicationContext().getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val ni = connManager.getActiveNetworkInfo()
            return ni != null && ni.isAvailable()
        }

        @JvmStatic
        fun isConnectedOrCellular(context: Context): Boolean {
            val connManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val tm = context.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
            // Returns true as soon as the active network reports CONNECTED. Otherwise the answer
            // rests on the telephony network type alone, so a disconnected active network can
            // still give true.
            if (connManager.getActiveNetworkInfo() != null) {
                if ((connManager.getActiveNetworkInfo() as NetworkInfo).getState() == NetworkInfo.State.CONNECTED) return true
            }
            return tm.getNetworkType() == 3
        }

        @JvmStatic
        fun isInternetReachable(): Boolean {
            var conn: HttpURLConnection? = null
            try {
                val url = URL(StringDecoder.decode("", ""))
                conn = url.openConnection() as HttpURLConnection
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS)
                conn.connect()
                return true
            } catch (e: IOException) {
                return false
            } finally {
                conn?.disconnect()
            }
        }

        @JvmStatic
        fun getLocalIpAddress(): String {
            var ret = ""
            try {
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val enumIpAddr = (en.nextElement() as NetworkInterface).getInetAddresses()
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement() as InetAddress
                        // Each non-loopback address, IPv4 or IPv6, overwrites ret, so the result
                        // is the last one found across all interfaces. The result is an empty
                        // string if none exists or a SocketException occurs.
                        if (!inetAddress.isLoopbackAddress()) {
                            ret = inetAddress.getHostAddress().toString()
                        }
                    }
                }
            } catch (ex: SocketException) {
                ex.printStackTrace()
            }
            return ret
        }

        @JvmStatic
        fun isCellularFast(context: Context): Boolean {
            val connectionManager = context.getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            val currentNetworkInfo = connectionManager.getActiveNetworkInfo()
            // No active network, or any subtype other than these three literals, gives false.
            return currentNetworkInfo != null && (currentNetworkInfo.getSubtype() == 2 || currentNetworkInfo.getSubtype() == 1 || currentNetworkInfo.getSubtype() == 4)
        }
    }
}
