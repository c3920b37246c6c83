package com.quaronia.finevideo.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Clock reads and date texts in the device's time zone. */
object DateTimeUtils {

    /** How long fetched user details count as fresh ([isExpired], [isStale]). */
    private const val REFRESH_INTERVAL_MS = 60_000L

    enum class FormatTimeType(val pattern: String) {
        yyyyMMdd_zh("yyyy年MM月dd日"),
        yyyyMMdd_en("yyyy-MM-dd")
    }

    fun now(): Long = System.currentTimeMillis()

    fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    fun formatTime(millis: Long, type: FormatTimeType): String =
        SimpleDateFormat(type.pattern, Locale.getDefault()).format(Date(millis))

    /** Today as yyyy-MM-dd. */
    fun getCurrentDate(): String = formatTime(now(), FormatTimeType.yyyyMMdd_en)

    /** Days since 1970-01-01 in the local time zone: the same number all day long. */
    fun getCurrentDayNum(): Int {
        val nowMs = now()
        return TimeUnit.MILLISECONDS.toDays(nowMs + TimeZone.getDefault().getOffset(nowMs)).toInt()
    }

    /** A countdown's remaining time in whole seconds, e.g. 59400 ms gives "59". */
    fun formatMillis(millisUntilFinished: Long): String = (millisUntilFinished / 1000).toString()

    fun formatDuration(millisUntilFinished: Long): String = formatMillis(millisUntilFinished)

    fun isExpired(lastRequestTime: Long): Boolean = now() - lastRequestTime > REFRESH_INTERVAL_MS

    fun isStale(lastRequestTime: Long): Boolean = isExpired(lastRequestTime)
}
