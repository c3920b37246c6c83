/*
 * Builds a TC3-HMAC-SHA256 Authorization header value for a POST request from a secret id and key,
 * a millisecond time and a SignRequestInfo. buildAuthorization is the only public entry. It cuts
 * the time down to seconds, stores the request info in the shared currentRequestInfo field, and
 * then assembles the credential scope, the signed header names and the signature. The signature
 * comes from a key built by chained HMACs, applied to a string that hashes the canonical request.
 * buildCanonicalRequest reads currentRequestInfo, so that field must be set before any signing
 * step runs.
 */
package com.quaronia.business.net.sign

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

object TCSignHelper {
    private val UTC_ZONE = TimeZone.getTimeZone("UTC")
    private const val EMPTY_QUERY_STRING = ""
    private const val COMMA = ","
    private const val ALGORITHM = "TC3-HMAC-SHA256"
    private const val TERMINATOR = "tc3_request"
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val EMPTY_PAYLOAD = ""
    private const val EMPTY_PREFIX = ""
    private const val EMPTY_SUFFIX = ""
    private const val HTTP_METHOD = "POST"
    private const val SPACE = " "
    private const val SLASH = "/"
    private const val SECRET_KEY_PREFIX = "TC3"
    private const val SERVICE_NAME = "facefusion"

    // Orders pairs by key; two null keys are equal, a single null key sorts as smaller either way
    private val HEADER_COMPARATOR = Comparator<Pair<String, Any>?> { a, b ->
        val firstKey = a?.first
        val secondKey = b?.first
        if (firstKey == null) {
            if (secondKey == null) 0 else -1
        } else if (secondKey != null) {
            firstKey.compareTo(secondKey)
        } else {
            -1
        }
    }

    /**
     * Written by each buildAuthorization call and read by buildCanonicalRequest later in that same
     * call; it starts as an empty request.
     */
    private var currentRequestInfo: SignRequestInfo = SignRequestInfo()

    private fun generateCanonicalHeaders(headersList: List<Pair<String, String>>): String {
        // Sorts by the raw, case-sensitive key before lowercasing, so "Host" sorts before
        // "accept". For example, [("Host"," A.com")] gives "host:a.com\n", with the trailing
        // newline included.
        return headersList.sortedWith(HEADER_COMPARATOR).joinToString(separator = "\n",
            postfix = "\n") {
            "${it.first.lowercase().trim()}:${it.second.lowercase().trim()}"
        }
    }

    private fun deriveSigningKey(timeStamp: String, secretKey: String, service: String): ByteArray {
        // The key chain uses HMAC-SHA256 at every step: "TC3"+secretKey over the UTC day, then
        // that result over the service, then that result over the terminator.
        val secretDate = HmacUtils(HmacAlgorithms.HMAC_SHA_256,
            SECRET_KEY_PREFIX + secretKey).hmac(formatDate(timeStamp))
        val secretService = HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretDate).hmac(service)
        return HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretService).hmac(TERMINATOR)
    }

    private fun getSignerHeaders(headerList: List<Pair<String, String>>): String {
        // Uses the same order as the canonical headers, but the keys are not trimmed; "host" and
        // "content-type" give "content-type;host".
        return headerList.sortedWith(HEADER_COMPARATOR).joinToString(separator = ";") {
            it.first.lowercase()
        }
    }

    private fun sha256Hex(canonicalRequest: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(canonicalRequest.toByteArray())
        return String(Hex.encodeHex(digest)).lowercase()
    }

    fun buildAuthorization(
        currTimeMill: Long,
        secretId: String,
        secretKey: String,
        requestInfo: SignRequestInfo,
        service: String
    ): String {
        // Integer division drops the milliseconds; for example, 5999 gives "5".
        val timeStamp = (currTimeMill / 1000).toString()
        // Must be set before computeSignature runs, because that method reads it through
        // buildCanonicalRequest.
        currentRequestInfo = requestInfo
        val credential = "Credential=$secretId/${buildCredentialScope(timeStamp, service)}$COMMA$SPACE"
        val signedHeaders =
            "SignedHeaders=${getSignerHeaders(currentRequestInfo.signedHeadersList)}$COMMA$SPACE"
        return "$ALGORITHM $credential${signedHeaders}Signature=${computeSignature(timeStamp, secretKey, service)}"
    }

    private fun formatDate(timeStamp: String): String {
        val sdf = SimpleDateFormat(DATE_PATTERN)
        sdf.timeZone = UTC_ZONE
        // timeStamp is in seconds; append "000" to get milliseconds
        return sdf.format(Date(timeStamp.plus("000").toLong()))
    }

    private fun computeSignature(timeStamp: String, secretKey: String, service: String): String {
        val signingKey = deriveSigningKey(timeStamp, secretKey, service)
        val signatureByte =
            HmacUtils(HmacAlgorithms.HMAC_SHA_256, signingKey).hmac(buildStringToSign(timeStamp,
                service))
        // Hex.encodeHex emits lowercase hex by default, so the signature is 64 lowercase
        // characters.
        return String(Hex.encodeHex(signatureByte))
    }

    private fun buildStringToSign(timeStamp: String, service: String): String {
        // Builds four lines: the algorithm, the timestamp in seconds, the credential scope and the
        // hex SHA-256 of the canonical request.
        return "$ALGORITHM\n$timeStamp\n" + "${
            buildCredentialScope(timeStamp,
                service)
        }\n" + sha256Hex(buildCanonicalRequest())
    }

    private fun hashRequestBody(requestBodyJson: String): String {
        // Kotlin's toByteArray uses UTF-8; an empty body still yields the fixed digest of zero
        // bytes.
        val digest = MessageDigest.getInstance("SHA-256").digest(requestBodyJson.toByteArray())
        return String(Hex.encodeHex(digest)).lowercase()
    }

    private fun buildCanonicalRequest(): String {
        // The query line is always empty. The canonical headers already end in a newline, so the
        // added one leaves a blank line before the signed header names.
        return "$HTTP_METHOD\n$SLASH\n$EMPTY_QUERY_STRING\n" + "${
            generateCanonicalHeaders(currentRequestInfo.signedHeadersList)
        }\n" + "${
            getSignerHeaders(currentRequestInfo.signedHeadersList)
        }\n" + hashRequestBody(currentRequestInfo.requestBodyStr)
    }

    private fun buildCredentialScope(timeStamp: String, service: String): String {
        // Takes the UTC day of the timestamp, so the scope in the header and the scope in the
        // string to sign match for the same timeStamp.
        return "${
            formatDate(timeStamp)
        }$SLASH$service$SLASH$TERMINATOR"
    }
}
