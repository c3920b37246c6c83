package unnamed

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 文件摘要: the MD5 of a file, as Base64 (the form the server gives for an apk, line-wrapped, so callers
 * drop the line break) or as lower-case hex (the form of a template's verification).
 */
object FileHasher {

    @JvmStatic
    fun hash(file: File): String? {
        val digest = md5(file) ?: return null
        return Base64.encodeToString(digest, Base64.DEFAULT)
    }

    @JvmStatic
    fun getFileMd5(file: File): String? {
        val digest = md5(file) ?: return null
        return digest.joinToString("") { "%02x".format(it) }
    }

    private fun md5(file: File): ByteArray? {
        if (!file.isFile) return null
        return try {
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    md.update(buffer, 0, read)
                }
            }
            md.digest()
        } catch (e: Exception) {
            null
        }
    }
}
