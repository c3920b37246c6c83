/*
 * Mutable bag of per-request settings such as URL, timeout, retries, a Volley RetryPolicy and
 * concurrency, which starts at 1.
 */
package unnamed;

import com.android.volley.RetryPolicy;

import java.util.List;

public class RequestConfig {
    public String tag;
    public String url;
    public boolean defaultEnabled = true;
    public Boolean enabledOverride;
    public long timeoutMillis;
    public int maxRetries;
    public RetryPolicy retryPolicy;
    public int priority;
    public List<String> excludedHosts;
    public int concurrency = 1;
    public boolean debug;
    public boolean cacheable;

    public interface Status {
        public static final int ERROR_NETWORK = -1;
        public static final int ERROR_SERVER = 500;
        public static final int ERROR_UNKNOWN_NETWORK = -2;
        public static final int STATUS_OK = 200;
    }

    /**
     * A non-null enabledOverride wins; null falls back to defaultEnabled, which starts true.
     */
    public boolean isEnabled() {
        Boolean bool = this.enabledOverride;
        return bool != null ? bool.booleanValue() : this.defaultEnabled;
    }
}
