/*
 * Signs a request by joining the URL path, the query parameters sorted as strings and the
 * encrypted body with decoded separators, passing that to an external signer, and storing the
 * result in postParams under a decoded key. Any failure yields an empty signature instead of an
 * exception.
 */
package com.kwad.sdk.core.crypto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

import unnamed.StringDecoder;

public final class SignatureHelper {

	private static String buildSignSource(String baseUrl, String encryptedBody) {
		Uri parsedUri = Uri.parse(baseUrl);
		StringBuilder result = new StringBuilder();
		String endpoint = parsedUri.getPath();
		result.append(endpoint)
				.append(StringDecoder.decode("", ""))
				.append(sortQuery(parsedUri.getQuery()))
				.append(StringDecoder.decode("", ""))
				.append(encryptedBody);
		return result.toString();
	}

	public static void addSignature(String baseUrl, Map<String, String> postParams, String encryptedBody) {
		String sign = buildSignSource(baseUrl, encryptedBody);
		String signedResult = sign(sign);
		postParams.put(StringDecoder.decode("", ""), signedResult);
	}

	private static String sortQuery(String query) {
		if (TextUtils.isEmpty(query)) {
			// A null query becomes an empty string, since StringBuilder would otherwise append the
			// text null to the source.
			return emptyIfNull(query);
		}
		String[] params = query.split(StringDecoder.decode("", ""));
		// Sorts whole pieces lexicographically, so parameters given in any order produce the same
		// source string.
		Arrays.sort(params);
		return TextUtils.join(StringDecoder.decode("", ""), params);
	}

	/**
	 * 请求签名
	 *
	 * @param params 需要签名的内容
	 * @return 签名值，失败时为空串
	 */
	private static String sign(String params) {
		Context appContext = ServiceProvider.get(ContextService.class)
				.getContext();
		// With no Context or nothing to sign, an empty signature is returned without calling the
		// signer.
		if (appContext == null || TextUtils.isEmpty(params)) {
			return "";
		}
		try {
			String result = KWEGIDDFP.doSign(appContext, params);
			return result == null ? "" : result;
		} catch (Throwable e) {
			ServiceProvider.reportSdkCaughtException(e);
		}
		return "";
	}

	private static String emptyIfNull(String str) {
		return str == null ? "" : str;
	}
}
