/*
 * Base for download listeners. Subclasses must implement the completion, progress and pause
 * callbacks, which report the bytes processed and the total size. The added, started, resumed,
 * error and cancelled callbacks inherited from DownloadListenerBase do nothing here, so a subclass
 * overrides only the ones it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class FetchListenerAdapter extends DownloadListenerBase {
    public FetchListenerAdapter() {
    }

    /**
     * Passes value to the base constructor unchanged.
     */
    public FetchListenerAdapter(int value) {
        super(value);
    }

    public abstract void onDownloadCompleted(@NonNull DownloadItem download, long processedBytes, long totalSize);

    public abstract void onDownloadProgress(@NonNull DownloadItem download, long processedBytes, long totalSize);

    public abstract void onDownloadPaused(@NonNull DownloadItem download, long processedBytes, long totalSize);

    // No-op implementations
    public void onDownloadFailed(@NonNull DownloadItem download, Throwable throwable,
                                 int retryCount, long totalRetries) {
    }

    @Override
    public void onAdded(@NonNull DownloadItem download, int retries, int maxRetry) {
    }

    @Override
    public void onStarted(@NonNull DownloadItem download, @NonNull String url, boolean resumed,
                   int retries, int maxRetry) {
    }

    /**
     * Overload that takes long retry counts. It overrides nothing, and the int version does not
     * forward to it.
     */
    public void onStarted(@NonNull DownloadItem download, @NonNull String url, boolean resumed,
                          long retries, long maxRetry) {
    }

    @Override
    public void onResumed(@NonNull DownloadItem download, int retries, int maxRetry) {
    }

    @Override
    public void onError(@NonNull DownloadItem download, Throwable throwable,
                        int retries, int maxRetry) {
    }

    @Override
    public void onCancelled(@NonNull DownloadItem download, int retries, int maxRetry) {
    }
}
