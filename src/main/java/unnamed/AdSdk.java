/*
 * Static entry point for an ad SDK: it keeps the application context, the `SdkParams` config and
 * the init flags in static fields that nearly every other method reads. `init()`, optionally
 * preceded by `initInBackground()`, must run first. It stores the context and params, stops early
 * in the file-downloader process, starts attribution and the core services, and runs `initSdk()`
 * once unless background init already did. It then sets `initialized` and, in the main process,
 * runs `postInit()` on a worker thread for OAID, IMEI and account creation. Most remaining methods
 * look up a service through `ServiceLocator` or a manager singleton and delegate to it, often
 * after checking `initialized` or `starting`.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.yao.guang.adcore.ad.cacheNoty.AdCacheMonitor;
import com.yao.guang.adcore.core.managers.ProcessLifecycleObserver;
import com.yao.guang.base.beans.UserInfo;
import com.yao.guang.base.log.LogConfigE;
import com.yao.guang.base.services.function.FunctionInnerBuy;
import com.yao.guang.convert.Convert;
import com.yao.guang.pack.activity.LogoutTipActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告 SDK 入口类
 */
public class AdSdk {

    /**
     * Listener stored by `setAdListener()`; `createAccount()` reads it through `getAdListener()`
     * to report login results, so it may be null when login finishes.
     */
    public static AdListener adListener;
    /**
     * Set to true only at the end of a full `init()` pass in a non-downloader process;
     * `checkInit()`, the preload calls and `setUserIdentity()` gate on it.
     */
    public static boolean initialized;
    public static final int VERSION_TWO = 2;
    public static final int LEVEL_ONE = 1;
    /**
     * Channel set by `setChannel()` and returned unchanged by `getCustomChannel()`; `getChannel()`
     * does not consult it.
     */
    public static String customChannel;
    public static LoginToken loginToken;
    public static Application appContext;
    public static SdkParams config;
    /**
     * True while `initInBackground()` has run `initSdk()` but `init()` has not finished. `init()`
     * reads it to skip a second `initSdk()` and clears it once `initialized` is set.
     */
    public static boolean starting;
    public static boolean offlineMode;
    /**
     * One shared instance that `setAttribute()`, `setUserTag()` and `setSuperTag()` mutate and
     * return for chaining; `getDeviceId()` prefers its device id.
     */
    public static UserProperties userProperties = new UserProperties();
    /**
     * Despite its name this caches the current process name, filled lazily by `getProcessName()`.
     */
    public static String deviceId;
    /**
     * Identity passed to `setUserIdentity()` before init completes; only the last such call is
     * kept, and `flushPendingChannel()` applies it during `init()`.
     */
    public static String pendingChannel = null;

    public interface Callback {
        void onDone();
    }

    public static UserProperties getUserProps() {
        return userProperties;
    }

    /**
     * Throws rather than logging, so public calls such as `getUserType()` and `notifyActivity()`
     * fail fast when used before `init()` completes.
     */
    public static void checkInit() {
        if(!initialized) {
            throw new RuntimeException("please call the init() method first!");
        }
    }

    /**
     * Runs on a worker thread via `initAsync()`. Each step checks `config` for null first, so
     * `initOaid()` and `requestImei()`, which throw when their flag is off, are only reached when
     * the matching flag is on.
     */
    public static void postInit(Application context) {
        if (config != null && config.isNeedInitOaid()) {
            initOaid();
        }

        if (config != null && config.isNeedRequestImei()) {
            requestImei();
        }

        if (config != null) {
            AdSdk.createAccount();
        }

        StartupRecorder.init();
        Log.i("MTS", "channel = " + AdSdk.getChannelId()
                + " ; deviceId = " + AdSdk.getDeviceId(context));
    }

    /**
     * Ordered setup: `config` must be assigned before `initSdk()` and the other initializers read
     * it, and `initialized` must be true before `flushPendingChannel()` so that
     * `setUserIdentity()` applies the value instead of buffering it again.
     */
    @MainThread
    public static void init(Application context, SdkParams params) {
        // Runs on every call, including repeat calls after init, so `UserSession` setup is redone
        // with `debug=false` and reset enabled each time.
        setupConfigDefault(context, false);

        if (initialized) {
            return;
        }
        // In debug builds a non-empty channel must parse as an int; a value like "abc" throws
        // `NumberFormatException` here and aborts init.
        if (params.isDebug()) {
            String channel = params.getChannel();
            if (!TextUtils.isEmpty(channel)) {
                Integer.parseInt(channel);
            }
        }

        com.blankj.utilcode.util.Utils.init(context);

        appContext = context;
        SdkLogger.setDebug(params.isDebug());
        config = params;

        Initializer.init(context);

        EnvInitializer.init(context);

        SystemClock.currentThreadTimeMillis();

        // In the downloader process `init()` stops here, so `initialized` stays false and none of
        // the later services start there.
        if (!isNotDownloaderProcess(context)) {
            // 如果是下载进程，直接返回
            return;
        }

        disableHiddenApiWarning();
        startAttribution(context, params);
        AdCore.getInstance().start();
        DeviceIdProvider.init(appContext);
        // `initInBackground()` sets `starting` before it calls `initSdk()`, so this check stops
        // the service setup from running twice.
        if (!starting) {
            initSdk();
        }

        ConfigInitializer.getInstance().init(appContext, params);

        ProcessInitializer.initWithConfig(params);

        BackgroundWorker.initialize();

        TaskScheduler.getInstance().startJobs();
        TaskScheduler.getInstance().startTimers();
        TaskScheduler.getInstance().startSync();

        ProcessStarter.init(appContext);

        ListenerManager.init(params);
        // 广告系统初始化成功
        initialized = true;
        starting = false;
        // Cache start, the lifecycle observer and the async `postInit()` run only in the main
        // process, which `isMainProcess()` detects by matching the process name to the package
        // name.
        if (isMainProcess(appContext)) {
            CacheManager.getInstance(context).start();
            ProcessLifecycleObserver.init();
            initAsync(context);
        }

        // A negative flag means none was configured, so the game manager keeps its default.
        if (params.getCsjGameFlag() >= 0) {
            CsjGameManager.getInstance().setGameFlag(params.getCsjGameFlag());
        }

        flushPendingChannel();

        ServiceStarter.getInstance().start();

        if (isDebug()) {
            DebugTools.init(context);
            AllowList.init(context);
        }

        AppStarter starter = new AppStarter();
        starter.start(context);
    }

    /**
     * Both setup helpers set `appContext` before touching `UserSession`, so it is available even
     * if `init()` later returns early.
     */
    public static void setupConfigDefault(Application app, boolean debug) {
        setupConfig(app, debug, true);
    }

    public static void setupConfig(Application app, boolean debug, boolean isReset) {
        appContext = app;
        UserSession.getInstance().setup(debug, isReset);
    }

    public static boolean isAllowed(String prdid) {
        return AllowList.isAllowed(appContext, prdid);
    }

    /**
     * Logs a warning and does nothing before init; otherwise it asks `AccountManager` to restore
     * with both arguments null.
     */
    public static void restoreAccount(final Context context) {
        if (!AdSdk.isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 restoreAccount");
            return;
        }
        AccountManager.getInstance(context).restore(null, null);
    }

    /**
     * Returns null when the user service is not registered or has no user info yet, for example
     * before `createAccount()` has succeeded.
     */
    public static String getUserId() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user != null) {
            UserInfo info = user.getUserInfo();
            if (info != null) {
                return info.getUserId();
            }
        }
        return null;
    }

    public static String getAliUserId2() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user != null && user.getUserInfo() != null) {
            return user.getUserInfo().getAliUserId();
        }
        return null;
    }

    /**
     * Same lookup as `getUserId()`, but with 0 as the fallback instead of null.
     */
    public static int getUserNum() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user != null) {
            UserInfo info = user.getUserInfo();
            if (info != null) {
                return info.getMustangUserNum();
            }
        }
        return 0;
    }
    /**
     * Requires `config` to be set and its OAID flag enabled, otherwise it throws. The completion
     * callback is empty, so callers cannot tell when the OAID becomes available.
     */
    public static void initOaid() {
        if (!config.isNeedInitOaid()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needInitOaid(true)");
        }
        ImeiLoader.getInstance(appContext).requestOaid(appContext, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Throws unless the config enables IMEI requests; `postInit()` and `initInBackground()` check
     * the flag before calling.
     */
    public static void requestImei() {
        if (!config.isNeedRequestImei()) {
            throw new IllegalStateException("请先设置 SceneAdParams.builder().needRequestIMEI(true)");
        }
        ImeiManager.getInstance().requestImei(appContext);
    }

    public static long getLongValue(String key) {
        return ImeiManager.getInstance().getLongValue(key);
    }

    public static void setImei(String imei) {
        ImeiManager.getInstance().setImei(imei);
    }

    /**
     * Safe to call before init: with no config, debug is treated as off.
     */
    public static boolean isDebug() {
        if (config == null) return false;
        return config.isDebug();
    }

    /**
     * With no config this reports 1, which `isAttributionEnabled()` treats as the disabled case.
     */
    public static int getEnvironment() {
        return (config == null) ? 1 : config.isDebugFlag();
    }

    /**
     * Calls `checkInit()` first, so it throws before init instead of returning a default.
     */
    public static int getUserType() {
        checkInit();
        return config.getUserProps();
    }

    /**
     * The `AdService` lookups here return a neutral value (false, 0 or null) when the service is
     * missing rather than throwing.
     */
    public static boolean isPreloaded() {
        AdService svc = ServiceLocator.get(AdService.class);
        if (svc == null) {
            return false;
        }
        return svc.isPreloaded();
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static long getCacheSize() {
        AdService svc = ServiceLocator.get(AdService.class);
        if (svc == null) {
            return 0;
        }
        return svc.getCacheSize();
    }
    public static boolean isStarting() {
        return starting;
    }

    public static String getAdSessionId() {
        AdService svc = ServiceLocator.get(AdService.class);
        if (svc == null) {
            return null;
        }
        return svc.getAdSessionId();
    }

    /**
     * When the service is missing, the callback is invoked synchronously with failure, code
     * "-9999" and an empty `JSONObject`; a null callback is tolerated.
     */
    public static void queryTemplate(String adTag, String scene, AdService.LoadCallback callback) {
        AdService svc = ServiceLocator.get(AdService.class);
        if (svc == null) {
            if (callback != null) {
                callback.onResult(false, "-9999", "初始化服务异常", new JSONObject());
            }
            return;
        }
        svc.queryTemplate(adTag, scene, callback);
    }

    public static void loadConfig(String scene, AdService.LoadCallback callback) {
        AdService svc = ServiceLocator.get(AdService.class);
        if (svc == null) {
            if (callback != null) {
                callback.onResult(false, "-9999", "初始化服务异常", new JSONObject());
            }
            return;
        }
        svc.loadConfig(scene, callback);
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        // Resolution order: config channel, then in debug a non-null channel from the debug tools
        // overrides it, then if still empty the channel written into the APK and read by VasDolly,
        // and finally "0". With a null context only the config channel is used; for example, no
        // config gives "0".
        String channel = config != null ? config.getChannel() : null;
        if (context != null) {
            if (isDebug()) {
                String os = DebugTools.getDebugChannel();
                if (os != null) {
                    channel = os;
                }
            }
            if (TextUtils.isEmpty(channel)) {
                channel = ChannelReaderUtil.getChannel(context);
            }
        }
        return !TextUtils.isEmpty(channel) ? channel : "0";
    }


    /**
     * 获取当前管理类的 context
     */
    public static Application getApplication() {
        // Falls back to the utilcode library's own application reference when `init()` has not
        // stored one.
        return appContext != null ? appContext : com.blankj.utilcode.util.Utils.getApp();
    }


    /**
     *  初始化相关的Service
     */
    public static void initSdk() {
        // `ServiceLocator` is initialized before anything that calls `ServiceLocator.get()`.
        // `config` must already be non-null, because `getLogConfigs()` and `getEnableProductId()`
        // are read without a check.
        Utils.init(appContext);
        MMKV.initialize(appContext);
        if (isDebug()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        }

        ServiceLocator.init(appContext);
        // 初始化日志配置
        LogConfigE[] configs = config.getLogConfigs();
        // When the app supplies no log configs, the defaults from `DebugTools` are used, so
        // `LogManager` always receives a config array.
        if (configs == null) {
            LogConfigE[] def = DebugTools.getDefaultLogConfigs();
            LogManager.getInstance().setConfigs(def);
        } else {
            LogManager.getInstance().setConfigs(configs);
        }

        boolean mainProcess = isMainProcess(appContext);
        // Activity tracking, the shared lifecycle callbacks and process monitoring are registered
        // only in the main process; other processes skip them.
        if (mainProcess) {
            ActivityTracker activityTracker = new ActivityTracker(config);
            appContext.registerActivityLifecycleCallbacks(activityTracker);

            appContext.registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());

            ProcessMonitor.getInstance().init(appContext);
        }

        CacheManager manager = CacheManager.getInstance(appContext);
        manager.init();

        // The resume tracker and process guard start only when the main process also has the guard
        // enabled in config.
        if (mainProcess && config != null && config.isProcessGuardEnabled()) {
            ResumeTracker tracker = new ResumeTracker();
            appContext.registerActivityLifecycleCallbacks(tracker);

            ProcessGuard.start();
        }

        if (config != null) {
            LogSwitch.enabled = config.isDebug();
        }

        SdkInitializer.init(appContext);

        Prefetcher prefetcher = new Prefetcher();
        prefetcher.run();

        TaskScheduler.getInstance().start();

        BackgroundWorker.startUp();

        ConfigApplier.apply(config.getEnableProductId());
    }

    /**
     * Takes the text after the last ':' in the process name; with no ':' the whole name is kept.
     * The process is treated as the downloader when that text is contained in "filedownloader", so
     * "app:filedownloader" returns false and "com.app" returns true. A null name or any exception
     * counts as not the downloader.
     */
    public static boolean isNotDownloaderProcess(Application context) {
        try {
            String process = getCurrentProcess();
            if (process == null) {
                return true;
            }
            // The regex is greedy, so for "pkg:a:b" the suffix is "b".
            String suffix = process.replaceAll(".*:(.*)", "$1");
            if ("filedownloader".contains(suffix)) {
                // 如果是下载进程，返回false
                return false;
            } else {
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Secondary processes such as "pkg:remote" do not match the package name, so they return
     * false.
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(AdSdk.getCurrentProcess(), context.getPackageName());
    }

    public static void initAsync(Application context) {
        ThreadUtil.runOnWorker(() -> postInit(context));
    }

    /**
     * Skips the request when already logged in. On success the login result goes to the ad
     * listener; on failure the listener gets null, so a listener should handle both cases.
     */
    public static void createAccount() {
        if(UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ServiceLocator.get(UserService.class).login(result -> {
            SdkLogger.info("ygsdk_USER", "login result : " + result.toString());
            SdkLogger.info("ygsdk_USER", "账号创建成功 : " + result.toString());
            if(AdSdk.getAdListener() != null) {
                AdSdk.getAdListener().onLoginResult(result);
            }
        }, error -> {
            SdkLogger.error("ygsdk_USER", "账号创建失败 : " + error.getMessage());
            if(AdSdk.getAdListener() != null) {
                AdSdk.getAdListener().onLoginResult(null);
            }
        });
    }

    /**
     * Unlike `createAccount()`, this returns quietly when the user service is missing and only
     * calls `createAccount()` when no user info exists yet.
     */
    public static void createAccountIfNeeded() {
        UserService user = ServiceLocator.get(UserService.class);
        if (user == null) {
            return;
        }
        if (user.getUserInfo() != null) {
            return;
        }
        createAccount();
    }

    /**
     * Below Android P it returns at once. The two reflection blocks are independent: if one
     * throws, the exception is printed and the other still runs.
     */
    public static void disableHiddenApiWarning() {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class ClsPackage       = Class.forName("android.content.pm.PackageParser$Package");
            Constructor exTraConst = ClsPackage.getDeclaredConstructor(String.class);
            exTraConst.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class thisClass = Class.forName("android.app.ActivityThread");
            Method currentAT = thisClass.getDeclaredMethod("currentActivityThread");
            currentAT.setAccessible(true);
            // Calling the static `currentActivityThread()` with a null receiver returns this
            // process's `ActivityThread`, which is the object whose warning flag gets set.
            Object currentTobj = currentAT.invoke(null);

            Field miHiddenApiWarningShown = thisClass.getDeclaredField("mHiddenApiWarningShown");
            miHiddenApiWarningShown.setAccessible(true);
            miHiddenApiWarningShown.setBoolean(currentTobj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lighter early start: it sets `starting` before `initSdk()` so that a later `init()` skips
     * the service setup but still completes the rest and sets `initialized`.
     */
    @MainThread
    public static void initInBackground(Application context, SdkParams params) {
        appContext = context;
        boolean downloadProcess = isNotDownloaderProcess(context);
        if (!downloadProcess) {
            // 如果是下载进程，直接返回
            return;
        }
        config = params;
        SdkLogger.setDebug(params.isDebug());
        Initializer.init(context);
        AdCore.getInstance().start();
        // The device-id provider is set up here only when the privacy flag is not set; `init()`
        // later sets it up unconditionally.
        boolean flag = PrivacyState.state.isFlagSet();
        if (!flag) {
            DeviceIdProvider.init(appContext);
        }
        if (!initialized) {
            starting = true;
            initSdk();
        }
        boolean loggedIn = UserSession.getInstance().isLoggedIn();
        ProcessInitializer.setLoginState(loggedIn);
        boolean mainProcess = isMainProcess(appContext);
        if (mainProcess) {
            // OAID is requested here only when the config asks for it and `isPrivacyAllowed()`
            // returns false.
            if (params.isNeedInitOaid() && !PrivacyState.state.isPrivacyAllowed()) {
                initOaid();
            }
            createAccount();
        }
    }

    /**
     * 渠道
     */
    public static void setChannel(String channel) {
        customChannel = channel;
    }

    /**
     * 设置登录 token
     */
    public static void setLoginToken(String userId, long token) {
        loginToken = new LoginToken(userId, token);
    }

    public static LoginToken getLoginToken() {
        return loginToken;
    }

    /**
     * A token object counts only when its token is non-empty.
     */
    public static boolean hasLoginToken() {
        return loginToken != null && !TextUtils.isEmpty(loginToken.getToken());
    }

    public static void setRewardListener(String taskId, RewardListener callback) {
        ListenerManager.getInstance().addListener(taskId, callback);
    }

    public static int getVersionCode() {
        return 30310;
    }

    /**
     * Returns `""` instead of null when no config is set; `getSecretKey()` has no such check and
     * needs `config`.
     */
    public static String getAppKey() {
        if (config != null) {
            return config.getActivityChannelName();
        }
        return "";
    }

    public static String getSecretKey() {
        return config.getWxAppId();
    }

    public static String getAppId() {
        if (config != null) {
            return config.getPrdidValue();
        }
        return "";
    }

    public static String getSdkVersion() {
        return "3.3.1.0";
    }

    public static BigDecimal getRevenue() {
        return RevenueTracker.getInstance().getTotalRevenue();
    }

    public static void addCacheListener(@NonNull CacheListener callback) {
        AdCacheMonitor.addListener(callback);
    }

    public static void registerCacheObserver(@Nullable LifecycleOwner lifecycleOwner,
                                             @NonNull CacheListener listenr) {
        AdCacheMonitor.observe(lifecycleOwner, listenr);
    }

    public static void onActivityResume(Activity activity) {
        UserSession.getInstance().onResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        UserSession.getInstance().onPause(activity);
    }

    public static void checkSession(Activity activity, SessionCallback callback) {
        UserSession.getInstance().checkSession(activity, callback);
    }

    public static boolean checkAdPermission(AdRequestConfig request) {
        return UserSession.getInstance().checkPermission(request);
    }

    public static void requestAd(int scene, ResultListener2 listener) {
        AdCore.getInstance().requestAd(scene, listener);
    }

    public static void preLoadAdWithFlag(boolean enableImmediately) {
        if (!AdSdk.isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 preLoadAd");
            return;
        }
        PreloadManager.getInstance().preLoadAdWithFlag(enableImmediately);
    }

    public static void preLoadAd() {
        if (!AdSdk.isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 preLoadAd");
            return;
        }
        PreloadManager.getInstance().preLoadAd();
    }

    public static void preLoadHighEcpmPoolAd() {
        if (!AdSdk.isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 preLoadHighEcpmPoolAd");
            return;
        }
        PreloadManager.getInstance().preLoadHighEcpm();
    }

    /**
     * Each call builds its own queue holding a single task of type 0 and asks it to process the
     * head right away.
     */
    public static void reportLog(String key, String value) {
        Payload payload = new Payload(key, value);
        TaskQueue queue = new TaskQueue();
        queue.enqueue(new Task(0, payload));
        queue.requestHead();
    }

    /**
     * Codes 5, 6, 7, 10, 10029 and 10030 are dropped without being reported; every other code goes
     * to `AdCore`.
     */
    public static void reportErrorCode(int code, String message) {
        if (code == 5
                || code == 6
                || code == 7
                || code == 10
                || code == 10029
                || code == 10030) {
            return;
        }
        AdCore.getInstance().reportError(code, message);
    }

    public static void startMonitor() {
        SdkMonitor.getInstance().start();
    }

    public static void initAttribution(String appId, Context context1) {
        SdkLogger.info(null, "巨量归因初始化开始，appId=" + appId);
        // The local `config` below is an `AttributionConfig` and hides the static `SdkParams`
        // field inside this method; `isDebug()` still reads the static field.
        String channel = getChannel(context1);
        AttributionConfig config = new AttributionConfig(appId, channel);
        int platform = 0;
        config.setPlatform(platform);
        config.setAsync(false);
        config.setAutoInit(false);
        config.setDebugMode(isDebug());
        boolean enabled = true;
        AttributionHelper.setEnabled(enabled);
        config.setRequired(true);
        String key = AttributionHelper.getAppKey();
        // The attribution manager is initialized with the helper's app key before the helper is
        // started with the config built above.
        AttributionManager.getInstance().init(context1, key);
        AttributionHelper.start(context1, config);
        SdkLogger.info(null, "巨量归因初始化完成");
    }

    public static String getPrivacyMode() {
        checkInit();
        return config.getAppVersion();
    }

    public static boolean isAppBanned() {
        return UserSession.getInstance().isLoggedIn();
    }

    /**
     * Unlike the other guarded calls, this only warns before init and still resets the status to 0
     * and runs the ban check.
     */
    public static void checkAppUnusable(Activity context, UnusableCallback callback) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 checkAppUnusable");
        }
        AppStatus.setStatus(0);
        AppBanChecker.getInstance().check(callback);
    }

    /**
     * Returns false before init instead of querying the ban checker.
     */
    public static boolean checkAppUnusableOffline() {
        if (!isStarting() &&!isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 checkAppUnusableOffline");
            return false;
        }
        return AppBanChecker.getInstance().isBanned();
    }

    /**
     * The logout tip screen opens only when the account check reports that logout is needed.
     */
    @Deprecated
    public static void onlyCheckUserLogout(Activity activity) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 onlyCheckUserLogout");
            return;
        }
        AccountManager.getInstance(activity).checkLogout(new AccountManager.AuthCallback() {
            @Override
            public void onResult(boolean needLogout) {
                openLogoutTip(activity, needLogout);
            }
        });
    }

    public static void openLogoutTip(Activity activity, boolean innerLogout) {
        if (innerLogout) {
            LogoutTipActivity.start(activity);
        }
    }

    @Deprecated
    public static void checkUserLogout(Activity activity) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 checkUserLogout");
            return;
        }
        AccountManager.getInstance(activity).logout(activity);
    }

    @Deprecated
    public static boolean isUserLogout() {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 checkUserLogout");
            return false;
        }
        return AccountManager.getInstance(appContext).isLogout();
    }

    public static String getCustomChannel() {
        return customChannel;
    }

    public static void flushCache() {
        AdCore.getInstance().flush();
    }

    @Deprecated
    public static void clearCache() {
        AdCore.getInstance().clear(6);
    }

    public static void clearCacheValues() {
        CacheManager.getInstance(appContext).clear();
    }

    public static void removeCacheKey(String slotId) {
        CacheManager manager = CacheManager.getInstance(appContext);
        manager.remove(slotId);
    }

    public static void setCacheValue(String slotId, long expiredTime) {
        CacheManager manager = CacheManager.getInstance(appContext);
        manager.setValue(slotId, expiredTime);
    }

    public static void loadBannerAd(BannerListener listener) {
        AdCore.getInstance().loadBanner(listener, false);
    }

    public static void showInterstitialAd(Activity activity, boolean isNeedBack, ResultListener listener) {
        ServiceLocator.get(VideoAdService.class).show(activity, isNeedBack, listener);
    }

    public static void showInterstitialAdWithBack(Activity activity, ResultListener listener) {
        ServiceLocator.get(VideoAdService.class).show(activity, true, listener);
    }

    public static void loadSplashAd(Context context, AdListener listener) {
        ServiceLocator.get(SplashAdService.class).load(context, 1, listener);
    }

    public static void runAuthCheck() {
        checkInit();
        config.getGotoLoginHandler().onDone();
    }

    public static void setCacheLimit(int limit) {
        AdCore.getInstance().setCacheLimit(limit);
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        // Caches the first non-empty result, so later calls return it whatever context they pass.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = AppUtil.getProcessName(context);
        }
        return deviceId;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcess() {
        return getProcessName(AdSdk.appContext);
    }

    /**
     * 获取渠道号
     */
    public static String getChannelId() {
        return getChannel(AdSdk.appContext);
    }

    public static DataHolderProvider getDataHolder() {
        return DataHolderProvider.getInstance();
    }

    /**
     * 加载各种标签自定义的广告
     */
    public static void loadAdWithTag(String type, TemplateListener listener) {
        AdCore.getInstance().loadTemplate(type, listener);
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        // A device id set through the user properties overrides the one from `DeviceIdProvider`.
        String props = getUserProps().getDeviceId();
        if (TextUtils.isEmpty(props)) {
            props = DeviceIdProvider.getDeviceId(context);
        }
        return props;
    }

    /**
     * These setters mutate the shared `userProperties` and return it, so calls can be chained.
     */
    public static UserProperties setAttribute(String attr) {
        userProperties.setAttribute(attr);
        return userProperties;
    }

    public static UserProperties setUserTag(String tag) {
        userProperties.setUserTag(tag);
        return userProperties;
    }

    public static UserProperties setSuperTag(String tag) {
        userProperties.setSuperTag(tag);
        return userProperties;
    }

    public static String hashString(String content) {
        return HashUtil.hash(content);
    }

    @Nullable
    public static FunctionInnerBuy getInnerBuy() {
        // Null before init or when the service is not registered.
        if (!initialized) return null;
        InnerBuyService buy = ServiceLocator.get(InnerBuyService.class);
        if (buy != null) {
            return buy;
        }
        return null;
    }
    @Nullable
    public static ConsentHandler getAdService() {
        if (!initialized) return null;
        ConsentService buy = ServiceLocator.get(ConsentService.class);
        if (buy != null) {
            return buy;
        }
        return null;
    }

    /**
     * Throws before init; otherwise each registered listener is told about the activity in list
     * order.
     */
    public static void notifyActivity(Activity topActivity) {
        checkInit();
        List<ListenerItem> listeners = ListenerManager.getInstance().getListeners();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onActivity(topActivity);
        }
    }

    /**
     * Does nothing without a config; otherwise it passes the stored config to
     * `ListenerManager.init()` and enables or disables on the object returned.
     */
    public static void setAutoReport(final boolean enable) {
        if (config == null) {
            return;
        }
        ListenerManager.init(config).setEnabled(enable);
    }

    public static Activity getTopActivity() {
        return ActivityTracker.getTopActivity();
    }

    public static String getClearMode() {
        // `"InfoClear"` only when a config exists and has privacy exit support turned off;
        // otherwise, including before init, `"Default"`.
        if (config != null && !config.isPrivacySupportExit()) {
            return "InfoClear";
        }
        return "Default";
    }

    public static boolean isCacheOpen() {
        return AdCore.getInstance().isOpen();
    }

    public static void setUserInfo(UserInfoData userInfo) {
        ServiceLocator.get(UserService.class).setUserInfo(userInfo);
    }

    /**
     * Stores the listener for login callbacks and also forwards it to the splash service, which
     * must already be registered.
     */
    public static void setAdListener(AdListener listener) {
        AdSdk.adListener = listener;
        ServiceLocator.get(SplashAdService.class).setAdListener(listener);
    }

    public static AdListener getAdListener() {
        return adListener;
    }

    public static void setAdCacheListener(int sceneId, AdCacheListener listener) {
        AdCacheMonitor.setListener(sceneId, listener);
    }

    public static void setConfig(SdkParams config) {
        AdSdk.config = config;
    }

    public static SdkParams getConfig() {
        return config;
    }

    /**
     * An empty or missing app id only logs a warning. Otherwise attribution is initialized on a
     * worker thread, so `init()` does not wait for it.
     */
    public static void startAttribution(Context context, SdkParams conf) {
        String oceanAppId = "";
        if (conf != null) {
            oceanAppId = conf.getOceanAppId();
        }
        if (TextUtils.isEmpty(oceanAppId)) {
            SdkLogger.warn(null, "巨量归因AppId为空");
            return;
        }
        final String appId = oceanAppId;
        ThreadUtil.runOnWorker(new Runnable() {
            @Override
            public void run() {
                initAttribution(appId, context);
            }
        });
    }

    /**
     * 埋点部分函数
     */
    public static void track(String event, JSONObject properties) {
        // The tracking calls below are accepted while `starting` or `initialized`, so they work in
        // the gap between `initInBackground()` and `init()`.
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 SceneAdSdk.track");
            return;
        }
        EventTracker.getInstance().track(event, properties);
    }

    public static void profileSet(JSONObject properties) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 SceneAdSdk.profileSet");
            return;
        }
        EventTracker.getInstance().profileSet(properties);
    }

    public static void profileSetOnce(JSONObject properties) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 SceneAdSdk.profileSetOnce");
            return;
        }
        EventTracker.getInstance().profileSetOnce(properties, null, null);
    }

    public static void registerSuperProperties(JSONObject properties) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 SceneAdSdk.registerSuperProperties");
            return;
        }
        EventTracker.getInstance().registerSuperProperties(properties);
    }

    public static void openDebugPage(Activity context) {
        if (!isStarting() && !isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 SceneAdSdk.openDebugPage");
            return;
        }
        DebugTools.openDebugPage(context);
    }

    /**
     * Before init the value is buffered in `pendingChannel` for `flushPendingChannel()`. After
     * init an empty identity is ignored; otherwise it updates the config's activity channel and is
     * persisted.
     */
    public static void setUserIdentity(String identity) {
        if (!isInitialized()) {
            pendingChannel = identity;
            return;
        }
        checkInit();
        if (TextUtils.isEmpty(identity)) {
            return;
        }
        SdkParams conf = config;
        if (conf != null) {
            conf.setActivityChannel(identity);
        }
        UserIdentityStore.getInstance(appContext).setIdentity(identity);
    }

    /**
     * `pendingChannel` is cleared only after the call; `initialized` is already true then, so the
     * call applies the value instead of buffering it again.
     */
    public static void flushPendingChannel() {
        if (!TextUtils.isEmpty(pendingChannel)) {
            setUserIdentity(pendingChannel);
            pendingChannel = null;
        }
    }

    public static void openUrl(Context context, String url) {
        WebOpener.open(context, url);
    }

    /**
     * Builds the payload `{"type":"webview","param":{"htmlUrl":...,"withHead":true}}` and passes
     * it to `WebOpener` as a string. The path is appended directly to the base URL, so that URL is
     * expected to end with '/'.
     */
    public static void openLogoutPage(Activity context) {
        if (!isInitialized()) {
            SdkLogger.warn(null, "请先初始化再调用 openLogoutPage");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("type", "webview");
            JSONObject param = new JSONObject();
            String baseUrl = ServerConfig.getBaseUrl();
            String url = baseUrl + "scenead-frontend/logout/agreement?appname=" + AppUtil.getAppName(getApplication());
            param.put("htmlUrl", url);
            param.put("withHead", true);
            json.put("param", param);
            openUrl(context, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(String category, String action, String label, String value) {
        EventSender.send(category, action, label, value);
    }



    /**
     * Attribution counts as enabled whenever the environment value is anything other than 1, and 1
     * is also the value reported before a config exists.
     */
    public static boolean isAttributionEnabled() {
        return getEnvironment() != 1;
    }

    public static String signRequestBody(@NonNull String body) {
        return Convert.signRequestBody(body);
    }

    /**
     * The first block adds `prdid` and `platform`, returning the partial object on a
     * `JSONException`. The second adds the two device-id signatures, empty strings when there is
     * no device id; if signing throws, those keys are left out and the rest is still returned.
     */
    public static JSONObject buildSignParams() {
        String deviceId = null;
        JSONObject params = new JSONObject();
        try {
            deviceId = DeviceIdProvider.getDeviceId(appContext);
            params.put("prdid", config.getPrdidValue());
            params.put("platform", "android");
        }catch (JSONException e){
            e.printStackTrace();
            return params;
        }

        try {
            params.put("signatureD", !TextUtils.isEmpty(deviceId) ?
                    SignUtil.sign(deviceId) : "");
            params.put("signatureWebD", !TextUtils.isEmpty(deviceId) ?
                    Convert.signWeb(deviceId) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static String buildSignedPayload(Context ctx) {
        JSONObject params = ServerConfig.buildBaseParams(ctx);
        try {
            // The timestamp is added before signing so the signature covers it. The signature is
            // added afterwards and then `ParamHandler` processes the object; a `JSONException`
            // leaves whatever was built so far.
            params.put("timestamp", System.currentTimeMillis());
            String sign = Convert.signParams(params);
            params.put("signature", sign);
            ParamHandler.process(params);
        } catch (JSONException e) {
        }
        return params.toString();
    }

}
