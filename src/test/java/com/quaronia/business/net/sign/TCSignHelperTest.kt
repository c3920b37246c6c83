/*
 * Recomputes an Authorization header independently with the SignTestSupport helpers. The canonical
 * request is built from the method, path, an empty query, lowercased sorted headers and the body
 * hash. The string to sign adds the time in seconds and a credential scope. The key comes from
 * chained HMACs over the day, the service and a fixed terminator. TCSignHelper.buildAuthorization
 * must produce the same string exactly, and a second test shows that reversing the header list
 * changes nothing.
 */
package com.quaronia.business.net.sign

import org.junit.Assert.assertEquals
import org.junit.Test

/** The TC3-HMAC-SHA256 procedure of Tencent Cloud's API 3.0 documentation, step by step. */
class TCSignHelperTest {

    private val body = """{"ProjectId":0,"ModelId":"mt_1","MergeInfos":[]}"""
    private val headers = listOf(
        "Content-Type" to "application/json; charset=utf-8",
        "Host" to "facefusion.tencentcloudapi.com"
    )

    /**
     * The time is passed in milliseconds; the expected string to sign uses it divided by 1000.
     */
    private fun sign(headerList: List<Pair<String, String>>) = TCSignHelper.buildAuthorization(
        1551113065000L, "AKIDEXAMPLE", "SecretKeyExample",
        SignRequestInfo(signedHeadersList = ArrayList(headerList), requestBodyStr = body), "facefusion"
    )

    @Test
    fun authorizationFollowsThePublishedProcedure() {
        // The headers appear as lowercased name:value lines in name order, followed by a blank
        // line and the joined names.
        val canonicalRequest = "POST\n/\n\n" +
            "content-type:application/json; charset=utf-8\nhost:facefusion.tencentcloudapi.com\n\n" +
            "content-type;host\n" + sha256Hex(body)
        val scope = "2019-02-25/facefusion/tc3_request"
        val stringToSign = "TC3-HMAC-SHA256\n1551113065\n$scope\n" + sha256Hex(canonicalRequest)
        // The first HMAC is keyed with the secret prefixed by TC3.
        val secretDate = hmacSha256("TC3SecretKeyExample".toByteArray(), "2019-02-25")
        val secretSigning = hmacSha256(hmacSha256(secretDate, "facefusion"), "tc3_request")
        val signature = hex(hmacSha256(secretSigning, stringToSign))

        assertEquals(
            "TC3-HMAC-SHA256 Credential=AKIDEXAMPLE/$scope, SignedHeaders=content-type;host, Signature=$signature",
            sign(headers)
        )
    }

    @Test
    fun headersAreSignedInNameOrderWhateverOrderTheyComeIn() {
        assertEquals(sign(headers), sign(headers.reversed()))
    }
}
