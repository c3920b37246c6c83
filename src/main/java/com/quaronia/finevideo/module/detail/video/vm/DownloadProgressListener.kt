package com.quaronia.finevideo.module.detail.video.vm

import com.drake.net.interfaces.ProgressListener
import unnamed.DownloadProgress

/**
 * Hands each step of a download on as a [DownloadProgress].
 */
abstract class DownloadProgressListener : ProgressListener {

    abstract fun onProgressChanged(progress: DownloadProgress)

    override fun onDownloadProgress(currentBytes: Long, totalBytes: Long) {
        onProgressChanged(DownloadProgress(currentBytes, totalBytes))
    }
}
