/*
 * Holds the server roots and relative request paths the app uses. Each root comes as a production
 * and test pair, and the getter functions pick one on every call from
 * AdSdk.isAttributionEnabled(): true gives the test root, false gives the production one. The
 * agreement builders choose a host from the ChannelFlags brand checks and append the caller's
 * channel as the last query parameter. The path constants carry no scheme or host, so a caller has
 * to join them to a root such as getBaseUrl(). Some paths begin with a slash and most do not.
 */
package unnamed

/**
 * All members are public and read from outside this object, so the inspection that suggests
 * narrowing their visibility is silenced.
 */
@Suppress("MemberVisibilityCanBePrivate")
object ApiEndpoints {
    /** 生产环境根路径 */
    @JvmField
    val PROD_BASE_URL = "https://api.example"

    /** 测试环境根路径 */
    @JvmField
    val TEST_BASE_URL = "https://test-api.example"


    /** 生产环境 oss 地址 */
    @JvmField
    val PROD_OSS_URL = "https://api.example/nice-finevideo-service/oss/get"

    /** 测试环境 oss 地址 */
    @JvmField
    val TEST_OSS_URL = "https://test-api.example/nice-finevideo-service/oss/get"


    /** Sensor Url */
    @JvmField
    val SENSORS_URL = "https://analytics.example/sa?project=PROJECT_NAME"

    /** Sensor Url (测试环境) */
    @JvmField
    val TEST_SENSORS_URL = "https://analytics.example/sa?project=test"

    /** 备案地址 */
    const val BEIAN_URL = "https://beian.miit.gov.cn/#/Integrated/index"

    /**
     * Web IM root for production. It ends with a slash, as does its test twin. getWebimUrl chooses
     * between the two.
     */
    @JvmField
    val WEBIM_URL = "https://api.example/webim/"

    /**
     * Test-environment Web IM root, returned by getWebimUrl while attribution is enabled.
     */
    @JvmField
    val TEST_WEBIM_URL = "https://test-api.example/webim/"

    /**
     * Builds the type=7 agreement page URL. The when branches are checked top to bottom, so the
     * primary-brand check wins even if both brand checks would pass. The channel is inserted
     * exactly as given, so it should already be valid inside a query string.
     */
    fun buildServiceAgreementUrl(channel: String) = when {
        ChannelFlags.isPrimaryBrand() -> "http://agreement-one.example/scenead-frontend/agreement?type=7&prdId=PRODUCT_ID&channel=$channel"
        // Only this builder has a secondary-brand host. In buildPrivacyAgreementUrl a
        // secondary-brand build falls through to the https default host instead.
        ChannelFlags.isSecondaryBrand() -> "http://agreement-two.example/scenead-frontend/agreement?type=7&prdId=PRODUCT_ID&channel=$channel"
        else -> "https://agreement-three.example/scenead-frontend/agreement?type=7&prdId=PRODUCT_ID&channel=$channel"
    }

    /**
     * Builds the type=8 agreement page URL. A primary-brand build gets the http host, and every
     * other build gets the https host.
     */
    fun buildPrivacyAgreementUrl(channel: String) = when {
        ChannelFlags.isPrimaryBrand() -> "http://agreement-one.example/scenead-frontend/agreement?type=8&prdId=PRODUCT_ID&channel=$channel"
        else -> "https://agreement-three.example/scenead-frontend/agreement?type=8&prdId=PRODUCT_ID&channel=$channel"
    }



    /**
     * Evaluated on each call rather than cached, so a change in AdSdk state shows up in the next
     * URL requested.
     */
    fun getWebimUrl() = if (AdSdk.isAttributionEnabled()) TEST_WEBIM_URL else WEBIM_URL

    /**
     * Always uses the primary-brand host with type=12, whatever ChannelFlags reports, because no
     * brand check is made here.
     */
    fun buildAgreementUrl12(channel: String) =
        "http://agreement-one.example/scenead-frontend/agreement?type=12&prdId=PRODUCT_ID&channel=$channel"

    /**
     * 动态根据环境获取 base Url
     */
    fun getBaseUrl() = if (AdSdk.isAttributionEnabled()) TEST_BASE_URL else PROD_BASE_URL


    /**
     * Analytics endpoint. The test project URL is returned while attribution is enabled and the
     * production project URL otherwise.
     */
    fun getSensorsUrl() =
        if (AdSdk.isAttributionEnabled()) TEST_SENSORS_URL else SENSORS_URL


    /**
     * Object storage fetch URL, switched the same way as getBaseUrl so that both point at the same
     * environment for any one AdSdk state.
     */
    fun getOssUrl() = if (AdSdk.isAttributionEnabled()) TEST_OSS_URL else PROD_OSS_URL


    /**
     * Activity, invite countdown and feed channel endpoints, all relative to the service prefix.
     */
    const val addDoubleCashMoney = "nice-finevideo-service/api/mx/app/activity/cash/addDoubleCashMoney"
    const val countdownMillis = "nice-finevideo-service/api/act/invite4vip/v2/countdownMillis"
    const val channelList = "nice-finevideo-service/api/videoFeed/channelList"

    /**
     * User video deletion, the user's video list and the user status query.
     */
    const val deleteUserVideo = "nice-finevideo-service/api/video/user/del"
    const val userVideoList = "nice-finevideo-service/api/video/user/list"
    const val userStatus = "nice-finevideo-service/api/app/user/getUserStatus"

    /**
     * Unlike most paths here, these two invitation-record paths start with a slash.
     */
    const val bindDing = "/nice-finevideo-service/api/act/invitationEventRecord/binDing"
    const val intetime = "/nice-finevideo-service/api/act/invitationEventRecord/intetime"

    /**
     * Account binding for the current user.
     */
    const val bindAccount = "nice-finevideo-service/api/app/user/bind_account"

    const val updatePoint = "nice-finevideo-service/api/app/user/point/update"

    /**
     * Starts with a slash, while materialCarryInfo further down has none.
     */
    const val materialCarryInfoV1 = "/nice-finevideo-service/api/app/home/getMaterialCarryInfoV1"

    /**
     * 获取自由配置标签
     */
    const val tabList = "nice-finevideo-service/api/app/tab/tablist"

    /**
     * 获取单个模板
     */
    const val templateDetail = "nice-finevideo-service/api/app/template/detail"

    /**
     * Slide-bar video feed, a sibling of emotionSlidebar below.
     */
    const val slidebarVideo = "nice-finevideo-service/api/video/slidebar"

    /**
     * 获取运营广告
     */
    const val advertisingList = "nice-finevideo-service/api/advertising/list"

    /**
     * Slide-bar feed for the emotion section.
     */
    const val emotionSlidebar = "nice-finevideo-service/api/app/emotion/slidebar"

    /**
     * 获取首页各种自由配置信息功能相关接口
     */
    const val allInOne = "nice-finevideo-service/api/app/home/all_in_one"
    /**
     * Home page index data and banner configuration.
     */
    const val playIndexInfo = "nice-finevideo-service/api/app/home/playIndexInfo"
    const val bannerConfig = "nice-finevideo-service/api/app/home/getBannerConfig"

    /**
     * The discover paths, here and near the end, start with a slash.
     */
    const val discoverHome= "/nice-finevideo-service/api/discover/home"

    /**
     * Emotion-section counterpart of allInOne.
     */
    const val emotionAllInOne = "nice-finevideo-service/api/app/emotion/all_in_one"

    /**
     * Entry data for the draw feature, whose other paths follow later.
     */
    const val drawIndex = "nice-finevideo-service/api/draw/getDrawIndex"

    const val newUserFreeMaterialNum = "nice-finevideo-service/api/mx/app/getNewUserFreeMaterialNum"

    const val effectIndexInfo = "nice-finevideo-service/api/app/home/effectIndexInfo"

    /**
     * Ad channel filter query.
     */
    const val channelFilter = "nice-finevideo-service/api/app/ad/channel_filter"

    const val userIdea = "nice-finevideo-service/api/app/home/getUserIdea"

    const val doubleUserSignReward = "nice-finevideo-service/api/app/special/activity/sign/doubleUserSignReward"

    /**
     * User info for the cash activity, under the same mx activity prefix as addDoubleCashMoney.
     */
    const val cashUserInfo = "nice-finevideo-service/api/mx/app/activity/cash/getUserInfo"

    const val emotionHome = "nice-finevideo-service/api/app/emotion/home"

    const val classifyInfo = "nice-finevideo-service/api/classify/getClassifyInfo"

    /**
     * Configuration for the mx feature set.
     */
    const val mxConfig = "nice-finevideo-service/api/mx/app/getMxConf"

    const val userSignin = "nice-finevideo-service/api/user/signin"

    const val signRewardConfig = "nice-finevideo-service/api/app/special/activity/sign/getSignActivityRewardConfig"

    /**
     * Classified templates on the emotion home page.
     */
    const val classifyTemplate = "nice-finevideo-service/api/app/emotion/home/classify_template"

    /**
     * Not a request path: it is a bare uppercase token with no slashes, unlike every other
     * constant in this object.
     */
    const val videoDownResult = "VIDEO_DOWN_RESULT"

    /**
     * Four video list variants: the feed list, the v2 list, the plain list and recommendations.
     */
    const val videoFeedList = "nice-finevideo-service/api/videoFeed/videoList"

    const val videoV2List = "nice-finevideo-service/api/video/v2/list"

    const val videoList = "nice-finevideo-service/api/video/list"

    const val recommendVideo = "nice-finevideo-service/api/video/recommend"

    /**
     * Versioned variant of recommendVideo.
     */
    const val recommendVideoV1 = "nice-finevideo-service/api/video/recommendV1"

    const val videoAppDetail = "nice-finevideo-service/api/video/app/detail"

    /**
     * The path segment is spelled vidoeaudios and must match the server exactly as written.
     */
    const val videoAudios = "nice-finevideo-service/api/video/app/vidoeaudios"

    const val dailyUpdateList = "nice-finevideo-service/api/video/dailyUpdateList"


    /**
     * Updates the profile for the logged-in user.
     */
    const val updateUserInfo = "nice-finevideo-service/api/user/updateInfo"


    /**
     * System configuration, with sysDict below serving dictionary values.
     */
    const val sysConfig = "nice-finevideo-service/api/sys/config"

    const val userDetail = "nice-finevideo-service/api/user/detail"

    /**
     * Ends with a slash, unlike the other paths here.
     */
    const val loginPath = "nice-finevideo-service/api/login/"

    /**
     * Platform check for the user.
     */
    const val checkPlatform = "nice-finevideo-service/api/app/user/checkPlatform"

    /**
     * Adds to the user's free material count. reduceNewUserFreeMaterialNum further down decreases
     * it.
     */
    const val addUserFreeNumPath = "nice-finevideo-service/api/material/free/addUserFreeNum"

    const val redPackRemain = "nice-finevideo-service/api/app/ad/redpackremain"

    /**
     * Starts with a slash, as do tencentSts and baiduAccessToken further down.
     */
    const val volcanoAth = "/nice-finevideo-service/api/volcano/getAth"

    const val statAdClick = "nice-finevideo-service/api/statAdClick"

    /**
     * A/B test value lookup.
     */
    const val ABValue = "nice-finevideo-service/api/app/ab/getAbValue"

    const val fontList = "nice-finevideo-service/api/fontinfo/list"

    /**
     * VIP pricing, then purchase through the generic pay path and through the alipay path.
     */
    const val vipPrice = "nice-finevideo-service/api/vip/price"

    const val buyProduct = "nice-finevideo-service/api/pay/buyProduct"

    const val alipayBuyProduct = "nice-finevideo-service/api/alipay/buyProduct"

    /**
     * Video unlock request.
     */
    const val deblockVideo = "nice-finevideo-service/api/video/deblock"

    /** 提交任务 */
    const val submitVideoJob = "nice-finevideo-service/api/face/submitVideoJob"

    /** 查询任务 */
    const val queryVideoJob = "nice-finevideo-service/api/face/queryVideoJob"

    /**
     * Like information for a user's videos.
     */
    const val videoLikeInfo = "nice-finevideo-service/api/video/user/likeInfo"

    const val collectList = "nice-finevideo-service/api/app/collect/list"

    const val videoDownload = "nice-finevideo-service/api/video/download"

    /**
     * Work counters. Sibling paths below record preview, exposure and click-to-make counts.
     */
    const val addMakeNumNew = "nice-finevideo-service/api/user_work/addMakeNumNew"

    const val userFeedback = "nice-finevideo-service/api/user/feedback"

    /**
     * Job finish and start notifications for a user's work.
     */
    const val finishNotify = "nice-finevideo-service/api/user_work/finish_notify"

    const val startNotify = "nice-finevideo-service/api/user_work/start_notify"

    /**
     * The only path under the push service prefix instead of the video service.
     */
    const val uploadGt = "nice-push-service/push/upload_gt"

    /**
     * Turns on system notifications for the user.
     */
    const val openSystemNotify = "nice-finevideo-service/api/user/system_notify/open"

    const val appUpdate = "nice-finevideo-service/api/sys/app/update"

    /**
     * Saves updated user settings.
     */
    const val updateSettings = "nice-finevideo-service/api/user/settings/update"

    const val sysDict = "nice-finevideo-service/api/sys/dict"

    const val reduceNewUserFreeMaterialNum = "nice-finevideo-service/api/mx/app/reduceNewUserFreeMaterialNum"

    /**
     * The segment awardDouleLottery is spelled this way and is sent as written.
     */
    const val awardDoubleLottery = "nice-finevideo-service/api/draw/awardDouleLottery"

    /**
     * The api/apy prefix is used here and in purchaseEvaluate and queryPayGearNew.
     */
    const val rechargeHorseLamp = "nice-finevideo-service/api/apy/rechargeHorseLamp"

    const val saveGroup = "nice-finevideo-service/api/qixi/savegroup"

    const val materialCarryInfo = "nice-finevideo-service/api/app/home/getMaterialCarryInfo"

    /**
     * Draw actions: user lottery, ad-click award count and lottery config. The config segment is
     * spelled queryLottryConfig.
     */
    const val userLottery = "nice-finevideo-service/api/draw/userLottery"

    const val clickAdAwardNum = "nice-finevideo-service/api/draw/clickAdAwardNum"

    const val queryLotteryConfig = "nice-finevideo-service/api/draw/queryLottryConfig"

    const val tencentSts = "/nice-finevideo-service/api/tencent/getTenceSts"

    const val baiduAccessToken = "/nice-finevideo-service/api/baidu/getAccessToken"

    /**
     * Auth code request.
     */
    const val authCode = "nice-finevideo-service/api/authcode"

    const val purchaseEvaluate = "nice-finevideo-service/api/apy/getPurchaseEvaluate"

    const val materialUserInfo = "nice-finevideo-service/api/material/free/getUserInfo"

    /**
     * Task center completion report.
     */
    const val finishedTask = "nice-finevideo-service/api/taskcenter/finishedtask"

    /**
     * A single path both adds and cancels a collect, with collectList above listing the entries.
     */
    const val addOrCancelCollect = "nice-finevideo-service/api/app/collect/add_or_cancel"

    const val inviteUser = "nice-finevideo-service/api/user/invite"

    const val addPreviewNum = "nice-finevideo-service/api/user_work/addPreviewNum"

    const val addExposureNum = "nice-finevideo-service/api/user_work/addExposureNum"

    /**
     * Increments the sign-in count for the sign activity.
     */
    const val addUserSignNumber = "nice-finevideo-service/api/app/special/activity/sign/addUserSignNumber"


    const val shareLuckyTreasure = "nice-finevideo-service/api/activity/treasure/share_lucky"

    /**
     * Logs the current user out.
     */
    const val logout = "nice-finevideo-service/api/logout"

    const val emotionIconList = "nice-finevideo-service/api/advertising/emotioniconlist"

    /**
     * Play authorization for video-on-demand playback.
     */
    const val playAuthGet = "nice-finevideo-service/api/alivod/play_auth/get"

    const val checkShowVip = "nice-finevideo-service/api/user_work/checkShowVip"

    const val addCashAward = "nice-finevideo-service/api/mx/app/activity/cash/addCashAward"

    /**
     * Raises the VIP trial count.
     */
    const val increaseTryTimes = "nice-finevideo-service/api/vip/increase_try_times"

    const val productDetail = "nice-finevideo-service/api/product/detail"

    const val addClickMakeNum = "nice-finevideo-service/api/user_work/addClickMakeNum"

    /**
     * Starts with a slash, like the discover rankings that follow.
     */
    const val queryPayGearNew = "/nice-finevideo-service/api/apy/queryPayGearNew"

    /**
     * Feed point value for the red envelope exchange activity.
     */
    const val videoFeedPoint = "nice-finevideo-service/api/act/redenvelopexchange/videoFeedPoint"

    /**
     * Discover rankings: most shared, fast rising, most popular and hot rank, all starting with a
     * slash.
     */
    const val shareMost = "/nice-finevideo-service/api/discover/shareMost"

    const val fastRiseV2 = "/nice-finevideo-service/api/discover/fastRiseV2"

    const val mostPopular = "/nice-finevideo-service/api/discover/mostPopular"
    const val hotRank = "/nice-finevideo-service/api/discover/hot_rank"
}
