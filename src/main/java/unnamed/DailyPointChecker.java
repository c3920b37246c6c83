package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Checks whether a point is available, caching the server's answer for the
 * rest of the (UTC) day.
 *
 * Usage:
 * <pre>
 * new DailyPointChecker().initialize(context);
 *
 * new DailyPointChecker().requestPermission(result -> {
 *     // result is Boolean.TRUE if point available
 *     if (result) {
 *         // Proceed with point-related action
 *     }
 * });
 * </pre>
 */

public class DailyPointChecker implements ConsentHandler {
    /**
     * The cache lives per instance, so a fresh instance always calls the server.
     */
    public boolean hasCachedResult = false;
    /**
     * Zero means no timestamp. The cache check requires a value above zero.
     */
    public long cacheTimestamp = 0L;
    public Boolean cachedResult;

    /**
     * Returns whether a point is available. Uses cached result if the verification
     * was already performed today, otherwise fetches from API.
     *
     * @param listener callback that receives true if point is available,
     *                 false otherwise (including error cases)
     */
    @Override
    public void requestPermission(final ResultCallback<Boolean> listener) {
        // Use the cached result if it is from today and there is a listener to receive it
        if (hasCachedResult && cachedResult != null && cacheTimestamp > 0 && isSameDay(cacheTimestamp)
                && listener != null) {
            // A null listener skips the cache and still sends the request. The answer is then
            // cached but delivered to no one.
            listener.onSuccess(cachedResult);
            return;
        }

        // Otherwise perform API call
        new PointStatusRequest(AdSdk.getApplication())
                .send(
                        response -> handleResponse(listener, response),
                        error -> notifyFailure(listener, error)
                );
    }

    /**
     * Handles the API response indicating whether a point is available.
     * Updates cache and notifies the listener of the result.
     */
    private void handleResponse(ResultCallback<Boolean> listener, JSONObject response) {
        // A missing key counts as false, just like an explicit false.
        boolean hasPoint = response.has("hasPoint")
                && response.optBoolean("hasPoint", false);

        // Update cache
        hasCachedResult = true;
        // The cache is stamped at response time, not at request time, and stays valid until the
        // next UTC midnight.
        cacheTimestamp = System.currentTimeMillis();
        cachedResult = hasPoint;

        if (listener != null) {
            listener.onSuccess(hasPoint);
        }
    }

    public static void notifyFailure(ResultCallback<Boolean> listener, VolleyError error) {
        if (listener != null) {
            // Errors are reported as false and not cached, so the next call asks the server again.
            listener.onSuccess(false);
        }
    }

    /**
     * Clears the cached result and resets the {@link PointState}.
     *
     * @param context The android context.
     */
    @Override
    public void initialize(Context context) {
        hasCachedResult = false;
        cacheTimestamp = 0L;
        cachedResult = null;

        // The cache fields are cleared before the point state is reset.
        PointState.reset(context);
    }

    /**
     * Checks if the timestamp represents the same day as now.
     *
     * @param previousTimestamp timestamp of previous verification
     * @return true if both timestamps fall on the same UTC day
     */
    public final boolean isSameDay(long previousTimestamp) {
        long currentTimestamp = System.currentTimeMillis();
        long millisPerDay = TimeUnit.DAYS.toMillis(1);

        // Days are buckets of 86,400,000 ms since the epoch. For example, 86,400,005 and
        // 172,799,999 share a day, while 172,800,000 starts the next.
        long currentDayStart = currentTimestamp - (currentTimestamp % millisPerDay);
        long previousDayStart = previousTimestamp - (previousTimestamp % millisPerDay);

        return currentDayStart == previousDayStart;
    }
}
