/*
 * Builds the expected Authorization header for VolcSignHelper.buildAuthorization by hand. Query
 * parameters are sorted by name and joined with &, and headers are lowercased and sorted, with
 * their names listed after them. The body's SHA-256 follows. The signing key is an HMAC chain over
 * the day, region, service and a fixed terminator, and the signature is the hex HMAC of the string
 * to sign. Both lists are given out of order, so the match also shows that the helper sorts them.
 */
package com.quaronia.business.net.sign

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The HMAC-SHA256 request signature of Volcengine's OpenAPI documentation, step by step. */
class VolcSignHelperTest {

    @Test
    fun authorizationFollowsThePublishedProcedure() {
        val body = """{"req_key":"img2img_anime_accelerated_maintain_id","binary_data_base64":["AA=="]}"""
        val date = Date(1704164645000L) // 2024-01-02T03:04:05Z
        val info = SignRequestInfo(
            queryList = arrayListOf("Version" to "2022-08-31", "Action" to "CVProcess"),
            signedHeadersList = arrayListOf(
                "X-Date" to "20240102T030405Z",
                "Host" to "visual.volcengineapi.com",
                "Content-Type" to "application/json"
            ),
            requestBodyStr = body
        )

        // Action comes before Version here although it was given second, and x-date moves after
        // host.
        val canonicalRequest = "POST\n/\nAction=CVProcess&Version=2022-08-31\n" +
            "content-type:application/json\nhost:visual.volcengineapi.com\nx-date:20240102T030405Z\n\n" +
            "content-type;host;x-date\n" + sha256Hex(body)
        val scope = "20240102/cn-north-1/cv/request"
        val stringToSign = "HMAC-SHA256\n20240102T030405Z\n$scope\n" + sha256Hex(canonicalRequest)
        // The first link of the chain is keyed with the secret itself and hashes the day, the
        // first eight characters of the X-Date value.
        var key = hmacSha256("SecretAccessKeyExample".toByteArray(), "20240102")
        // Each step keys the HMAC with the previous result, folding in region, service and
        // terminator in that order.
        for (part in listOf("cn-north-1", "cv", "request")) key = hmacSha256(key, part)
        val signature = hex(hmacSha256(key, stringToSign))

        assertEquals(
            "HMAC-SHA256 Credential=AKLTEXAMPLE/$scope, SignedHeaders=content-type;host;x-date, Signature=$signature",
            VolcSignHelper.buildAuthorization(date, "AKLTEXAMPLE", "SecretAccessKeyExample", info)
        )
    }
}
