/*
 * Keeps a bounded FIFO queue of failed ad-log uploads and hands them back one at a time for retry.
 * enqueue records a failure, creating an entry on the first one, and drops the entry once its
 * retryCount reaches the configured maximum. When the queue is full, enqueue evicts the oldest
 * entry. scheduleFlush posts AdLogFlusher.flush to the UI thread when entries are waiting, and
 * nextRetryEntry pops the head, discards it if it is older than the timeout, and otherwise bumps
 * its retry count. Both do nothing when the config is missing or disabled.
 */
package com.kwad.sdk.core.adlog.retry;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.ConfigFactory;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogFlusher;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.adlog.report.AdLogReporter;
import com.kwad.sdk.core.logging.Logger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ConfigService;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 广告上报重试管理器,负责调度广告上报重试
 */
public final class AdLogRetryManager {

	/**
	 * CopyOnWriteArrayList lets size and isEmpty be read without the lock, while removal and add
	 * go through synchronized helpers so pollEntry's check-then-remove is atomic.
	 */
	private final List<AdLogEntry> pendingEntries = new CopyOnWriteArrayList<>();

	/**
	 * Parsed once, when the singleton is built; if it is null, isDisabled treats retry as switched
	 * off.
	 */
	private final AdLogConfig retryConfig = JsonUtils.parseModel(
			ServiceProvider.get(ConfigService.class)
					.getConfigJson(), new ConfigFactory() {
				private static AdLogConfig newConfig() {
					return new AdLogConfig();
				}

				@Override
				public final JsonModel create() {
					return newConfig();
				}
			});

	private AdLogRetryManager() {
	}

	/**
	 * 从队列头弹出一个任务
	 */
	@Nullable
	private synchronized AdLogEntry pollEntry() {
		if (ListUtils.isEmpty(pendingEntries)) {
			return null;
		}
		return pendingEntries.remove(0);
	}

	public static AdLogRetryManager getInstance() {
		return SingletonHolder.getInstance();
	}

	/**
	 * 检查执行
	 */
	public final void scheduleFlush() {
		try {
			if (isDisabled()) {
				return;
			}
			if (ListUtils.isEmpty(pendingEntries)) {
				return;
			}
			ExceptionUtils.runOnUiThread(new Task() {
				@Override
				public final void doTask() {
					AdLogFlusher.flush();
				}
			});
		} catch (Throwable e) {
			ServiceProvider.reportSdkCaughtException(e);
		}
	}

	/**
	 * 返回下一个用于重试的entry
	 */
	@Nullable
	public final AdLogEntry nextRetryEntry() {

		// 1、队列弹出一个任务
		AdLogEntry entry = pollEntry();
		if (entry == null) {
			return null;
		}

		// 上报当前任务信息
		AdLogReporter.reportAdPlayStart(entry, retryConfig, pendingEntries.size());

		// 2、超时判断
		long durationMs = System.currentTimeMillis() - entry.createTime;
		// Example: timeoutSeconds 60 gives a 60000 ms limit, so an entry created 61000 ms ago is
		// dropped here instead of being handed out or re-queued.
		boolean isTimeOut = durationMs > retryConfig.timeoutSeconds * 1000L;
		if (isTimeOut) {
			AdLogReporter.reportAdPlayDuration(entry, retryConfig, pendingEntries.size(), durationMs);
			Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + durationMs + StringDecoder.decode("", "") + entry);
			return null;
		}

		// 3、执行任务
		entry.retryCount++;
		AdLogReporter.reportAdPlayProgress(entry, retryConfig, pendingEntries.size(), durationMs);
		Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + entry);

		return entry;
	}

	/**
	 * The byte argument is ignored; this only forwards to the private constructor so the holder
	 * can build the instance.
	 */
	public AdLogRetryManager(byte dummy) {
		this();
	}

	/**
	 * 重试是否关闭
	 */
	private boolean isDisabled() {
		return retryConfig == null || !retryConfig.enabled;
	}

	/**
	 * 添加广告日志到重试队列
	 *
	 * @param entry        重试entry,为null时由下面的字段构造
	 * @param url          上报地址
	 * @param adLogJsonObj 广告日志
	 * @param logType      广告日志类型
	 * @param statusCode   上报错误 statusCode
	 * @param errorMessage 上报错误信息
	 */
	public final void enqueue(@Nullable AdLogEntry entry, String url, JSONObject adLogJsonObj, AdLogData logType, int statusCode,
			String errorMessage) {
		try {
			if (isDisabled()) {
				return;
			}

			// entry非空即为重试失败
			if (entry == null) {
				entry = AdLogEntry.create().setUrl(url).setExtra(adLogJsonObj).setLogType(logType).setCreateTime(System
						.currentTimeMillis());
			}
			// 错误信息设置
			entry.setStatusCode(statusCode).setErrorMessage(errorMessage);
			// 上报当前失败信息
			AdLogReporter.reportAdClick(entry, retryConfig, pendingEntries.size());

			// 任务再次失败，判断是否超限
			if (entry.retryCount >= retryConfig.maxRetryCount) {
				// 超限上报
				AdLogReporter.reportAdClose(entry, retryConfig, pendingEntries.size());
				// 打印日志
				Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + entry.retryCount
						+ StringDecoder.decode("", "") + entry);
				return;
			}

			// 队列大小判断
			if (pendingEntries.size() >= retryConfig.maxQueueSize) {
				// 移除最老任务
				AdLogEntry oldEntry = pollEntry();
				Logger.i(StringDecoder.decode("", ""),
						StringDecoder.decode("", "") + pendingEntries.size() + StringDecoder.decode("", "") + oldEntry);

				// 上报被丢弃的任务
				AdLogReporter.reportAdPlayEnd(oldEntry, retryConfig, pendingEntries.size());
			}

			// 加入任务队列
			addToQueue(entry);
			Logger.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pendingEntries.size()
					+ StringDecoder.decode("", "") + entry);
			// 上报入队信息
			AdLogReporter.reportAdShow(entry, retryConfig, pendingEntries.size());

		} catch (Throwable e) {
			ServiceProvider.reportSdkCaughtException(e);
		}
	}

	/**
	 * Holder idiom: INSTANCE, and with it the config parse, is created on the first getInstance
	 * call.
	 */
	public static final class SingletonHolder {
		private static final AdLogRetryManager INSTANCE =
				new AdLogRetryManager((byte) 0);

		public static AdLogRetryManager getInstance() {
			return INSTANCE;
		}
	}

	private synchronized void addToQueue(AdLogEntry entry) {
		pendingEntries.add(entry);
	}
}
