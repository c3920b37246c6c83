package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Process-wide checker that picks one installed "hit" package from a package list, reports it to
 * every queued callback once, then uploads installed test packages in the background.
 */
public class AppPackageChecker {

    public static final String logTag = "ygsdk_USER_PKG";

    public interface Callback {
        void onResult(String hitPackage);
    }

    public static final class Holder {
        public static final AppPackageChecker INSTANCE = new AppPackageChecker();

        public static AppPackageChecker get() {
            return INSTANCE;
        }
    }

    /**
     * requesting stops a second caller from starting another fetch; resultReady lets later callers
     * get hitPackage at once instead of being queued.
     */
    public final AtomicBoolean requesting  = new AtomicBoolean(false);
    public final AtomicBoolean resultReady = new AtomicBoolean(false);
    /**
     * Copy-on-write so notifyCallbacks can iterate while other threads add callbacks.
     */
    public final List<Callback> callbacks  = new CopyOnWriteArrayList<>();

    public String hitPackage = null;
    public final Set<String> appStorePackages = new CopyOnWriteArraySet<>();

    public static AppPackageChecker getInstance() {
        return Holder.get();
    }

    public AppPackageChecker() { }

    /** 外部调用：拉包名列表（若正在请求，则仅注册回调） */
    public void requestPackages(Context ctx, Callback cb) {

        SdkLogger.log(logTag, "BP-开始..." );

        // Once a result exists the caller is answered synchronously and its callback is never
        // queued.
        if (resultReady.get()) {
            SdkLogger.log(logTag, "BP-回调：" + hitPackage + " (已有结果) ");
            cb.onResult(hitPackage);
            return;
        }
        // Queued before the requesting check, so a caller arriving mid-request is still reached by
        // notifyCallbacks.
        callbacks.add(cb);
        if (resultReady.get()) {
            if (callbacks.remove(cb)) cb.onResult(hitPackage);
            return;
        }
        // When the app is banned the flag stays false, so each later call before a result also
        // goes on to the cache or network.
        if (AdSdk.isAppBanned() ? requesting.get() : !requesting.compareAndSet(false, true)) return;

        CacheEntry userListCache = getCachedPackages(SdkStore.getPackageList());
        if(userListCache != null){

            if(AdSdk.isDebug()) {
                SdkLogger.log(logTag, "BP-有缓存列表 : " + SdkStore.getPackageList());
            }

            // A cached entry with all three lists null ends the request with a null result and no
            // network call.
            if ((userListCache.targetPackages == null) && (userListCache.testPackages == null) && (userListCache.appStorePackages == null)){
                    resultReady.set(true);
                    notifyCallbacks(null);
            }else {
                checkCachedPackages(ctx, userListCache, null);
            }
            // Any parsed cache entry ends the request here; the network is used only when the
            // stored text gives no entry.
            return;
        }

        SdkLogger.log(logTag, "BP-网络获取列表" );

        PackageApi req = new PackageApi(ctx);
        req.fetchPackageLists(
                text -> handleServerPackages(ctx, req, text),
                this::onListError
        );
    }

    @Nullable
    public final CacheEntry getCachedPackages(String cacheString) {
        return PackageListParser.parse(cacheString);
    }

    private void handleServerPackages(Context ctx, PackageApi req, String text) {
        CacheEntry userListCache = getCachedPackages(text);

        // The raw server text is stored only when at least one list is present; otherwise "{}" is
        // saved in its place.
        if(userListCache != null && (userListCache.targetPackages != null || userListCache.testPackages != null || userListCache.appStorePackages != null) ){
            checkCachedPackages(ctx, userListCache, req);
            SdkStore.savePackageList(text);
        }else {
            resultReady.set(true);
            notifyCallbacks(null);
            SdkStore.savePackageList("{}");
        }
    }

    public final void checkCachedPackages(Context ctx, CacheEntry fromCache, @Nullable PackageApi req) {

        SdkLogger.log(logTag, "BP-开始检查" );

        // Reset first; the first installed package in targetPackages order wins, and it stays null
        // when none is installed.
        hitPackage = null;
        if (fromCache.targetPackages != null && fromCache.targetPackages.size() > 0) {
            for (String target : fromCache.targetPackages) {
                if (AppUtils.isAppInstalled(AdSdk.getApplication(), target)) {
                    hitPackage = target;
                    break;
                }
            }
        }

        SdkLogger.log(logTag, "BP-命中：" + hitPackage);

        // The AppStore set is refreshed even on the banned path below.
        cacheAppStorePackages(fromCache);

        // Banned apps get callbacks with the hit but no upload; resultReady is not set and no test
        // upload runs.
        if (AdSdk.isAppBanned()) {
            notifyCallbacks(hitPackage);
            return;
        }

        // With no hit there is nothing to upload; callbacks get null and the test upload still
        // runs.
        if (TextUtils.isEmpty(hitPackage)) {
            finish(null, ctx, fromCache, req);
            return;
        }

        // Callbacks fire only after this upload completes, with the same hit on success or
        // failure.
        uploadPackages(
                ctx,
                null,
                req,
                "上传正式",
                resp -> onUploadSuccess(ctx, fromCache, req, resp),
                err -> onUploadError(ctx, fromCache, req, err)
        );
    }

    @Nullable
    public final List<String> filterTestPackages(CacheEntry fromCache) {
        // Returns null when testPackages is null or empty, and an empty list when none of them is
        // installed.
        List<String> fixedList = null;
        if (fromCache.testPackages != null && fromCache.testPackages.size() > 0) {
            fixedList = new ArrayList<>();
            for (String pkg : fromCache.testPackages) {
                if (AppUtils.isAppInstalled(AdSdk.getApplication(), pkg)) {
                    fixedList.add(pkg);
                }
            }
        }
        return fixedList;
    }

    private void onUploadSuccess(Context ctx,
                                 CacheEntry fromCache,
                                 PackageApi req,
                                 JSONObject resp) {
        SdkLogger.log(logTag, "BP-上传成功：" + hitPackage);
        finish(hitPackage, ctx, fromCache, req);
    }

    private void onUploadError(Context ctx,
                               CacheEntry fromCache,
                               PackageApi req,
                               VolleyError err) {
        SdkLogger.log(logTag, "BP-上传失败：" + hitPackage);
        finish(hitPackage, ctx, fromCache, req);
    }

    public final void finish(@Nullable String result,
                        Context ctx,
                        CacheEntry fromCache,
                        PackageApi req) {
        // Set before notifying so a callback that calls requestPackages again is answered
        // directly.
        resultReady.set(true);
        notifyCallbacks(result);
        runTestAsync(ctx, fromCache, req);
    }

    public final void runTestAsync(Context ctx,
                              CacheEntry fromCache,
                              PackageApi req) {
        // Installation checks for test packages run off the calling thread, after callbacks have
        // been told.
        ThreadUtils.runOnBackground(() -> runTestUpload(fromCache, ctx, req));
    }

    private void runTestUpload(CacheEntry fromCache,
                               Context ctx,
                               PackageApi req) {
        List<String> fixedList = filterTestPackages(fromCache);
        if (AdSdk.isDebug()) {
            SdkLogger.log(logTag, "BP-test结果：" + JSON
                    .toJSONString(fixedList));
        }
        if (fixedList != null && fixedList.size() > 0) {
            uploadPackages(ctx,
                    fixedList,
                    req,
                    "上传测试",
                    null,
                    null);
        }
    }

    /** 上传包名列表 */
    public final void uploadPackages(Context ctx,
                                List<String> list,
                                PackageApi sharedReq,
                                String tag,
                                @Nullable com.android.volley.Response.Listener<JSONObject> ok,
                                @Nullable com.android.volley.Response.ErrorListener err) {
        // Reuses the request object from the list fetch when there is one; on the cache path it is
        // null and a new one is built.
        PackageApi req = sharedReq != null ? sharedReq : new PackageApi(ctx);
        // Always sends the current hitPackage as target; list is null for the formal upload.
        req.uploadPackages(hitPackage, list, ok, err);

        if (AdSdk.isDebug()) {
            SdkLogger.log(logTag, "BP-" + tag + "：target=" + hitPackage
                    + ", test=" + JSON.toJSONString(list));
        }
    }

    /**
     * A failed fetch ends with a null result and stores "{}" in place of a list.
     */
    private void onListError(VolleyError e) {
        resultReady.set(true);
        notifyCallbacks(null);
        SdkStore.savePackageList("{}");
    }

    public final void notifyCallbacks(@Nullable String result) {
        // Iterates a snapshot, removing each callback before calling it so it is called once.
        for (Callback c : callbacks) {
            if (callbacks.remove(c)) c.onResult(result);
        }
        SdkLogger.log(logTag, "BP-回调：" + result);
    }

    /** 筛选出已安装的 AppStore 包名 */
    public final void cacheAppStorePackages(CacheEntry fromCache) {
        // Cleared first so packages from an earlier list do not linger.
        appStorePackages.clear();
        if (fromCache.appStorePackages != null && fromCache.appStorePackages.size() > 0) {
            for (String pkg : fromCache.appStorePackages) {
                if (AppUtils.isAppInstalled(AdSdk.getApplication(), pkg)) {
                    appStorePackages.add(pkg);
                }
            }
        }
        if(AdSdk.isDebug()) {
            SdkLogger.log(logTag, "BP-AppStore命中: " + JSON.toJSONString(appStorePackages));
        }
    }

    /** 获取本地已命中的 AppStore 包名集合 */
    public Set<String> getAppStorePackages() {
        // Returns the live set, not a copy; it changes on the next check.
        return appStorePackages;
    }

    public String getHitPackage() {
        return hitPackage;
    }

}
