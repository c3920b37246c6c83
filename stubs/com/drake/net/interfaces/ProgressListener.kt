// Stands in for drake Net's download progress listener (com.drake.net.interfaces), which is not served:
// told the bytes written so far and the whole length (-1 when the server does not say it).
package com.drake.net.interfaces

interface ProgressListener {
    fun onDownloadProgress(currentBytes: Long, totalBytes: Long)
}
