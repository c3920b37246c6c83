/*
 * Collects fixed values for statistics reporting: field keys, event names, install message texts
 * and small integer codes, split into nested interfaces by topic. Every field is implicitly
 * public, static and final, and since each is a string or int literal it is a compile-time
 * constant, so Java copies the value into each class that reads it and a changed value only takes
 * effect once those classes are recompiled. Nothing here checks for clashes, and several groups
 * repeat the same string, so two constant names can yield the same key. Nested groups are reached
 * as SdkConstants.EventKeys.eventName, or without the SdkConstants prefix inside a class that
 * implements SdkConstants.
 */
package unnamed;

/**
 * SDK 常量定义类
 * 包含广告统计、事件上报、支付、安装等相关的所有常量
 */
public interface SdkConstants {
    /**
     * 统计上报标识
     */
    String STAT_UPLOAD_TAG = "ygsdk_STAT_UPLOAD";

    /**
     * 事件相关键常量
     */
    interface EventKeys {
        /**
         * Some values differ from their field names (firstTime, sessionIdKey, groupSessionId and
         * eventSessionId), so search by value rather than by field name when tracing a key.
         */
        String eventName = "eventName";//事件名称
        String firstTime = "event_first_time";
        String params = "params";
        String sensorList = "sensorList";
        /**
         * The value is camel case with no underscore, while AdLogKeys.sessionId is session_id;
         * string comparison is exact, so the two never match.
         */
        String sessionIdKey = "sessionId";
        String groupSessionId = "group_sessionId";
        String eventSessionId = "event_sessionId";
        String offset = "offset";
    }

    /**
     * 统计包相关键常量
     */
    interface StatPackageKeys {
        /**
         * The stat_package_ prefix on all three values sets them apart from every other value in
         * this interface.
         */
        String uploadTime = "stat_package_upload_time";
        String getTime = "stat_package_get_time";
        String data = "stat_package_data";
    }

    /**
     * 广告相关键常量
     */
    interface AdKeys {
        /**
         * ad_type, ad_source and ad_placement also appear in GameKeys, and ad_type in AdLogKeys,
         * so the key alone does not show which group it came from.
         */
        String adResourceId = "ad_resource_id";
        String adType = "ad_type";
        String adSource = "ad_source";
        String adPlacement = "ad_placement";
        /**
         * install_state exists only here; AdLogKeys has the separate key is_install.
         */
        String installState = "install_state";
    }

    /**
     * 安装消息定义
     */
    interface InstallMessages {
        /**
         * These values are Chinese message texts rather than keys; if they are compared as
         * strings, the exact characters must match, so rewording one changes what it matches.
         */
        String triggerInstallReminder = "触发安装提醒";
        String repeatInstallSuccessPrompt = "重复提示安装成功";
        String pangleInstallCallback = "穿山甲安装回调";
        String thirdPartyInstallSuccess = "第三方安装成功";
    }

    /**
     * source_id equals AdLogKeys.sourceId, but place_id differs from AdLogKeys.placementId, which
     * is placement_id.
     */
    interface PositionKeys {
        String placeId = "place_id";
        String infoPositionId = "info_position_id";
        String infoPositionName = "info_position_name";
        String sourceId = "source_id";
    }

    /**
     * 整数编码定义
     */
    interface IntCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
        int CODE_FIVE = 5;
        int CODE_SIX = 6;
        /**
         * The values run from zero to six with CODE_ZERO declared last; declaration order has no
         * effect on int constants.
         */
        int CODE_ZERO = 0;
    }

    /**
     * 游戏相关键常量
     */
    interface GameKeys {
        /**
         * Most values are the snake case of the field name, but contentId below is contentid with
         * no underscore, unlike AdLogKeys.contentId, which is content_id.
         */
        String gameDuration = "game_duration";
        String gameSource = "game_source";
        String gameId = "game_id";
        String gameList = "game_list";
        String gameListPlay = "game_list_play";
        /**
         * game_event has the same value as SaEventNames.gameEvent, one sitting among keys and the
         * other among event names.
         */
        String gameEvent = "game_event";
        String contentId = "contentid";
        /**
         * adSource, adType and adPlacement repeat the AdKeys values exactly, so either group's
         * constant gives the same key.
         */
        String adSource = "ad_source";
        String adType = "ad_type";
        String adPlacement = "ad_placement";
        String windowName = "window_name";
        String playGame = "play_game";
        String playGameFrom = "play_game_from";
        String eventDuration = "event_duration";
        String saPage = "sa_page";
        String ckModule = "ck_module";
    }

    /**
     * 支付相关键常量
     */
    interface PayKeys {
        /**
         * result_code and result_info are also defined in AdLogKeys with identical values.
         */
        String resultCode = "result_code";
        String resultInfo = "result_info";
        String payType = "pay_type";
        String orderId = "order_id";
    }

    /**
     * 广告日志字段键常量
     */
    interface AdLogKeys {
        /**
         * The largest group; most values are the lower snake case of the field name, and a
         * duplicate value such as ad_type compiles without warning, so check for an existing value
         * before adding a key.
         */
        String adType = "ad_type";
        String mediation = "mediation";
        String adModule = "ad_module";
        String sourceId = "source_id";
        String placementId = "placement_id";
        String stgType = "stg_type";
        String unitTake = "unit_take";
        String getTake = "get_take";
        String take = "take";
        String getFeed = "get_feed";
        String stgFeed = "stg_feed";
        String fillFeed = "fill_feed";
        String preTake = "pre_take";
        String preloadType = "preload_type";
        String adModuleName = "ad_module_name";
        String impressionType = "impression_type";
        String stgId = "stg_id";
        /**
         * session_id differs from EventKeys.sessionIdKey (sessionId) and from the separate
         * mSessionId and reqSessionId keys further down.
         */
        String sessionId = "session_id";
        String priority = "priority";
        String unitRequestNum = "unit_request_num";
        String adMode = "ad_mode";
        String fillStage = "fill_stage";
        String fillType = "fill_type";
        String impressionOrder = "impression_order";
        String adPosType = "ad_pos_type";
        String isSuccess = "is_success";
        String adEcpmNumber = "ad_ecpm_number";
        String fillCount = "fill_count";
        String adpoolAdposId = "adpool_adpos_id";
        String advertiser = "advertiser";
        String adError = "ad_error";
        String errorType = "error_type";
        String errorInfo = "error_info";
        String adStyle = "ad_style";
        String limitStg = "limit_stg";
        String limitType = "limit_type";
        String limitSourceId = "limit_source_id";
        String limitPlacement = "limit_placement";
        String showLimit = "show_limit";
        String currentPlacementId = "current_placement_id";
        String currentSourceId = "current_source_id";
        String currentPlacementPriority = "current_placement_priority";
        String isShare = "is_share";
        String contentId = "content_id";
        String fromId = "from_id";
        String resultCode = "result_code";
        String resultInfo = "result_info";
        String isSingleShare = "is_single_share";
        String aderId = "ader_id";
        String adposName = "adpos_name";
        String sourceSessionId = "source_session_id";
        /**
         * request_IP keeps an upper-case IP; apart from M_session_id it is the only mixed-case
         * value in this group.
         */
        String requestIp = "request_IP";
        String shareEcpm = "share_ecpm";
        String adWorkerHashCode = "ad_worker_hash_code";
        String reqSessionId = "req_session_id";
        String currentPlacementEcpm = "current_placement_ecpm";
        String adposId = "adpos_id";
        String totalImpTimes = "total_imp_times";
        String todayImpTimes = "today_imp_times";
        String adSourceSdkVersionCode = "ad_source_sdk_version_code";
        String adSourceSdkVersionName = "ad_source_sdk_version_name";
        String adSourcePluginSdkVersionName = "ad_source_plugin_sdk_version_name";
        String isNotice = "is_notice";
        String appName = "app_name";
        String appPackageName = "app_package_name";
        String appDeveloperName = "app_developer_name";
        String startRequestTime = "start_request_time";
        String csjRequestId = "csj_request_id";
        String placementRequestId = "placement_request_id";
        String hasAutoConfig = "has_auto_config";
        String configResultCode = "config_result_code";
        String configResultMessage = "config_result_message";
        String adScene = "ad_scene";
        String autoStgType = "auto_stg_type";
        String autoStg = "auto_stg";
        String checkIsVpn = "check_is_vpn";
        String checkIsUsbdebug = "check_is_usbdebug";
        String checkClickSamePosition = "check_click_same_position";
        /**
         * The value check_is_devsetting does not follow the field name, so a search for
         * check_is_developer finds nothing.
         */
        String checkIsDeveloperOptionsOn = "check_is_devsetting";
        String checkSameResource = "check_same_resource";
        String targetFill = "target_fill";
        String appstartSessionid = "appstart_sessionid";
        String summary = "summary";
        String bestWaiting = "best_waiting";
        String vAdposId = "v_adpos_id";
        String vAdposName = "v_adpos_name";
        String isCache = "is_cache";
        String adEventInsertionTimestamp = "ad_event_insertion_timestamp";
        String adTypeName = "ad_type_name";
        String adPosTypeName = "ad_pos_type_name";
        String cachePoolStatus = "cache_pool_status";
        String fillAdpos = "fill_adpos";
        String isFill = "is_fill";
        String cacheEventType = "cache_event_type";
        String cacheEventCacheKey = "cache_event_cache_key";
        String cacheEventInfo = "cache_event_info";
        String cacheEventReason = "cache_event_reason";
        String cacheTake = "cache_take";
        String cacheLimitType = "cache_limit_type";
        String checkShowWithView = "check_show_with_view";
        String isInstall = "is_install";
        String isSubPackage = "is_sub_package";
        String aliyunLocation = "aliyun_location";
        /**
         * The upper-case M_ prefix matches the short event names getEvent, prepareEvent,
         * showStartEvent and showEvent in the next group.
         */
        String mSessionId = "M_session_id";
        String wfCount = "wf_count";
        String wfRange = "wf_range";
        String wfNum = "wf_num";
        String isLocalStg = "is_local_stg";
        String isLocalConfig = "is_local_config";
        String ecpmLimit = "ecpm_limit";
        String localReasons = "local_reasons";
        String adposDbId = "adpos_db_id";
        String unitRequestType = "unit_request_type";
        String bidEcpm = "bid_ecpm";
        String cachePlacementId = "cache_placement_id";
        String promotionPrdEcpm = "promotion_prd_ecpm";
        String adEcpmReal = "ad_ecpm_real";
        String priceTake = "price_take";
        String materialTake = "material_take";
        String reflectionAbnormalClassName = "reflection_abnormal_class_name";
        String cachePlacementPriority = "cache_placement_priority";
        String cachePrice = "cache_price";
        String stgName = "stg_name";
        String crowdPackId = "crowd_pack_id";
        String bidResult = "bid_result";
        String predictId = "predict_id";
        String bidRange = "bid_range";
        String bidNum = "bid_num";
        String bidSourceId = "bid_source_id";
        String bidType = "bid_type";
        String pricePostback = "price_postback";
        String finishRequestTime = "finish_request_time";
        String mustangLoadMode = "mustang_load_mode";
        String projectId = "project_id";
        String mediationId = "mediation_id";
        String iconUrl = "icon_url";
        String headline = "headline";
        String bannerUrl = "banner_url";
        String isPredict = "is_predict";
        String predictEcpm = "predict_ecpm";
        String cacheSourceId = "cache_source_id";
        String cachePlacementEcpm = "cache_placement_ecpm";
        String weight = "weight";
    }

    /**
     * Mustang 广告事件名常量
     */
    interface MustangEventNames {
        /**
         * Most values share one capitalised prefix, but bidResultPostbackEvent has none and
         * getEvent through showEvent use the short M_ form, so a filter on the long prefix misses
         * them.
         */
        String adNoticeEvent = "Mustang_ad_notice";
        String adCacheEvent = "Mustang_ad_cache_event";
        String adCacheLimitEvent = "Mustang_ad_cache_limit";
        String adConfigRequestEvent = "Mustang_ad_config_request";
        String adUnitRequestEvent = "Mustang_ad_unit_request";
        String adSourceRequestEvent = "Mustang_ad_source_request";
        String adLimitEvent = "Mustang_ad_limit";
        String bidResultPostbackEvent = "Bid_result_postback";
        String adRewardedEvent = "Mustang_ad_rewarded";
        String adRewardedCloseEvent = "Mustang_ad_rewarded_close";
        String adStartEvent = "Mustang_ad_start";
        String adCloseEvent = "Mustang_ad_close";
        String adImpressionEvent = "Mustang_ad_impression";
        String adImpressionErrorEvent = "Mustang_ad_impression_error";
        String downloadStartEvent = "Mustang_download_start";
        String downloadFinishEvent = "Mustang_download_finish";
        String installStartEvent = "Mustang_install_start";
        String installFinishEvent = "Mustang_install_finish";
        String installSuccessEvent = "Mustang_install_success";
        String rewardedFailureEvent = "Mustang_rewarded_failure";
        String clickRewardedEvent = "Mustang_click_rewarded";
        String adErrorEvent = "Mustang_ad_error";
        String adClickEvent = "Mustang_ad_click";
        String getEvent = "M_get";
        String prepareEvent = "M_prepare";
        String showStartEvent = "M_show_start";
        String showEvent = "M_show";
    }

    /**
     * 埋点事件名常量
     */
    interface SaEventNames {
        /**
         * requestAdConfig and adConfigRequest hold different values, request_ad_config and
         * ad_config_request, so they are not interchangeable.
         */
        String requestAdConfig = "request_ad_config";
        String adRequest = "ad_request";
        String adShow = "ad_show";
        String adClick = "ad_click";
        String adInstallReminder = "ad_install_reminder";
        /**
         * Install_finish starts with a capital letter while downloadStart and downloadFinish are
         * all lower case; keep the exact case, since comparison is exact.
         */
        String installFinish = "Install_finish";
        String downloadStart = "download_start";
        String downloadFinish = "download_finish";
        String commonErrorEvent = "common_error_event";
        String appHeartbeatFront = "app_heartbeat_front";
        String sdkHeartbeat = "sdk_heartbeat";
        String appStart = "app_start";
        String activityLaunch = "activity_launch";
        String paySdkCallback = "pay_sdk_callback";
        /**
         * The SA_ names use an upper-case prefix and capitalised words, unlike the lower snake
         * case of most other names in this group.
         */
        String saLaunch = "SA_Launch";
        String saHide = "SA_Hide";
        String saInitialize = "SA_Initialize";
        String adConfigRequest = "ad_config_request";
        String adLoadError = "ad_load_error";
        String popShow = "pop_show";
        /**
         * game_event equals GameKeys.gameEvent, while game_event_play has no counterpart in
         * GameKeys, where the nearest key, gameListPlay, is game_list_play.
         */
        String gameEvent = "game_event";
        String gameEventPlay = "game_event_play";
        /**
         * Hummer_info_impression is the only value here besides the SA_ names and Install_finish
         * that starts with a capital letter.
         */
        String hummerInfoImpression = "Hummer_info_impression";
        String tableWidget = "table_widget";
        String saClick = "SA_Click";
    }
}
