/*
 * Stores typed values in one SharedPreferences file and exposes them as a Kotlin property
 * delegate. getValue and setValue pass the delegate's key and default to findPreference and
 * putPreference. Those two pick the typed getter or putter by the runtime type of the default or
 * the value. Types other than Long, String, Int, Boolean and Float go through serialize on write
 * and deserialize on read, so they are kept as a Java-serialized, URL-encoded string. The prefs
 * handle lives in the companion, so every Preference instance and the companion helpers use the
 * same file.
 */
package com.quaronia.finevideo.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.quaronia.finevideo.AppContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.reflect.KProperty
import unnamed.StringDecoder

class Preference<T>(val key: String, private val defaultValue: T) {
    companion object {
        private val prefsFileName = StringDecoder.decode("", "")
        /**
         * Opened lazily on first access, so AppContext.context must be ready before any read or
         * write; mode 0 is MODE_PRIVATE.
         */
        private val prefs: SharedPreferences by lazy {
            AppContext.context.getSharedPreferences(prefsFileName, 0)
        }

        fun getAllPreferences(): Map<String, *> = prefs.all
        /**
         * apply() writes to disk asynchronously, but later reads in this process already see the
         * cleared state.
         */
        fun clearAllPreferences() = prefs.edit().clear().apply()
        fun isKeyAvailable(key: String) = prefs.contains(key)
        fun clearPreference(key: String) = prefs.edit().remove(key).apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun findPreference(name: String, default: T): T = with(prefs) {
        // The branch follows the runtime type of default, not T: with default 5, getInt(name, 5)
        // runs. For other types the default is serialized first, so a missing key deserializes
        // back from the default's serialized form.
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)!!
            is Int -> getInt(name, default)
            is Boolean -> getBoolean(name, default)
            is Float -> getFloat(name, default)
            else -> deserialize(getString(name, serialize(default))!!)
        }
        res as T
    }

    // 非基本类型通过 Java 序列化后以 URL 编码字符串保存
    fun <A> serialize(obj: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        // obj must be Serializable, or writeObject throws NotSerializableException.
        objectOutputStream.writeObject(obj)
        // The written bytes become text in the decoded charset and are then URL-encoded, so the
        // result fits a string preference.
        val serialized = URLEncoder.encode(
            byteArrayOutputStream.toString(StringDecoder.decode("", "")),
            StringDecoder.decode("", "")
        )
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return serialized
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : Any> deserialize(str: String): A {
        val redStr: String = URLDecoder.decode(str, StringDecoder.decode("", ""))
        val byteArrayInputStream = ByteArrayInputStream(redStr.toByteArray(charset(StringDecoder.decode("", ""))))
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        // The cast to A is unchecked because of type erasure, so a stored object of another type
        // fails where the caller uses it.
        val obj = objectInputStream.readObject() as A
        objectInputStream.close()
        byteArrayInputStream.close()
        return obj
    }

    @SuppressLint("CommitPrefEdits")
    fun putPreference(name: String, value: T) = with(prefs.edit()) {
        // The when yields the editor returned by the chosen put call, so apply() runs once for
        // whichever branch matched; the branch follows the value's runtime type, as in
        // findPreference.
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> putString(name, serialize(value))
        }.apply()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findPreference(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putPreference(key, value)
    }
}
