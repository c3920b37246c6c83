package unnamed

/**
 * How far a download has come: bytes written so far and the whole length (-1 when unknown).
 */
class DownloadProgress(val currentBytes: Long, val totalBytes: Long) {

    /** Whole percent done, 0 while the length is unknown. */
    fun percent(): Int = if (totalBytes <= 0) 0 else (currentBytes * 100 / totalBytes).toInt()
}
