/*
 * onStartCommand reads three extras and gives up at once when url or path is missing. Otherwise it
 * runs the download, the hash check and the install on a new thread, so the main thread never
 * waits on the network. Every start, whether it succeeds or fails, ends with stopSelf for its own
 * startId.
 */
package com.quaronia.finevideo.http.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quaronia.finevideo.utils.FileUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.FileHasher
import unnamed.StringDecoder
import java.io.File
import kotlin.concurrent.thread

/**
 * 新版本下载服务: downloads the apk from the intent's url to the intent's path on a worker thread and,
 * when its MD5 matches the one given (or none was given), installs it; then stops.
 */
class UpdateApkService : Service() {

    private val client by lazy { OkHttpClient() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra(StringDecoder.decode("", ""))
        val md5 = intent?.getStringExtra(StringDecoder.decode("", ""))
        val path = intent?.getStringExtra(StringDecoder.decode("", ""))
        if (url.isNullOrEmpty() || path.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        thread(name = "UpdateApkService") {
            try {
                // A null hash from FileHasher never equals a non-empty md5, so the install is
                // skipped in that case; newlines are stripped before the exact string comparison.
                if (download(url, File(path)) && (md5.isNullOrEmpty() || md5 == FileHasher.hash(File(path))?.replace("\n", ""))) {
                    FileUtils.installApk(this, path)
                }
            } finally {
                // stopSelf(startId) stops the service only if no newer start has arrived since
                // this one.
                stopSelf(startId)
            }
        }
        return START_NOT_STICKY
    }

    private fun download(url: String, target: File): Boolean = try {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            // This return exits download itself; use still closes the response first.
            if (!response.isSuccessful || body == null) return false
            target.parentFile?.mkdirs()
            target.outputStream().use { out -> body.byteStream().copyTo(out) }
            true
        }
    } catch (e: Exception) {
        false
    }
}
