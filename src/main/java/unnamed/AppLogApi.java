/*
 * Declares the full contract of an app event-logging client, with no state or logic of its own.
 * Implementations must supply setup entry points (init, initWithConfig, initWithParams,
 * initWithActivity), event submission, listener and observer registration, header, identity and
 * privacy settings, and getters for collaborators such as the network client, uploader and data
 * handler. The androidx annotations are part of the contract: @NonNull and @Nullable fix which
 * arguments and results may be null, and @WorkerThread and @AnyThread fix which threads may call.
 * Each add method has a remove counterpart that takes the same parameter type.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogApi {

    void stopTracking();

    /**
     * The result is nullable, so callers must check for null before reading settings from it.
     */
    @Nullable
    InitConfig getInitConfig();

    EventSender getEventSender();

    void setSessionTimeout(long timeout);

    void setUserId(@NonNull String id);

    void setCustomParam(String key, Object value);

    void setActivityFlags(@NonNull Activity activity, int flags);

    /**
     * Both the thread and the argument are relaxed here: any thread may register, and the contract
     * allows a null callback, so implementations must tolerate one.
     */
    @AnyThread
    void addEventCallback(@Nullable EventCallback callBack);

    void bindViewTag(View view, String tag);

    void clearSession();

    void addEventObserver(EventObserver observer);

    boolean isAppActive();

    void sendBundleEvent(@NonNull String event, @Nullable Bundle params, int flags);

    EventDispatcher getEventDispatcher();

    boolean isFirstLaunch();

    void addFilteredEventObserver(EventObserver observer, EventFilter filter);

    void registerMatcher(int type, EventMatcher matcher);

    void setLogListener(LogListener listener);

    Tracker getTracker(@NonNull String name);

    void initWithConfig(@NonNull Context context, @NonNull InitConfig initConfig);

    /**
     * Deprecated along with isDebugMode, but both stay abstract, so every implementation still has
     * to provide them.
     */
    @Deprecated
    void setDebugMode(boolean enabled);

    void attachViewData(View view, JSONObject data);

    void bindDialogTag(Dialog dialog, String tag);

    void trackBundleEvent(@NonNull String event, @Nullable Bundle params);

    boolean isAbEnabled();

    String getUserAgent();

    void setAutoTrack(boolean enabled, String channel);

    @Deprecated
    boolean isDebugMode();

    void setHeader(JSONObject header);

    @NonNull
    ConfigManager getConfigManager();

    @WorkerThread
    void syncConfig();

    int getLogLevel();

    void setWhiteList(List<String> white, boolean restrict);

    void bindIds(Map<String, String> ids, IDBindCallback callback);

    boolean isPrivacyEnabled();

    void setCommonParams(JSONObject params);

    IdProvider getIdProvider();

    void setChannelName(String channel);

    boolean isInitialized();

    void setDeviceId(@NonNull String id);

    void unbindData(Object dataLabel);

    void setEventPrefix(@NonNull String prefix);

    void setAccountId(Long id);

    @Nullable
    <T> T getConfigValue(String key, T defaultValue);

    boolean isAutoTrackEnabled();

    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void setLanguage(String lang);

    @NonNull
    String getAllHeaders();

    /**
     * Varargs, so a call with no arguments passes an empty array; unregisterClasses takes the same
     * form.
     */
    void registerClasses(Class<?>... classes);

    void setIdProvider(IdProvider provider);

    void setLocation(float lat, float lng, String mode);

    void setExtraHeader(JSONObject header);

    void sendWithCallback(JSONObject data, ResultCallback callback);

    void sendRawEvent(@NonNull String event, @Nullable JSONObject params, int flags);

    void ignoreView(View view);

    void putDeviceParam(@NonNull String key, @NonNull String value);

    void setSchemeHost(@NonNull String host);

    void setExtraParams(HashMap<String, Object> params);

    void registerActivity(Activity activity);

    void setPrivacyMode(boolean enabled);

    Map<String, String> getCustomHeaders();

    void removeEventObserver(EventObserver observer);

    boolean isClassRegistered(Class<?> cls);

    void setProcessName(String name);

    /**
     * The contract lets either string be null.
     */
    void setAccountInfo(@Nullable String first, @Nullable String second);

    void setEncryptKey(@NonNull String key);

    void setIgnoreKeys(String[] keys);

    void sendWithStatus(JSONObject data, ResultCallback callback);

    @Nullable
    NetworkClient getNetworkClient();

    @Nullable
    Uploader getUploader();

    @NonNull
    String getChannel();

    void setViewTag(@NonNull View view, @NonNull String tag);

    boolean isExposureEnabled();

    void setHostPrefix(@NonNull String prefix);

    boolean isViewIgnored(View view);

    @WorkerThread
    void flush();

    void setNetworkClient(@NonNull NetworkClient client);

    void setDataHandler(DataHandler handler);

    void pause();

    @Deprecated
    String getAid();

    @NonNull
    String getAppId();

    Context getContext();

    String getDeepLinkUrl();

    @NonNull
    String getDid();

    @Nullable
    JSONObject getHeader();

    @NonNull
    String getOpenUdid();

    @NonNull
    String getSdkVersion();

    @NonNull
    String getSessionId();

    @NonNull
    String getUdid();

    void setHeaderParams(JSONObject params);

    void resume();

    void trackPageView(Activity page, JSONObject params);

    void setSessionListener(SessionListener listener);

    boolean isEncryptEnabled();

    void setAutoTrackEnabled(boolean enabled);

    /**
     * Unlike initWithConfig, neither the Context nor the map is annotated, so null handling is
     * left to the implementation.
     */
    void initWithParams(Context context, Map<String, String> params, boolean enabled, Level level);

    @NonNull
    JSONObject getHeaderMap();

    /**
     * Declares four checked reflection exceptions plus JSONException, so every caller must catch
     * or rethrow each of them.
     */
    void handleDeepLink(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void setBatchSize(int size);

    void setEventSender(EventSender sender);

    void bindData(Object dataLabel, JSONObject data);

    void setDataCallback(DataCallback callback);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

    void tagView(@NonNull View view, @NonNull String tag);

    void profileSet(JSONObject profile);

    void profileSetOnce(JSONObject profile);

    void profileUnset(String key);

    void addProfileListener(ProfileListener listener);

    void setUploader(Uploader uploader);

    @Nullable
    DeviceInfo getDeviceInfo();

    @Nullable
    String getDeepLinkSource();

    void setAccount(Account account);

    /**
     * Takes the same observer and filter types as addFilteredEventObserver.
     */
    void removeFilteredEventObserver(EventObserver observer, EventFilter filter);

    void setViewProperties(View view, JSONObject props);

    void attachContext(@NonNull Context context);

    void start();

    @NonNull
    String getAppName();

    void setRemoteEnabled(boolean enabled);

    void trackView(View view);

    @NonNull
    String getKeyPrefix();

    DataHandler getDataHandler();

    void removeKey(String key);

    void bindDataTag(Object dataLabel, String tag);

    @NonNull
    String getSessionPrefix();

    ViewExposureManager getViewExposureManager();

    <T> T getTypedValue(String key, T defaultValue, Class<T> type);

    void trackJson(String event, JSONObject params);

    @Nullable
    SessionListener getSessionListener();

    void initWithActivity(@NonNull Context context, @NonNull InitConfig initConfig, Activity activity);

    /**
     * Takes the same Context, boolean and Level as initWithParams, with a single key in place of
     * the map, and returns a String.
     */
    String resolveValue(Context context, String key, boolean enabled, Level level);

    void setContext(@NonNull Context context);

    void removeEventCallback(@Nullable EventCallback callBack);

    void addInitListener(InitListener initListener);

    void removeProfileListener(ProfileListener listener);

    void setUserData(@Nullable String data);

    void setCustomHeaders(Map<String, String> headers);

    void removeInitListener(InitListener initListener);

    JSONObject getViewProperties(View view);

    void init(@NonNull Context context);

    void unregisterClasses(Class<?>... classes);
}
