/*
 * Serves offline HTML5 resource packages to a WebView. It downloads the configured packages in the
 * background, keeps an on-disk JSON manifest of the finished downloads, and answers intercepted
 * requests from those local files. init stores the context, then on a worker thread restores the
 * manifest with loadCache, runs preloadAll and registers a network listener that reruns
 * preloadAll. interceptRequest returns null until init has run; otherwise it takes a scene from
 * the URL and goes through loadResponse, or with no scene tries every cached scene. preloadItems
 * is the in-memory manifest and also the lock for it, while cachedScenes and loadingScenes track
 * scenes with a cached package and scenes being downloaded.
 */
package com.kwad.sdk.core.webview.preload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.ConfigFactory;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.cache.WebCacheFiles;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter.ErrorMessage;
import com.kwad.sdk.core.webview.preload.download.DownloadChecker;
import com.kwad.sdk.core.webview.download.DownloadStarter;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamReader;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.preload.model.PreloadConfig;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionService;
import com.kwad.sdk.utils.FileUtils2;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class H5PreloadManager {
    /**
     * Created lazily by getInstance under double-checked locking; volatile so another thread never
     * sees a partly constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile H5PreloadManager sInstance;
    /**
     * 初始化时间
     */
    private long initTime;
    /**
     * 上下文信息
     */
    private Context mContext;
    /**
     * 是否已初始化
     */
    private volatile boolean mHasInit = false;
    /**
     * 缓存列表
     */
    private final List<DownloadTask2> preloadItems = new CopyOnWriteArrayList<>();
    /**
     * 已缓存的离线包场景
     */
    private final List<String> cachedScenes = new CopyOnWriteArrayList<>();
    /**
     * 下载中的场景
     */
    private final List<String> loadingScenes = new CopyOnWriteArrayList<>();
    /**
     * 网络切换监听
     */
    private final NetworkMonitor.NetworkListener networkListener = networkState -> {
        // Other network states are ignored; each Wi‑Fi or mobile connection reruns the whole
        // preload pass, and doPreload skips scenes already downloading.
        if (networkState == NetworkMonitor.NetworkState.NETWORK_WIFI || networkState == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
            preloadAll();
        }
    };

    /**
     * 调和远程配置与本地资源
     */
    private void reconcileItems(List<DownloadTask2> preloadItemList) {
        // Reload, prune and save all run under the manifest lock, so no other lock holder sees a
        // half-reconciled manifest. Configured items whose package directory already exists are
        // dropped from the download list, so only new or missing packages are fetched.
        synchronized (preloadItems) {
            loadCache(mContext);
            // preloadItems is copy-on-write, so this loop walks a snapshot and removing from it
            // inside the loop does not throw.
            for (DownloadTask2 item : preloadItems) {
                // Matching relies on DownloadTask2 equality between the manifest entry and the
                // freshly built config task.
                if (preloadItemList.contains(item)) {
                    String packageDirPath = WebCacheFiles.getNestedPath(mContext, item.packageName);
                    // 本地包已存在，无需重新下载
                    if (FileUtils2.dirExists(packageDirPath)) {
                        preloadItemList.remove(item);
                    }
                } else {
                    // Items no longer in the remote config lose their unpacked directory, which is
                    // taken from the path stored in the manifest, and then leave the manifest.
                    FileUtils2.deleteFile(new File(item.packageDirPath));
                    preloadItems.remove(item);
                }
            }
            // Persists the pruned manifest and rebuilds cachedScenes from it.
            saveCache(mContext);
        }
    }

    /**
     * 预加载动态配置分析
     *
     * @return 待加载列表
     */
    @Nullable
    private List<DownloadTask2> loadPreloadConfigs() {
        // Returns null when there is no SDK config or no preload list, and an empty list when no
        // task passes validation; each call rebuilds the tasks from the current config.
        final SdkConfigData sdkConfig = ConfigHelper.getSdkConfig();
        if (sdkConfig == null) {
            return null;
        }
        List<PreloadConfig> configs = sdkConfig.h5PreloadConfigs;
        if (configs == null) {
            return null;
        }
        List<DownloadTask2> tasks = new ArrayList<>();
        for (PreloadConfig config : configs) {
            for (DownloadTask2 task : config.tasks) {
                applyConfig(task, config);
                // Validity is checked after applyConfig, so it sees the scene key and derived
                // package paths.
                if (task.isValid()) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * 尝试查找预加载配置及资源，并启动预加载
     *
     * @return 如尚未加载，返回空
     */
    private WebResourceResponse loadWebResource(String sceneKey, String url) {
        // Elapsed milliseconds are reported with result code 1 for a hit and 2 for a miss or an
        // exception.
        long tsStart = System.currentTimeMillis();
        try {
            ErrorMessage errorMessage = new ErrorMessage();
            //setup current scene, once, when its package is cached
            if (findCachedItem(sceneKey) != null && !cachedScenes.contains(sceneKey)) {
                cachedScenes.add(sceneKey);
            }
            //get response
            WebResourceResponse response = loadResponse(sceneKey, url, errorMessage, false);
            //check
            long tsSpend = System.currentTimeMillis() - tsStart;
            if (response != null) {
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + tsSpend + StringDecoder.decode("", "") + url);
                WebViewLoadReporter.reportHybridResult(url, sceneKey, 1, "", tsSpend);
            } else {
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMessage.msg + StringDecoder.decode("", "") + url);
                WebViewLoadReporter.reportHybridResult(url, sceneKey, 2, errorMessage.msg,
                        tsSpend);
            }
            return response;
        } catch (Throwable e) {
            Logger.printStackTraceOnly(e);
            long tsSpend = System.currentTimeMillis() - tsStart;
            WebViewLoadReporter.reportHybridResult(url, sceneKey, 2, StringDecoder.decode("", "") + Log.getStackTraceString(e), tsSpend);
            return null;
        }
    }

    /**
     * 保存缓存，总是在内存态数据更新完成后执行
     */
    private void saveCache(Context context) {
        // Overwrites the manifest file with the whole list as JSON; a write failure is only
        // logged, and cachedScenes is still rebuilt from memory.
        synchronized (preloadItems) {
            FileOutputStream fout = null;
            try {
                File cacheFile = WebCacheFiles.createCacheFile(context);
                String result = JsonUtils.toJson(preloadItems).toString();
                fout = new FileOutputStream(cacheFile);
                // Uses the platform default charset, the same one the InputStreamReader in
                // loadCache decodes with.
                fout.write(result.getBytes());
            } catch (Exception e) {
                Logger.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } finally {
                IoUtils.closeQuietly(fout);
            }

            // Only items flagged as cached contribute their scene keys.
            cachedScenes.clear();
            for (DownloadTask2 item : preloadItems) {
                if (item.cached) {
                    cachedScenes.add(item.sceneKey);
                }
            }
        }
    }

    /**
     * 从缓存加载，总是在初始化时调用
     */
    private void loadCache(Context context) {
        // When the file is missing or reading fails, newItems stays null and the current in-memory
        // manifest is kept; a partly parsed file still replaces it.
        synchronized (preloadItems) {
            List<DownloadTask2> newItems = null;
            FileInputStream fin = null;
            try {
                File cacheFile = WebCacheFiles.createCacheFile(context);
                if (FileUtils2.exists(cacheFile)) {
                    fin = new FileInputStream(cacheFile);
                    String cacheText = StreamReader.readString(new InputStreamReader(fin));
                    newItems = parseItems(cacheText, new ConfigFactory<DownloadTask2>() {
                        @Override
                        public DownloadTask2 create() {
                            return new DownloadTask2();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fin);
            }
            // 更新缓存清单
            if (newItems != null) {
                preloadItems.clear();
                preloadItems.addAll(newItems);
            }
            // 检查包文件缺失，更新已命中清单
            cachedScenes.clear();
            // Entries whose unpacked directory has disappeared are removed; the snapshot iteration
            // makes removing inside the loop legal.
            for (DownloadTask2 item : preloadItems) {
                String nestedPath = WebCacheFiles.getNestedPath(mContext, item.packageName);
                if (!FileUtils2.dirExists(nestedPath)) {
                    preloadItems.remove(item);
                }
                if (item.cached) {
                    cachedScenes.add(item.sceneKey);
                }
            }
        }
    }

    /**
     * 尝试在所有包中查找缓存文件
     * 注意：该方法用于非指定scene的离线包命中策略
     *
     * @return 如未命中，返回空
     */
    private WebResourceResponse findCachedResponse(String url) {
        // Tries scenes in cachedScenes order and returns the first non-null response, with simple
        // set to true; holding the manifest lock keeps saveCache and loadCache from running
        // mid-scan. Failure reasons are collected but discarded.
        try {
            ErrorMessage errorMessage = new ErrorMessage();
            synchronized (preloadItems) {
                for (String sceneKey : cachedScenes) {
                    WebResourceResponse response = loadResponse(sceneKey, url, errorMessage, true);
                    if (response != null) {
                        return response;
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据场景ID查找预加载配置
     *
     * @param sceneKey 场景信息
     * @return 如尚未加载，返回空
     */
    private DownloadTask2 findPreloadConfig(String sceneKey) {
        // Re-reads the whole remote config on every call and returns the first task whose scene
        // key matches.
        List<DownloadTask2> preloadConfigs = loadPreloadConfigs();
        if (preloadConfigs != null && !preloadConfigs.isEmpty()) {
            for (DownloadTask2 config : preloadConfigs) {
                if (StringUtils.isEquals(sceneKey, config.sceneKey)) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * 根据场景ID查找缓存对象
     *
     * @param sceneKey 场景信息
     */
    private DownloadTask2 findCachedItem(String sceneKey) {
        // An empty scene key or an empty manifest returns null without scanning; otherwise the
        // first entry with a matching scene wins.
        synchronized (preloadItems) {
            if (!TextUtils.isEmpty(sceneKey) && preloadItems.size() > 0) {
                for (DownloadTask2 item : preloadItems) {
                    if (TextUtils.equals(sceneKey, item.sceneKey)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 单例方法获取单一实例
     */
    public static H5PreloadManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (H5PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new H5PreloadManager();
                }
            }
        }
        return sInstance;
    }

    private H5PreloadManager() {

    }

    /**
     * Does nothing when preloading is disabled; the actual work runs on a background task.
     */
    public final void preloadAll() {
        // 根据离线包远程配置，进行静默下载缓存
        if (!ConfigHelper.isPreloadEnabled()) {
            return;
        }
        ThreadUtils.execute(new Task() {
            @Override
            public void doTask() {

                try {
                    final List<DownloadTask2> preloadConfigs = loadPreloadConfigs();
                    if (preloadConfigs == null || preloadConfigs.isEmpty()) {
                        return;
                    }
                    // Reconciling first removes packages that are already on disk from the list,
                    // so the loop below only downloads missing ones.
                    reconcileItems(preloadConfigs);
                    for (DownloadTask2 config : preloadConfigs) {
                        // Only package type 1 is fetched eagerly, with load type 1 on any network
                        // and load type 2 only on Wi‑Fi; other tasks are downloaded only when
                        // loadResponse asks for them.
                        if (config.packageType == 1) {
                            if (config.loadType == 1 || (config.loadType == 2 && NetworkUtils.isWifiConnected(mContext))) {
                                doPreload(config);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Errors go to ExceptionService instead of escaping the worker thread.
                    ServiceProvider.get(ExceptionService.class).gatherException(e);
                }
            }
        });
    }

    /**
     * 拦截网页的请求，返回请求资源
     * 如果本地命中，则直接返回本地资源，否则采用常规方式加载
     *
     * @param url     需要拦截的网址
     * @param pageUrl 当前页面地址，仅用于上报使用
     * @return 本地命中，则直接返回本地资源，否则反之
     */
    @Nullable
    public final WebResourceResponse interceptRequest(String url, final String pageUrl) {
        // Before init, every request falls through to normal loading.
        if (!mHasInit) {
            return null;
        }

        String queryScene = WebCacheFiles.getUrlQueryParam(url);
        //从URL参数直接获取scene，直接走绑定匹配流程
        if (!TextUtils.isEmpty(queryScene)) {
            // The two reporter calls bracket the lookup; pageUrl is used only for these reports.
            WebViewLoadReporter.recordResourceTime(pageUrl, queryScene, url);
            WebResourceResponse response = loadWebResource(queryScene, url);
            WebViewLoadReporter.recordResourceLoad(pageUrl, queryScene, url);
            return response;
        } else {
            //从本地离线资源中获取Scene，扩展分析走离线加载
            return findCachedResponse(url);
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文环境
     */
    public final synchronized void init(final Context context) {
        // The method is synchronized and checks mHasInit, so only the first call with a non-null
        // context proceeds. mContext comes from ServiceProvider, while the parameter is used only
        // for the first loadCache.
        if (mHasInit || context == null) {
            return;
        }
        mContext = ServiceProvider.getContext();
        // The flag is set before the background work runs, so an early interceptRequest can see an
        // empty manifest and miss.
        mHasInit = true;
        ThreadUtils.execute(new Task() {
            @Override
            public void doTask() {
                try {
                    if (!ConfigHelper.isPreloadEnabled()) {
                        return;
                    }
                    // initTime is only set when preloading is enabled; otherwise getInitTime keeps
                    // returning 0.
                    initTime = System.currentTimeMillis();
                    loadCache(context);
                    preloadAll();
                    NetworkMonitor.getInstance().registerListener(mContext, networkListener);
                } catch (Throwable e) {
                    ServiceProvider.get(ExceptionService.class).gatherException(e);
                }
            }
        });
    }

    /**
     * 后台开始下载离线包
     *
     * @param item 根据预加载配置，最后由此项元素开始下载
     */
    private void preloadInBackground(@NonNull final DownloadTask2 item) {
        // Moves doPreload off the calling thread, which for loadResponse is the WebView's request
        // path.
        ThreadUtils.execute(new Task() {
            @Override
            public void doTask() {
                if (item != null) {
                    doPreload(item);
                }
            }
        });
    }

    /**
     * 预加载缓存资源，并重建缓存清单
     *
     * @param item 根据预加载配置，最后由此项元素开始下载
     */
    private void doPreload(@NonNull final DownloadTask2 item) {
        // 当前没有等待加载该场景的资源
        if (!loadingScenes.contains(item.sceneKey) && !TextUtils.isEmpty(item.packageUrl)) {
            // Scenes already in loadingScenes and tasks with no package URL are skipped. onPrepare
            // marks the scene as loading, and both onError and onFinish clear it, so a failed
            // scene can be retried later.
            DownloadStarter.startDownload(item, new DownloadStarter.DownloadCallback() {
                @Override
                public void onPrepare(DownloadTask2 ctx) {
                    loadingScenes.add(ctx.sceneKey);
                    Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ctx.toString());
                }

                @Override
                public void onError(DownloadTask2 ctx) {
                    Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ctx.toString());
                    loadingScenes.remove(ctx.sceneKey);
                }

                @Override
                public void onFinish(DownloadTask2 ctx) {
                    Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ctx.toString());
                    // Only packages that pass DownloadChecker join the manifest. Each one is
                    // persisted at once, which also refreshes cachedScenes, and state 4 is
                    // reported.
                    if (DownloadChecker.check(mContext, ctx)) {
                        Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ctx.toString());
                        preloadItems.add(ctx);
                        saveCache(mContext);
                        WebViewLoadReporter.reportHybridState(ctx, 4);
                    }
                    loadingScenes.remove(ctx.sceneKey);
                }
            });
        }
    }

    /**
     * 根据场景获取指定对象的响应体
     * 如缓存未命中，将开启后台加载
     *
     * @param sceneKey 场景信息
     * @param url      请求地址
     * @return 返回响应后的资源信息
     */
    private WebResourceResponse loadResponse(@NonNull String sceneKey, String url, ErrorMessage errorMessage, boolean simple) {
        // 先检查是否已下载对应场景的资源包
        DownloadTask2 cachedItem = findCachedItem(sceneKey);
        // On a cache miss this request always returns null; if the scene is configured, a download
        // starts so later requests can hit.
        if (cachedItem == null) {
            // 如果未下载，检查一下是否已配置了对应场景的离线包资源
            DownloadTask2 preloadConfig = findPreloadConfig(sceneKey);
            if (preloadConfig == null) {
                // 如果未配置，返回空，采用常规方式加载
                errorMessage.msg = StringDecoder.decode("", "");
            } else {
                // 如果已配置，加入后台任务，采用常规方式加载
                errorMessage.msg = StringDecoder.decode("", "") + preloadConfig.loadType;
                // Starts regardless of the task's package type or load type, unlike preloadAll.
                preloadInBackground(preloadConfig);
            }
            return null;
        }
        // 检查资源请求是否命中
        return WebResourceLoader.createResponse(mContext, url, cachedItem, errorMessage, simple);
    }

    /**
     * 根据预加载任务配置加载项数据
     */
    private void applyConfig(DownloadTask2 item, PreloadConfig config) {
        // The scene key always comes from the config. packageName and packageDirPath are only
        // derived when the package URL yields a non-empty last segment; otherwise they keep their
        // parsed values.
        item.sceneKey = config.sceneId;
        if (!TextUtils.isEmpty(item.packageUrl)) {
            String name = WebCacheFiles.getUrlLastSegmentName(item.packageUrl);
            if (!TextUtils.isEmpty(name)) {
                item.packageName = name;
                item.packageDirPath = WebCacheFiles.getPackageDirPath(mContext, item.packageName);
            }
        }
    }

    @Deprecated
    private static List<DownloadTask2> parseItems(String json, @NonNull ConfigFactory<DownloadTask2> creator) {
        // Null or empty JSON gives an empty list. The factory supplies each instance before it
        // parses its own JSON object.
        List<DownloadTask2> data = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return data;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                DownloadTask2 element = creator.create();
                element.parseJson(item);
                data.add(element);
            }
        } catch (Throwable t) {
            // 解析失败时返回已解析的部分
        }
        return data;
    }

    /**
     * 获取初始化时间
     */
    public final long getInitTime() {
        // Reads 0 until the init worker has run with preloading enabled.
        return initTime;
    }
}
