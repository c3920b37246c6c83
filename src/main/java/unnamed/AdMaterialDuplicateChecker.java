/*
 * Removes cached ads whose material id matches a reported one and refills the affected slots.
 * checkDuplicateMaterial runs only when remote config enables repeat control for the position, ad
 * type and bid mode. It then scans the normal, high-price, shared and fallback pools in that
 * order. Each matching loader is flagged ignored and collected by key, and reloadDuplicates starts
 * a fresh load for each one that needsReload allows. A shared AtomicBoolean lets one scan run at a
 * time. Separately, MaterialStore data is cleared of expired entries off the calling thread, and
 * saveAndRefresh runs that again once lastCheckTime falls on a different day.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告素材重复检测器。
 * <p>
 * 检查各缓存池中是否有相同素材的缓存，有则剔除，并重新填充对应广告位。
 */
public class AdMaterialDuplicateChecker {

    public static final String LOG_TAG = "ygsdk_WIND_CONTROL";

    /**
     * 初始化时间
     */
    public static volatile long lastCheckTime = 0L;
    /**
     * Guards the scan in checkDuplicateMaterial. Only the caller that flips it from false to true
     * scans, and the finally block sets it back to false.
     */
    public static final AtomicBoolean checkRunning = new AtomicBoolean();
    public static String cachedRequestId = "";
    public static String cachedSlotId = "";

    /**
     * 异步初始化风控-素材数据
     */
    public static void scheduleInitialization() {
        SdkLogger.logInfo(LOG_TAG, "拿到服务器时间，初始化风控-素材数据，" + "并删除今天之前的旧数据");
            // The store clean-up and the lastCheckTime update are handed to ThreadHelper.runAsync
            // instead of being run here.
            ThreadHelper.runAsync(AdMaterialDuplicateChecker::initMaterialData);
    }

    /**
     * 检测素材重复
     *
     * @param adPosition   广告物理位
     * @param requestId    广告请求ID
     * @param adCodeId     广告代码位
     * @param adType       广告类型
     * @param isBidRequest 是否是实时竞价
     */
    public static void checkDuplicateMaterial(Context context, String adPosition, String requestId, String adCodeId, int adType, boolean isBidRequest) {
        
        // Both gates must pass. requestId is the value compared against each loader's material id,
        // so an empty one skips the scan, and nothing is logged in that case.
        if (isRepeatControlEnabled(adPosition, adType, isBidRequest) && !TextUtils.isEmpty(requestId)) {

            // ========== 剔除普通池，高价池，共享池和兜底池的重复素材缓存 ==========

            SdkLogger.logInfo(LOG_TAG, "开始检测缓存池是否有相同的素材，代码位[" + adCodeId + "], requestId：" + requestId);

            // A caller that loses this race does not wait. It logs and returns, and the duplicates
            // it reported are not handled by its call.
            if (checkRunning.compareAndSet(false, true)) {
                try {
                // One map is shared by all four pool scans, keyed by cache key or physical
                // position. A loader found under the same key in a later pool replaces the earlier
                // entry, so each key is refilled at most once.
                ArrayMap<String, AdLoader> removeList = new ArrayMap<>();

                {
                    // 普通缓存池
                    SdkLogger.logInfo(LOG_TAG, "开始检测普通池");
                    // Each scan flags loaders in place and adds them to removeList. The refill
                    // step therefore sees matches from every pool before deciding anything.
                    removeDuplicateFromPool(
                            CachePoolManager.normalPool().getAllSortedSets(),
                            adPosition, requestId, adCodeId, removeList, "普通池-");
                }

                {
                    // 高价缓存池
                    SdkLogger.logInfo(LOG_TAG, "开始检测高价池");
                    removeDuplicateFromPool(
                            CachePoolManager.highPricePool().getAllSortedSets(),
                            adPosition, requestId, adCodeId, removeList, "高价池-");
                }

                {
                    // 共享缓存池
                    SdkLogger.logInfo(LOG_TAG, "开始检测共享池");
                    removeDuplicateFromPool(
                            CachePoolManager.sharedPool().getAllSortedSets(),
                            adPosition, requestId, adCodeId, removeList, "共享池-");
                }

                {
                    // 兜底缓存池
                    SdkLogger.logInfo(LOG_TAG, "开始检测兜底池");
                    removeDuplicateFromPool(
                            CachePoolManager.fallbackPool().getAllSortedSets(),
                            adPosition, requestId, adCodeId, removeList, "兜底池-");
                }

                // ========== 填充素材重复的广告位 ==========

                reloadDuplicates(context, removeList);

                // Cleared after the refill step, even when it throws, so the next call can start a new pass.
                } finally {
                    checkRunning.set(false);
                }
                SdkLogger.logInfo(LOG_TAG, "缓存池检测重复素材[结束]");
            } else {
                // 上一轮检查未结束时直接跳过
                SdkLogger.logInfo(LOG_TAG, "上一轮检查正在进行中，本次跳过");
            }
            
        } else {
            // Reached when isRepeatControlEnabled is false. That includes an empty position, a
            // type of zero or below, missing config, or a bid request whose group has bidAllowed
            // off.
            if (!TextUtils.isEmpty(requestId)) {
                SdkLogger.logInfo(LOG_TAG, "服务端未开启[" + adPosition + "]该类型[" + adType + "]的" + (isBidRequest ? "Bid" : "瀑布流") + "素材重复控制");
            }
        }
    }

    /**
     * 剔除重复素材的广告缓存，并记录到 outList 中
     */
    public static void removeDuplicateFromPool(
            Collection<? extends SortedSet<CacheItem>> cachePools,
            String adPosition, String requestId, String adCodeId,
            ArrayMap<String, AdLoader> outList,
            String cacheTypeName) {

        // A null or empty collection only logs. Inside the loop, null sets, null items and items
        // without a loader are skipped.
        if (cachePools == null || cachePools.isEmpty()) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：" + cacheTypeName + "无缓存广告");
        } else {
            boolean found = false;
            for (SortedSet<CacheItem> cacheSet : cachePools) {
                if (cacheSet != null) {
                    for (CacheItem item : cacheSet) {
                        if (item == null) {continue;}
                        AdLoader adLoader = item.loader;
                        if (adLoader == null) {continue;}

                        String codeId = adLoader.getCodePosition();
                        // The material id compared below against the requestId argument. A match
                        // also requires the same position id and code position.
                        String materialId = adLoader.getAdInfo().getMaterialId();

                        // 1、广告物理位必须相等
                        if (adPosition.equals(adLoader.getAdSlot().getPositionId())) {
                            // 2、代码位必须相等
                            if (adCodeId.equals(codeId)) {
                                // 3、素材ID必须相等
                                if (requestId.equals(materialId)) {

                                    found = true;

                                    // An empty cache key falls back to the physical position. For
                                    // example, key "" with physical position "P1" stores the
                                    // loader under "P1".
                                    String key = (TextUtils.isEmpty(adLoader.getCacheKey()))
                                            ? adLoader.getPhysicalPosition()
                                            : adLoader.getCacheKey();

                                    SdkLogger.logDebug(LOG_TAG, "素材重复检测：" + cacheTypeName + "剔除素材重复的缓存" + key + "：" + adLoader.getCodePosition() + "，素材Id:" + materialId);

                                    // The item is not taken out of its sorted set. The loader is
                                    // only flagged ignored and its state set to 8.
                                    adLoader.markIgnored(true);
                                    adLoader.setState(8);

                                    outList.put(key, adLoader);
                                }
                            }
                        }
                    }
                }
            }

            // found stays false when every non-null set held only non-matching or null entries.
            if (!found) {
                SdkLogger.logInfo(LOG_TAG, "素材重复检测：" + cacheTypeName + "有缓存，但无重复素材Id[" + requestId + "]的缓存，正常");
            }
        }
    }

    /**
     * 检测广告是否需要重新填充
     */
    public static void reloadDuplicates(Context context, ArrayMap<String, AdLoader> removeList) {
        // Nothing collected means nothing to refill. This returns before the "no refill needed"
        // log.
        if (removeList == null || removeList.isEmpty()) {
            return;
        }

        boolean needFill = false;
        // Each collected loader is judged on its own. needsReload looks at the pools at the moment
        // it is called for that key.
        for (String key : removeList.keySet()) {
            AdLoader adLoader = removeList.get(key);
            // needFill becomes true as soon as one loader is sent to reloadAdLoader.
            if (adLoader != null && needsReload(adLoader)) {
                needFill = true;
                reloadAdLoader(context, adLoader);
            }
        }
        if (!needFill) {
            SdkLogger.logInfo(LOG_TAG, "不需要重新填充广告位的素材");
        }
    }

    /**
     * 检查广告是否需要重新加载：来源于高价池、兜底池或启动预加载，或任一缓存池已有缓存时无需加载
     */
    public static boolean needsReload(AdLoader adLoader) {

        // A missing manager means no source flags or pool keys to check, so no refill.
        if (adLoader == null || adLoader.getAdManager() == null) return false;

        final AdManager adManager = adLoader.getAdManager();
        // 广告来源缓存池
        if (adManager.isHighPriceSource()) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-来源于高价池");
            return false;
        }
        if (adManager.isFallbackSource()) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-来源于兜底池");
            return false;
        }
        if (adManager.isStartPreload()) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-来源于启动预加载");
            return false;
        }

        // 从普通缓存池中获取缓存
        CacheItem item;
        // The lookup uses the manager's normal key. A non-null item means that pool still holds a
        // cache for this manager.
        item = CachePoolManager.normalPool().getNormalCache(adManager.getNormalKey());
        if (item != null) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-普通池有缓存");
            return false;
        }

        // 从高价缓存池中获取缓存
        boolean skipRepeatControl = (adManager.getSecondaryRequest() != null && adManager.getSecondaryRequest().isSkipRepeat());
        if (!skipRepeatControl) {
            item = CachePoolManager.highPricePool().getHighPriceCache(adManager.getHighPriceKey(), true);
            if (item != null) {
                SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-高价池有缓存");
                return false;
            }
        }

        // 从共享缓存池中获取缓存
        boolean useSlotLevel = true;
        // Three shared keys from the manager are passed, with useSlotLevel always true.
        item = CachePoolManager.sharedPool().getSharedCache(
                adManager.getSharedKeyA(),
                adManager.getSharedKeyB(),
                adManager.getSharedKeyC(),
                useSlotLevel);
        if (item != null) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-共享池有缓存");
            return false;
        }

        // The fallback pool is consulted last, by the manager's fallback key.
        item = CachePoolManager.fallbackPool().getFallbackCache(adManager.getFallbackKey());
        if (item != null) {
            SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "代码位" + adLoader.getCodePosition() + "]无需加载-兜底池有缓存");
            return false;
        }

        // Reached only when no source flag is set and every consulted pool returned null.
        return true;
    }

    /**
     * 填充广告
     */
    public static void reloadAdLoader(Context context, AdLoader adLoader) {
        // A null context or loader starts nothing.
        if (context == null || adLoader == null) {return;}
        SdkLogger.logWarn(LOG_TAG, "素材重复检测：广告[物理位" + adLoader.getPhysicalPosition() + "]开始重新加载");
        // The refill request is built from the physical position alone. The new AdManager is
        // loaded and not kept.
        AdRequest requestForRefill = new AdRequest(adLoader.getPhysicalPosition());
        new AdManager(context, requestForRefill)
            .load();
    }

    /**
     * Removes the stored material for this position, id and code slot. It then re-runs
     * initialization if the day has changed since lastCheckTime.
     */
    public static void saveAndRefresh(String adPosition, String requestId, String adCodeId) {
        MaterialStore.getInstance().removeMaterial(adPosition, requestId, adCodeId);
        refreshOnDayChange();
    }

    /**
     * Delegates the lookup to MaterialStore by position and id.
     */
    public static boolean containsMaterial(String adPosition, String requestId) {
        return MaterialStore.getInstance().containsMaterial(adPosition, requestId);
    }

    // ========== 数据管理 ==========

    public static void initMaterialData() {
        // The time is recorded before the clean-up, so refreshOnDayChange compares against the
        // start of this run.
        lastCheckTime = TimeUtils.nowMillis();

        // 删除旧数据并输出删除条数
        MaterialStore.getInstance().clearExpired();

        logDeletedOldData();
    }

    /**
     * 日志-删除旧数据
     */
    public static void logDeletedOldData() {
        // The count logged is whatever MaterialStore.countDeleted reports after clearExpired.
        SdkLogger.logInfo(LOG_TAG, "风控-素材数据，成功删除旧数据:" + MaterialStore.getInstance().countDeleted() + "条");
    }

    /**
     * 跨天时重新初始化风控-素材数据
     */
    public static void refreshOnDayChange() {
        // For example, with the last init at 23:50 and a call at 00:10 the next day,
        // initialization is scheduled again. Calls on the same day do nothing.
        if (!TimeUtils.isSameDay(lastCheckTime, TimeUtils.nowMillis())) {
            SdkLogger.logInfo(LOG_TAG, "检测到跨天行为，再次触发风控-素材的数据初始化");
            scheduleInitialization();
        }
    }

    // ========== 配置判断 ==========

    /**
     * 检查服务端是否对该物理位、该类型开启了素材重复控制
     */
    public static boolean isRepeatControlEnabled(String adPosition, int adType, boolean isBidRequest) {
        // An empty position or a type of zero or below never enables control.
        if (TextUtils.isEmpty(adPosition) || adType <= 0) return false;
        RemoteConfig remoteConfig = ConfigHolder.getConfig();
        if (remoteConfig == null) return false;

        // A null windControl is treated like an empty group list.
        List<RemoteConfig.WindControlRule> groups = (remoteConfig.windControl != null)
                ? remoteConfig.windControl.groups
                : null;
        if (groups == null || groups.size() <= 0) return false;

        for (RemoteConfig.WindControlRule group : groups) {

            // Groups are checked in list order. A group for this position whose allowedTypes lack
            // adType is passed over, so a later group for the same position can still decide.
            if (adPosition.equals(group.positionId)) {

                List<Integer> allowedTypes = group.allowedTypes;
                if (allowedTypes != null && allowedTypes.contains(adType)) {
                    if (!isBidRequest) {
                        // 瀑布流，不需要判断bidAllowed字段
                        return true;
                    } else {
                        // Bid，需要判断bidAllowed字段是否打开
                        if (group.bidAllowed) {
                            return true;
                        } else {
                            // A bid request stops at the first group with a matching position and
                            // type. If bidAllowed is off, later groups are not checked.
                            return false;
                        }
                    }
                }
            }
        }
        // No group matched both the position and the type.
        return false;
    }

}
