/*
 * Holds one failed ad-log upload awaiting retry: target URL, JSON payload, log type, the last
 * failure's status code and message, and the creation time used for timeout checks. Setters return
 * this so an entry can be built in one chained expression.
 */
package com.kwad.sdk.core.adlog.retry;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.adlog.info.AdLogData;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 广告日志实体 保存广告日志相关信息
 */
public final class AdLogEntry {
	/**
	 * No setter touches this; the retry manager increments it each time it hands the entry out for
	 * another attempt.
	 */
	public int retryCount;
	public String url;
	public JSONObject extra;
	public AdLogData logType;
	public int statusCode;
	public String errorMessage;
	public long createTime;

	public static AdLogEntry create() {
		return new AdLogEntry();
	}

	public final AdLogEntry setCreateTime(long createTime) {
		this.createTime = createTime;
		return this;
	}

	public final AdLogEntry setLogType(AdLogData logType) {
		this.logType = logType;
		return this;
	}

	public final AdLogEntry setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		return this;
	}

	public final AdLogEntry setUrl(String url) {
		this.url = url;
		return this;
	}

	public final AdLogEntry setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
		return this;
	}

	public final AdLogEntry setExtra(JSONObject extra) {
		this.extra = extra;
		return this;
	}

	@Override
	@NonNull
	public final String toString() {
		// Dereferences logType, so an entry built without setLogType throws NullPointerException
		// here.
		return StringDecoder.decode("", "") + logType.content + StringDecoder.decode("", "")
				+ retryCount
				+ StringDecoder.decode("", "") + statusCode
				+ StringDecoder.decode("", "") + errorMessage + '}';
	}
}
