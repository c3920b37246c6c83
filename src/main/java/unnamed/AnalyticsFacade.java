package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * 数据统计类
 */

public final class AnalyticsFacade {

    /**
     * Created lazily; createInstance is synchronized so concurrent first calls build only one
     * instance.
     */
    public static AnalyticsFacade instance = null;
    public Context context;
    public final Object lock = new Object();

    /**
     * 创建实例
     */
    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new AnalyticsFacade();
        }
    }

    public static AnalyticsFacade getInstance() {
        // Unsynchronized fast path; the null check is repeated inside createInstance.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * 设置appkey
     */
    public void setAppKey(String appKey) {
        // The app key goes to AnalyticsConfig, not to AnalyticsCore.
        AnalyticsConfig.setAppKey(appKey);
    }

    /**
     * 上传事件
     * @param eventName  事件名称
     * @param eventParam 事件参数
     */
    public void trackEvent(String eventName, String eventParam) {
        // Each tracking method forwards straight to the AnalyticsCore singleton and does not check
        // that init has run.
        AnalyticsCore.getInstance().trackEvent(eventName, eventParam);
    }

    /**
     * 上传事件
     * @param eventCode 事件名称
     * @param mContext  Context上下文
     * @param extraInfo 扩展数据
     */
    public void trackWithExtras(String eventCode, Context mContext,
            LinkedHashMap<String, String> extraInfo) {
        AnalyticsCore.getInstance().trackWithExtras(eventCode, mContext, extraInfo);
    }

    /**
     * 上传事件
     * @param eventCode 事件名称
     * @param value     数值
     * @param label     标签
     * @param extraInfo 扩展数据
     */
    public void trackWithCodeAndExtras(String eventCode, int value, String label,
            LinkedHashMap<String, String> extraInfo) {
        AnalyticsCore.getInstance().trackWithCodeAndExtras(eventCode, value, label, extraInfo);
    }

    /**
     * 上传事件
     * @param eventCode     事件名称
     * @param mContext      Context上下文
     * @param menu          菜单名
     * @param commodityCode 商品编号
     */
    public void trackWithOrigin(String eventCode, Context mContext,
            String menu, String commodityCode) {
        // mContext is not passed on; only the code, menu and commodity code reach AnalyticsCore.
        AnalyticsCore.getInstance().trackWithOrigin(eventCode, menu, commodityCode);
    }

    /**
     * 上传事件
     * @param valueName 名称
     * @param value     数值
     */
    public void trackValue(String valueName, int value) {
        AnalyticsCore.getInstance().trackValue(valueName, value);
    }

    /**
     * 上传事件
     * @param eventName    事件名称
     * @param context      Context上下文
     * @param eventVersion 事件版本
     */
    public void trackWithType(String eventName, Context context, int eventVersion) {
        // eventVersion is mapped to an event type and sent together with the current environment.
        AnalyticsCore.getInstance().trackWithType(eventName, context, EventTypes.fromVersion(eventVersion), EventEnvironment.current());
    }

    /**
     * 上传事件
     * @param event_name        事件名称
     * @param event_value       数值
     * @param current_page_code 页面代码
     * @param event_args        参数，键值对匹配
     */
    public void trackTypedEvent(String event_name, int event_value,
            String current_page_code, LinkedHashMap<String, String> event_args) {
        AnalyticsCore.getInstance().trackTypedEvent(event_name, event_value, current_page_code, event_args);
    }

    /**
     * 上传事件
     * @param event_name    事件名称
     * @param mContext      Context上下文
     * @param event_logtags 自定义的键值对
     */
    public void logEventWithContext(String event_name, Context mContext,
            LinkedHashMap<String, String> event_logtags) {
        AnalyticsCore.getInstance().logEventWithContext(event_name, mContext, event_logtags);
    }

    /**
     * 上传事件
     * @param eventCode 事件名称
     * @param pagecode  页面代码
     * @param btnparams 事件参数，map中的key和value要相匹配，一一对应
     */
    public void trackCustomEvent(String eventCode, String pagecode,
            LinkedHashMap<String, String> btnparams) {
        AnalyticsCore.getInstance().trackCustomEvent(eventCode, pagecode, btnparams);
    }

    /**
     * 上传事件
     * @param tags      自定义的键值对
     */
    public void trackEventWithTags(String mContext, String eventCode,
            LinkedHashMap<String, String> tags) {
        AnalyticsCore.getInstance().trackEventWithTags(mContext, eventCode, tags);
    }

    /**
     * SDK初始化
     * @param appkey  appkey
     * @param mAppkey mContext上下文
     */
    public void initWithContext(String appkey, Context mAppkey) {
        AnalyticsCore.getInstance().initWithContext(appkey, mAppkey);
    }

    /**
     * SDK初始化
     * @param ctx 上下文
     */
    public void init(Context ctx) {
        // Once a context is stored, later calls return here, so core and config are initialised
        // only once.
        synchronized (lock) {
            if (context != null) {
                return;
            }
            context = ctx;
        }

        // Runs outside the lock so initialisation does not block other callers; core is
        // initialised before config.
        AnalyticsCore.getInstance().init(context);
        AnalyticsConfig.init(context);

    }

    /**
     * 是否使用调试时的appkey
     */
    public void setDebugEnabled(boolean debugEnabled) {
        AnalyticsCore.getInstance().setDebugEnabled(debugEnabled);
    }

    /**
     * 设置用户id
     * @param userId  用户id
     * @param context Context上下文
     */
    public void setUserId(String userId, Context context) {
        AnalyticsCore.getInstance().setUserId(userId, context);
    }

    /**
     * 设置属性
     * @param key   键
     * @param value 值
     */
    public void setUserProperty(String key, String value) {
        AnalyticsCore.getInstance().setUserProperty(key, value);
    }

    /**
     * 提交本地缓存的统计数据
     */
    public void flush() {
        AnalyticsCore.getInstance().flush();
    }

}
