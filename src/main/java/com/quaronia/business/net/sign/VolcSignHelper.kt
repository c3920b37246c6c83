/*
 * Builds the value of an HTTP Authorization header that signs a POST request to path "/" with
 * HMAC-SHA256. buildAuthorization stores the request in the shared requestInfo field, and then the
 * private helpers read it from there, so that field must be set before any of them run. The steps
 * form a chain: a canonical request, then its hash inside a string to sign, then a signature made
 * with a key derived from the secret, the UTC day, the region and the service.
 */
package com.quaronia.business.net.sign

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.Pair

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

object VolcSignHelper {

    private const val ALGORITHM = "HMAC-SHA256"
    private const val SERVICE_NAME = "cv"
    private const val REGION = "cn-north-1"
    private const val COMMA = ","
    private const val SLASH = "/"
    private const val SPACE = " "

    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    private const val LONG_DATE_PATTERN = "yyyyMMdd'T'HHmmss'Z'"
    private const val SHORT_DATE_PATTERN = "yyyyMMdd"

    private const val REQUEST_TERM = "request"

    /**
     * Overwritten on each buildAuthorization call, and read by every helper that builds the
     * canonical request.
     */
    var requestInfo: SignRequestInfo = SignRequestInfo()

    // Null names sort first only against another null name; otherwise a null on either side yields -1
    val HEADER_ORDER: Comparator<Pair<String?, Any?>?> = Comparator { left, right ->
        val leftName = left?.first
        val rightName = right?.first
        when {
            leftName == null -> if (rightName == null) 0 else -1
            rightName == null -> -1
            else -> leftName.compareTo(rightName)
        }
    }

    fun buildAuthorization(
        date: Date,
        assessKeyId: String,
        secretAccessKey: String,
        requestInfo: SignRequestInfo
    ): String {
        this.requestInfo = requestInfo
        // Gives the form "Credential=<keyId>/<yyyyMMdd>/cn-north-1/cv/request,". The trailing
        // comma separates it from the next part.
        val credentialParam = "Credential=$assessKeyId${SLASH}${credentialScope(date)}$COMMA"
        val signedHeadersParam = "SignedHeaders=${
            buildSignedHeaders(
                this.requestInfo.signedHeadersList
            )
        }$COMMA"
        val signatureParam = "Signature=${computeSignature(date, secretAccessKey)}"
        // Only single spaces are added here, because each part already ends with its own comma,
        // giving "HMAC-SHA256 Credential=…, SignedHeaders=…, Signature=<hex>".
        return "$ALGORITHM$SPACE$credentialParam$SPACE$signedHeadersParam$SPACE$signatureParam"
    }

    private fun buildCanonicalRequest(): String {
        val canonicalRequest = buildString {
            append("POST").append("\n")
            append(SLASH).append("\n")
            append(canonicalQueryString(requestInfo.queryList)).append("\n")
            // canonicalHeaders already ends in a newline, so this append leaves an empty line
            // before the list of signed header names.
            append(canonicalHeaders(requestInfo.signedHeadersList)).append("\n")
            append(buildSignedHeaders(requestInfo.signedHeadersList)).append("\n")
            append(hashRequestBody(requestInfo.requestBodyStr))
        }
        return canonicalRequest
    }

    private fun buildStringToSign(date: Date): String {
        return buildString {
            append(ALGORITHM).append("\n")
            append(formatTimestamp(date)).append("\n")
            append(credentialScope(date)).append("\n")
            append(sha256Hex(buildCanonicalRequest()))
        }
    }

    private fun credentialScope(date: Date): String {
        return buildString {
            append(formatShortDate(date)).append(SLASH)
                .append(REGION).append(SLASH)
                .append(SERVICE_NAME).append(SLASH)
                .append(REQUEST_TERM)
        }
    }

    /**
     * A new formatter is created on each call and set to UTC, so the device's time zone never
     * changes the output. An example of the output is "20230101T120000Z".
     */
    fun formatTimestamp(date: Date): String =
        SimpleDateFormat(LONG_DATE_PATTERN, Locale.CHINA).run {
            timeZone = UTC
            format(date)
        }

    private fun computeSignature(date: Date, secretAccessKey: String): String {
        // The key depends only on the secret and the UTC day, so every request signed on the same
        // day uses the same key.
        val signingKey = deriveSigningKey(date, secretAccessKey)
        val signatureBytes = HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey)
            .hmac(buildStringToSign(date))
        return Hex.encodeHexString(signatureBytes)
    }

    /**
     * Each step uses the previous HMAC output as the key for the next scope part, in the order
     * secret, date, region, service, "request". The signer must derive the key in this same order.
     */
    private fun deriveSigningKey(date: Date, secretAccessKey: String): ByteArray {
        val kDate = HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretAccessKey)
            .hmac(formatShortDate(date))
        val kRegion = HmacUtils(HmacAlgorithms.HMAC_SHA_256, kDate)
            .hmac(REGION)
        val kService = HmacUtils(HmacAlgorithms.HMAC_SHA_256, kRegion)
            .hmac(SERVICE_NAME)
        return HmacUtils(HmacAlgorithms.HMAC_SHA_256, kService)
            .hmac(REQUEST_TERM)
    }

    private fun formatShortDate(date: Date) =
        SimpleDateFormat(SHORT_DATE_PATTERN, Locale.CHINA).run {
            timeZone = UTC
            format(date)
        }

    private fun sha256Hex(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(input.toByteArray())
        return String(Hex.encodeHex(digest))
    }

    // 构建canonical headers
    private fun canonicalHeaders(headersList: List<Pair<String, String>>): String {
        // Names are sorted with a case-sensitive compareTo before they are lowercased. Given
        // ["host", "Content-Type"], the output is therefore "content-type:<v>\nhost:<v>\n". Values
        // are trimmed, but names are not.
        return headersList.sortedWith(HEADER_ORDER)
            .joinToString(separator = "\n", postfix = "\n") {
                "${it.first.lowercase()}:${it.second.trim()}"
            }
    }

    // 构建signed headers
    private fun buildSignedHeaders(headerList: List<Pair<String, String>>) =
        headerList.sortedWith(HEADER_ORDER)
            .joinToString(separator = ";") { it.first.lowercase() }

    // 构建HexEncode(Hash(RequestPayload))
    private fun hashRequestBody(requestBodyJson: String): String {
        val bytes = requestBodyJson.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return String(Hex.encodeHex(digest))
    }

    // 构建查询参数
    private fun canonicalQueryString(queryList: List<Pair<String, String>>): String {
        // Keys are sorted case-sensitively, and sortedWith is stable, so duplicate keys keep their
        // input order. Keys and values go in as they are, with no URL encoding.
        return queryList.sortedWith(HEADER_ORDER)
            .joinToString(separator = "&") { "${it.first}=${it.second}" }
    }
}
