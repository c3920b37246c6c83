/*
 * Implements the request crypto hooks: a body is gzip-compressed, AES-encrypted with
 * KeyUtils.getKey(0) and encoded by ByteCodec into a string, and a response goes through the
 * reverse steps. Either direction returns its input unchanged if any step throws. Headers carry an
 * app key built from package name plus app version, and signing is delegated to SignatureHelper.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.KeyUtils;
import com.kwad.sdk.utils.PackageUtils;

import java.util.Map;

import unnamed.StringDecoder;

public final class RequestEncryptor implements RequestCrypto {

	/**
	 * Cached after the first successful build; stays unset while no Context is available, so later
	 * calls try again.
	 */
	private static String cachedAppKey;

	private static String getAppKey() {
		if (!TextUtils.isEmpty(cachedAppKey)) {
			return cachedAppKey;
		}
		Context appContext = ServiceProvider.get(ContextService.class)
				.getContext();
		if (appContext == null) {
			return "";
		}
		cachedAppKey = appContext.getPackageName() + PackageUtils.getAppVersion(appContext);
		return cachedAppKey;
	}

	@Override
	public final String encryptRequest(String rawData) {
		try {
			String firstKey = KeyUtils.getKey(0);
			byte[] byteContent = rawData.getBytes();
			byteContent = CipherUtils.compress(byteContent);
			byte[] keyEncrypted = CipherUtils.aesEncrypt(firstKey.getBytes(StringDecoder.decode("", "")), byteContent);
			return new String(ByteCodec.getEncoder()
					.encode(keyEncrypted), StringDecoder.decode("", ""));
		} catch (Exception e) {
			return rawData;
		}
	}

	@Override
	public final void putAppHeaders(@NonNull Map<String, String> headers) {
		headers.put(StringDecoder.decode("", ""), getAppKey());
		headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
	}

	@Override
	public final String getResponseData(String rawData) {
		try {
			String firstKey = KeyUtils.getKey(0);
			byte[] result = ByteCodec.getDecoder().decode(rawData.getBytes());
			result = CipherUtils.aesDecrypt(firstKey,result);
			result = CipherUtils.decompress(result);
			return new String(result, StringDecoder.decode("", ""));
		} catch (Exception e) {
			// If decryption fails, aesDecrypt yields an empty array, decompress then throws on it,
			// and this fallback returns rawData.
			return rawData;
		}
	}

	@Override
	public final void signRequest(String baseUrl, Map<String, String> postParams, String encryptedBody) {
		SignatureHelper.addSignature(baseUrl, postParams, encryptedBody);
	}
}
