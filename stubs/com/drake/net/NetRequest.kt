// Stands in for drake Net's request functions Get and Post (com.drake.net), which are not served. Each starts
// the call on the IO dispatcher in the calling scope and answers a Deferred. A File result downloads the body
// to a file; any other type is read from the JSON body with Gson (String takes the body as it is). A status
// outside 200..299 fails with HttpResponseException. Only the request members callers use.
package com.drake.net

import com.drake.net.exception.HttpResponseException
import com.drake.net.interfaces.ProgressListener
import com.google.gson.Gson
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The client every request goes through. */
object NetConfig {
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }
}

/** One request: its headers, body and, for a download, where the file goes. */
class NetRequest(val url: String, val method: String) {
    private val headers = Headers.Builder()
    var mediaType: MediaType? = null
    var body: RequestBody? = null
    private var downloadDir: File? = null
    private var destinationFileName: String? = null
    private var downloadListener: ProgressListener? = null
    private var md5Verify = false

    fun setHeader(name: String, value: String) {
        headers.set(name, value)
    }

    fun setDownloadDir(dir: String) {
        downloadDir = File(dir)
    }

    fun setDownloadDir(dir: File) {
        downloadDir = dir
    }

    /** The downloaded file's name, or its whole path when it holds a separator. */
    fun setDestinationFileName(name: String) {
        destinationFileName = name
    }

    fun setDownloadListener(listener: ProgressListener) {
        downloadListener = listener
    }

    /** A file already at the destination whose MD5 matches the server's Content-MD5 is kept, not fetched again. */
    fun setDownloadMd5Verify(verify: Boolean = true) {
        md5Verify = verify
    }

    internal fun execute(): Response {
        val requestBody = when {
            method == "GET" -> null
            else -> body ?: ByteArray(0).toRequestBody(mediaType)
        }
        val request = Request.Builder().url(url).headers(headers.build()).method(method, requestBody).build()
        val response = NetConfig.okHttpClient.newCall(request).execute()
        if (!response.isSuccessful) throw HttpResponseException(response, response.message)
        return response
    }

    internal fun destinationFile(response: Response): File {
        val name = destinationFileName
        if (name != null && name.contains(File.separatorChar)) return File(name)
        val dir = downloadDir ?: File(System.getProperty("java.io.tmpdir"))
        val fileName = name ?: response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
        return File(dir, fileName)
    }

    internal fun download(response: Response): File {
        val file = destinationFile(response)
        val expectedMd5 = response.header("Content-MD5")
        if (md5Verify && expectedMd5 != null && file.exists() && md5Of(file).equals(expectedMd5, true)) {
            response.close()
            return file
        }
        file.parentFile?.mkdirs()
        val responseBody = response.body ?: throw HttpResponseException(response, "empty body")
        val total = responseBody.contentLength()
        responseBody.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    written += read
                    downloadListener?.onDownloadProgress(written, total)
                }
            }
        }
        return file
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

/** Reads the answer of request as type. */
@Suppress("UNCHECKED_CAST")
fun <M> NetRequest.answer(type: Type): M {
    val response = execute()
    if (type == File::class.java) return download(response) as M
    val text = response.body?.string().orEmpty()
    if (type == String::class.java) return text as M
    return Gson().fromJson<M>(text, type)
}

inline fun <reified M> CoroutineScope.Get(
    path: String,
    noinline block: (NetRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    val request = NetRequest(path, "GET")
    block?.invoke(request)
    request.answer<M>(M::class.java)
}

inline fun <reified M> CoroutineScope.Post(
    path: String,
    noinline block: (NetRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO) {
    val request = NetRequest(path, "POST")
    block?.invoke(request)
    request.answer<M>(M::class.java)
}
