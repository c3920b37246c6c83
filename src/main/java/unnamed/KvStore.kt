/*
 * Wraps one MMKV instance opened in multi-process mode, so several processes read and write the
 * same key-value file. Typed put and get calls pass straight through to MMKV. Arbitrary objects
 * take a longer path: putObject Java-serializes them and stores the bytes as an uppercase hex
 * string, and getObject parses the hex and deserializes it. getObject understands only strings
 * written that way, and any parsing or deserialization failure it catches comes back as null.
 */
package unnamed

import android.text.TextUtils
import android.util.Log
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

/**
 * 基于 MMKV 的键值存储，数据保存在多进程模式打开的 "InterProcessKV" 中
 */
object KvStore {

    /** MMKV 实例，使用多进程模式（MULTI_PROCESS_MODE） */
    private val kv: MMKV = MMKV.mmkvWithID(
        "InterProcessKV",
        MMKV.MULTI_PROCESS_MODE
    )

    /**
     * 存储任意 Object（通过 Java 序列化）
     * @param key 存储键
     * @param obj 要存储的 Object
     */
    fun putObject(key: String, obj: Any) {
        // A non-Serializable obj throws NotSerializableException, an IOException, so it is logged
        // and nothing is written.
        try {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(obj)
            // 转为 HEX 编码存储
            val base64 = baos.toByteArray().bytesToHex()
            kv.encode(key, base64)
        } catch (e: IOException) {
            e.printStackTrace()
            Log.e("", "保存obj失败")
        }
    }

    /**
     * 读取任意 Object（反序列化）
     * @param key 存储键
     * @return 读取到的 Object，key 不存在返回 null
     */
    fun getObject(key: String): Any? {
        try {
            // A missing key skips to the final return null; a key holding an empty string also
            // yields null.
            if (kv.containsKey(key)) {
                val hex: String = kv.decodeString(key, "") ?: ""
                var `object`: Any? = null
                if (!TextUtils.isEmpty(hex)) {
                    // Malformed hex, such as an odd length or a non-hex character, ends the read
                    // with null instead of an exception.
                    val bytes = hex.hexToBytes() ?: return null
                    val byteArrayInputStream = ByteArrayInputStream(bytes)
                    val objectInputStream = ObjectInputStream(byteArrayInputStream)
                    // Any class the bytes name must be loadable in this process, otherwise
                    // ClassNotFoundException is caught below.
                    `object` = objectInputStream.readObject()
                }
                return `object`
            }
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null receiver gives null, which is then passed to encode as the stored string.
     */
    private fun ByteArray?.bytesToHex(): String? {
        if (this == null) {
            return null
        }
        // Each byte becomes two uppercase digits, e.g. byte -1 gives "FF" and byte 10 gives "0A",
        // so the string is twice the byte count.
        return this.joinToString("") { "%02X".format(it) }
    }

    /**
     * 去掉首尾空白并转为大写后按两位一组解析，
     * 长度为奇数或含有非 HEX 字符时返回 null
     */
    private fun String.hexToBytes(): ByteArray? {
        val hex = this.uppercase().trim { it <= ' ' }
        val len = hex.length
        if (len % 2 != 0) {
            return null
        }
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Example: "0a" is uppercased to "0A", high 0, low 10, stored byte 10; "FF" gives 255,
            // which toByte wraps to -1.
            val high = when (val c = hex[i]) {
                in '0'..'9' -> c - '0'
                in 'A'..'F' -> c - 'A' + 10
                else -> return null
            }
            val low = when (val c = hex[i + 1]) {
                in '0'..'9' -> c - '0'
                in 'A'..'F' -> c - 'A' + 10
                else -> return null
            }
            data[i / 2] = (high * 16 + low).toByte()
            i += 2
        }
        return data
    }

    /**
     * 存储 Long
     */
    fun putLong(key: String, value: Long) {
        kv.encode(key, value)
    }

    /**
     * 存储 Double
     */
    fun putDouble(key: String, value: Double) {
        kv.encode(key, value)
    }

    /**
     * 存储 ByteArray
     */
    fun putBytes(key: String, byteArray: ByteArray) {
        kv.encode(key, byteArray)
    }

    /**
     * 获取 Double
     */
    fun getDouble(key: String, defVal: Double): Double {
        return kv.decodeDouble(key, defVal)
    }

    /**
     * 存储 Boolean
     */
    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    /**
     * 存储 Int
     */
    fun putInt(key: String, value: Int) {
        kv.encode(key, value)
    }

    /**
     * 获取 String 值
     */
    fun getString(key: String, defVal: String = ""): String {
        // The ?: keeps the result non-null, since decodeString is typed as nullable.
        return kv.decodeString(key, defVal) ?: ""
    }

    /**
     * 获取 String，不存在则返回空字符串
     */
    fun getStringOrEmpty(key: String): String {
        // Same result as getString(key) using its empty default.
        return kv.decodeString(key, "") ?: ""
    }

    /**
     * 是否存有该 key（任意类型的值）
     */
    fun contains(key: String): Boolean {
        // True for a value of any type, including strings written by putObject.
        return kv.containsKey(key)
    }

    /**
     * 获取 ByteArray，不存在返回默认值
     */
    fun getBytes(key: String, defVal: ByteArray?): ByteArray? {
        // defVal may be null, so a missing key can return null.
        return kv.decodeBytes(key, defVal)
    }

    /**
     * 获取 Int 值，不存在返回 0
     */
    fun getIntOrZero(key: String): Int {
        return getInt(key, 0)
    }

    /**
     * 获取 Int 值
     */
    fun getInt(key: String, defVal: Int): Int {
        return kv.decodeInt(key, defVal)
    }

    /**
     * 存储 String 值
     */
    fun putString(key: String, value: String) {
        kv.encode(key, value)
    }

    /**
     * 获取 Long 值
     */
    fun getLong(key: String): Long {
        // Uses the one-argument decodeLong, so a missing key yields MMKV's own default rather than
        // a value chosen here.
        return kv.decodeLong(key)
    }

    /**
     * 删除指定 key
     */
    fun remove(key: String) {
        kv.remove(key)
    }

    /**
     * 获取 Boolean 值
     */
    fun getBoolean(key: String, defVal: Boolean = false): Boolean {
        return kv.decodeBool(key, defVal)
    }


}
