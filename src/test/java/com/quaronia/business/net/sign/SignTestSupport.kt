/*
 * Gives the signing tests reference values: hmacSha256 and sha256Hex call the JDK's Mac and
 * MessageDigest directly, and hex renders bytes as lowercase two-digit hex. Strings become bytes
 * through Kotlin's toByteArray, which uses UTF-8.
 */
package com.quaronia.business.net.sign

import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** HMAC-SHA256 and SHA-256 straight from javax.crypto, to check the helpers against. */
internal fun hmacSha256(key: ByteArray, data: String): ByteArray =
    Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(key, "HmacSHA256"))
        doFinal(data.toByteArray())
    }

internal fun sha256Hex(data: String): String = hex(MessageDigest.getInstance("SHA-256").digest(data.toByteArray()))

/**
 * %02x on a Byte formats its unsigned value, so -1 becomes ff, not a signed form.
 */
internal fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
