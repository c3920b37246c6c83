/*
 * Holds the app's shared constants in one singleton: string keys, numeric request, result and type
 * codes, URL and route fragments, and aspect-ratio values. It has no behaviour of its own. Most
 * members are const val, which Kotlin copies as literals into every caller at compile time, so a
 * changed value reaches only callers that are recompiled. The plain val members near the end are
 * read at runtime through the object's single instance instead. Many numeric names share one
 * value, and each is inlined on its own, so editing one leaves its equals unchanged.
 */
package unnamed

/**
 * A Kotlin object has exactly one instance, created on first access to a non-const member. Reading
 * a const member never creates it, because the literal is already in the caller.
 */
object AppKeys {
    /**
     * Where the finished-video page was opened from (its source-type extra). Only that page reads
     * them and nothing here opens it, so the values need only differ from one another and from the
     * 2000 (video) and 2001 (camera) it reads beside them.
     */
    const val firstShowPushCode = 2002
    const val firstIntoCode = 2003
    const val codeB = 2004
    const val firstShowGuideCode = 2005
    const val codeC = 2006
    /**
     * Each codeNN member equals the number in its name (code4 is 4, code48 is 48), and no two of
     * them share a value. They never reach codeB and codeC, whose values start at 2004.
     */
    const val code33 = 33
    /**
     * String keys are matched by exact text, case and spelling included. Editing one, even to tidy
     * its wording, makes it name a different entry from any text that still holds the old value.
     */
    const val coverUrlShortKey = "coverUrlShort"
    const val textFontListKey = "textFontList"
    const val adShowTimesKey = "adShowTimes"
    const val showVideoFirstLaunchKey = "key_video_show_first_launch_app"
    /**
     * Each requestCodeNNNN equals its suffix. Values 1000 to 1003 are also held by resultCode1000
     * to resultCode1003, so a number in that range only means something once it is known whether
     * it came as a request code or a result code.
     */
    const val requestCode1001 = 1001
    const val adInfoKey = "key_adInfo"
    const val lastUploadKey = "key_last_upload"
    const val isFirstTrackAppStartKey = "key_is_first_track_app_start"
    const val firstShowPushKey = "KEY_FIRST_SHOW_PUSH"
    const val code34 = 34
    const val coverGifKey = "coverGifUrl"
    const val vipFromKey = "vipFrom"
    const val sharePhoneIdKey = "key_share_phone_id"
    const val hasPrejudgeActivityChannelKey = "hasPrejudgeActivityChannel"
    const val requestCode1002 = 1002
    const val completeGuideShownKey = "KEY_IS_SHOW_COMPLETE_GUIDE"
    const val valueFourteen = 14
    /**
     * "id=" is also the tail of sharePhoneIdParam ("sharePhoneid="). A plain substring search for
     * this fragment in a query can therefore land inside that parameter unless the match is
     * anchored on a preceding '?' or '&'.
     */
    const val idParam = "id="
    const val code35 = 35
    const val materialPathKey = "materialPath"
    const val fromMyCreationKey = "fromMyCreation"
    const val localFileKey = "localFile"
    const val firstShowGuideKey = "KEY_FIRST_SHOW_GUIDE"
    const val isNatureUserKey = "isNatureUser"
    const val requestCode1003 = 1003
    const val createCacheKey = "create_cache"
    /**
     * In the valueXxxN names the suffix counts copies, not the value: valueOne1 to valueOne11 are
     * all 1, valueTwo1 to valueTwo8 are all 2, and valueEleven1 and valueEleven2 are both 11.
     * Equal values compare equal wherever they meet.
     */
    const val valueFour1 = 4
    const val valueOne1 = 1
    const val imageEditGuide1ShownKey = "imageEditGuide1Shown"
    const val valueOne2 = 1
    const val code36 = 36
    const val musicPathKey = "musicPath"
    const val mineNewNotifyKey = "mineNewNotify"
    const val selectedClipTemplateKey = "selectedClipTemplate"
    const val androidSdkLicenseKey = "ANDROID_SDK_LICENSE"
    const val requestCode1004 = 1004
    const val sourceOne = 1
    const val valueTwo1 = 2
    /**
     * With size1280 this gives 720 / 1280 = 0.5625, the same figure as ratio9To16Value, so a
     * 720-wide frame at that ratio is 1280 high.
     */
    const val size720 = 720
    const val code37 = 37
    const val videoPathKey = "videoPath"
    const val newNotifyStateKey = "newNotifyState"
    const val selectedMusicMvTemplateKey = "selectedMusicMVTemplate"
    const val cloudStorageConfigKey = "CLOUD_STORAGE_CONFIG_KEY"
    const val requestCode1005 = 1005
    const val sourceTwo = 2
    const val code38 = 38
    const val classifyParentIdKey = "classifyParentId"
    const val mineSettingRedDotKey = "mineSettingRedDot"
    const val stickingpointFlashSelectTemplateKey = "selectedStickingingPointFlashTemplate"
    const val hideMyWalletKey = "HIDE_MY_WALLET"
    const val requestCode1006 = 1006
    const val trackSourceKey = "key_track_source"
    const val valueEleven1 = 11
    const val code39 = 39
    const val classifyIdKey = "classifyId"
    const val mineMoreRedDotKey = "mineMoreRedDot"
    const val showVideoDetailSlideGuideKey = "showVideoDetailSlideGuide"
    const val hideDetailUpgradeVipKey = "HIDE_DETAIL_UPGRADE_VIP"
    const val requestCode1007 = 1007
    const val bindAndroidIdAliasKey = "KEY_BIND_ANDROID_ID_ALIAS"
    const val orderSourceKey = "key_order_source"
    const val valueTwo2 = 2
    const val valueTen1 = 10
    const val firstIntoKey = "KEY_FIRST_INTO"
    const val code40 = 40
    const val oldClassifyKey = "key_ues_old_classify"
    const val settingNotifyRedDotKey = "settingNotifyRedDot"
    const val oaidKey = "oaid"
    const val shareUploadKey = "SHARE_UPLOAD"
    const val requestCode1008 = 1008
    const val assessmentKey = "KEY_ASSESSMENT"
    /**
     * levelOne to levelThree, stage1 to stage6, phase1 to phase5, state1 to state4 with state6 and
     * state7, and positionZero to positionThree each equal the number in their name. Names from
     * different groups can therefore hold the same value, such as levelTwo, stage2 and
     * positionTwo, which are all 2.
     */
    const val levelOne = 1
    const val customJoinVipTextKey = "customJoinVipText"
    const val code41 = 41
    const val isFaceClassifyKey = "isFaceClassify"
    const val lastOpenAppTimeKey = "lastOpenAppTime"
    const val showRankSettingKey = "showRankSetting"
    const val androidIntegralRuleKey = "ANDROID_INTEGRAL_RULE"
    const val requestCode1009 = 1009
    const val assessmentTimeKey = "KEY_ASSESSMENT_TIME"
    const val levelTwo = 2
    const val customFreeMakeTextKey = "customFreeMakeText"
    const val code42 = 42
    const val classifyTitleKey = "KEY_CLASSIFY_TITLE"
    const val firstOpenAppTimeKey = "firstOpenAppTime"
    const val aliyunDomainKey = "aliyunDomain"
    const val firstInitSaUserProfileKey = "key_first_init_sa_user_profile"
    const val marketChannelLimitKey = "MARKET_CHANNEL_LIMIT"
    const val requestCode1010 = 1010
    const val bindUserIdAliasKey = "KEY_BIND_USER_ID_ALIAS"
    const val levelThree = 3
    const val customAdTipsTextKey = "customAdTipsText"
    const val valueThirteen = 13
    const val code43 = 43
    const val sortTypeKey = "sortType"
    const val firstOpenCompleteTimeKey = "keyFirstOpenCompleteTime"
    const val aliyunPrefixKey = "aliyunPrefix"
    const val automaticRenewalLimitKey = "AUTOMATIC_RENEWAL_LIMIT"
    const val requestCode1011 = 1011
    const val pushResponseKey = "KEY_PUSH_RESPONSE"
    const val wallpaperPreviewBuyVipKey = "key_wallpaper_preview_buy_vip"
    const val valueTwo3 = 2
    const val code44 = 44
    const val sharePicUrlKey = "sharePicUrl"
    const val lastHomeAdShownTimeKey = "lastHomeAdShownTime"
    const val aliyunEndPointKey = "aliyunEndPoint"
    const val showBindAccountCancelKey = "SHOW_BIND_ACCOUNT_CANCEL"
    const val requestCode1012 = 1012
    const val pushPassKey = "KEY_PUSH_PASS"
    const val lastUpdateVipOutOfTrialKey = "key_last_update_vip_full_page_out_of_trial_mark"
    const val code45 = 45
    const val uploadAddressKey = "uploadAddress"
    const val lastEmojiAdShownTimeKey = "lastEmojiAdShownTime"
    const val aliyunAccessKeyIdKey = "aliyunAccessKeyId"
    const val showOneKeyLoginKey = "SHOW_ONE_KEY_LOGIN"
    const val requestCode1013 = 1013
    const val pushMsgKey = "pushMsg"
    const val vipOutOfTrialMarkKey = "key_vip_full_page_out_of_trial_mark"
    const val code47 = 47
    const val uploadAuthKey = "uploadAuth"
    const val lastDiscoveryAdShownTimeKey = "lastDiscoveryAdShownTime"
    const val aliyunAccessKeySecretKey = "aliyunAccessKeySecret"
    const val valueOne3 = 1
    const val sharePathKey = "SHARE_PATH"
    const val valueFive1 = 5
    const val requestCode1014 = 1014
    const val pushTitleKey = "pushTitle"
    const val firstIntoCaptureKey = "KEY_FIRST_INTO_CAPTURE"
    const val valueTwelve = 12
    const val valueEight1 = 8
    const val imageEditGuide2ShownKey = "imageEditGuide2Shown"
    const val code48 = 48
    const val uploadStatusKey = "uploadStatus"
    const val valueThree1 = 3
    const val lastDiscoveryHoverShownTimeKey = "lastDiscoveryHoverShownTime"
    const val aliyunBucketNameKey = "aliyunBucketName"
    /**
     * This reverse-domain string shares its leading part with downloadMaterialAction and
     * uploadVideoAction. Only the full text tells the three apart, so none should be matched by
     * prefix.
     */
    const val appUpdatePackageName = "com.quaronia.finevideo.update.app"
    const val requestCode1015 = 1015
    const val pushTimeKey = "pushTime"
    const val newStickerKey = "KEY_NEW_STICKER"
    const val valueEighteen = 18
    const val valueSix1 = 6
    const val valueOne4 = 1
    const val stage1 = 1
    const val lastCheckInKey = "lastCheckIn"
    const val lastBoxActivityEndTimeKey = "lastBoxActivityEndTime"
    const val isBindPhoneKey = "isBindPhone"
    const val simpleTitleKey = "simpleTitle"
    const val requestCode1016 = 1016
    const val clickPushSenceKey = "clickPushSence"
    const val valueNine1 = 9
    const val stage2 = 2
    /**
     * "sharePath" and sharePathKey's "SHARE_PATH" differ in case, so they are two separate keys.
     * The same holds for showBindAccountCancelFlagKey and showOneKeyLoginFlagKey against their
     * upper-case counterparts.
     */
    const val sharePathAltKey = "sharePath"
    const val discoveryHoverShownTimesKey = "discoveryHoverShownTimes"
    const val isBindForVipSuccessKey = "isBindForVipSuccess"
    const val showProgressIndicatorKey = "showProgressIndicator"
    const val valueTwo4 = 2
    const val requestCode1017 = 1017
    const val toH5Key = "toH5"
    const val videoRecordInfoKey = "KEY_VIDEO_RECORD_INFO"
    const val isStoreCheckHideKey = "isStoreCheckHide"
    const val valueSix2 = 6
    const val albumMvThemeShowGuideKey = "KEY_ALBUM_MV_THEME_SHOW_GUIDE"
    const val stage3 = 3
    const val originalIdKey = "originalId"
    const val lastWelfareTaskClickTimeKey = "lastWelfareTaskClickTime"
    const val needCheckVipAgreementKey = "needCheckVipAgreement"
    const val valueFive2 = 5
    const val h5UrlKey = "h5Url"
    const val requestCode1018 = 1018
    const val toMiniProgramKey = "KEY_TO_MINI_PROGRAM"
    const val videoEditDialogTypeKey = "KEY_VIDEO_EDIT_DIALOG_TYPE"
    const val valueFour2 = 4
    const val valueTen2 = 10
    const val valueEight2 = 8
    const val stage4 = 4
    const val photoNumKey = "photoNum"
    const val valueOne5 = 1
    const val vipTemplateDialogShownKey = "isVipTemplateDialogShown"
    const val showBindAccountCancelFlagKey = "showBindAccountCancel"
    const val valueOne6 = 1
    const val h5TitleKey = "h5Title"
    const val requestCode1019 = 1019
    const val fromNotificationKey = "fromNotification"
    const val videoEditVideoLeftVolumeKey = "KEY_VIDEO_EDIT_VIDEO_LEFT_VOLUME"
    const val valueThree2 = 3
    const val valueEleven2 = 11
    const val valueThree3 = 3
    const val stage5 = 5
    const val textNumKey = "textNum"
    const val mainRedPackageDialogShownKey = "mainRedPackageDialogShown"
    const val needCheckVersionInVipPageKey = "needToCheckVersionInVipPage"
    /**
     * The text ends with a space, and that space is part of the key. A reader that trims it, or
     * retypes the key without it, names a different entry.
     */
    const val h5NavigationStatusKey = "h5NavigationStatus "
    const val requestCode1020 = 1020
    const val pushUploadResponseKey = "KEY_PUSH_UPLOAD_RESPONSE"
    const val videoEditVideoMaterialKey = "KEY_VIDEO_EDIT_VIDEO_MATRAIL"
    const val stage6 = 6
    const val templateIndexKey = "templateIndex"
    const val showAutoPlayTipsKey = "showAutoPlayTips"
    const val vipLastLeftoverCountKey = "vipLastLeftoverCount"
    const val h5IsAdKey = "h5IsAd"
    const val valueSeven1 = 7
    const val requestCode1021 = 1021
    const val stickingPointFlashReuseKey = "KEY_STICKING_POINT_FLASH_REUSE"
    const val videoClipInfoKey = "KEY_VIDEO_CLIP_INFO"
    const val phase1 = 1
    const val itemIndexKey = "itemIndex"
    const val hideMusicFilterTabKey = "hideMusicFilterTab"
    const val materialCarryShownKey = "materialCarryShown"
    const val h5IsAdDownloadKey = "h5IsAdDownload"
    const val requestCode1022 = 1022
    /**
     * These route paths take the form /group/Name with a leading slash, as do webMainActivityPath,
     * commWebActivityPath and bindPhoneActivityPath. sharePagePath and redPackPagePath further
     * down have three segments and no leading slash, so they follow a different form.
     */
    const val startActivityPath = "/com/StartActivity"
    const val useBeautyKey = "useBeauty"
    const val phase2 = 2
    const val tabIndexKey = "tabIndex"
    const val creationTypeKey = "creationType"
    const val fromSelectMaterialKey = "fromSelectMaterial"
    const val checkInSourceKey = "checkInSource"
    const val requestCode1023 = 1023
    const val webMainActivityPath = "/web/MainActivity"
    const val useCountdownKey = "useCountdown"
    const val valueSeventeen = 17
    const val valueNine2 = 9
    const val valueFour3 = 4
    const val phase3 = 3
    const val totalCountKey = "totalCount"
    const val completedDetailKey = "completedDetail"
    const val newUserGuideResultFilePathKey = "newUserGuideResultFilePath"
    const val canH5BackKey = "canH5Back"
    const val requestCode1024 = 1024
    const val commWebActivityPath = "/com/CommWebActivity"
    const val useFrontCameraKey = "useFrontCamera"
    const val phase4 = 4
    const val videoAudiosKey = "videoAudios"
    const val creationSelectedTabKey = "creationSelectedTab"
    const val fromFreeVipKey = "fromFreeVip"
    const val commonH5NeedResultKey = "common_h5_need_result"
    const val requestCode1025 = 1025
    const val bindPhoneActivityPath = "/com/BindPhoneActivity"
    const val recordDurationKey = "recordDuration"
    const val weChatAppId = "YOUR_WECHAT_APP_ID"
    const val phase5 = 5
    const val sdkUseDefaultBgKey = "useDefaultBg"
    const val startAdInfoKey = "startAdInfo"
    const val isLoginCloseKey = "isLoginClose"
    const val documentKey = "Document"
    const val requestCode1026 = 1026
    const val categoryNameKey = "categoryName"
    const val isUseFlashKey = "isUseFlash"
    const val addTemplateFirstGuideKey = "KEY_ADD_TEMPLATE_FIRST_GUIDE"
    const val code4 = 4
    const val state6 = 6
    const val templateIdKey = "templateId"
    const val valueOne7 = 1
    const val adResponseKey = "adResponse"
    const val showOneKeyLoginFlagKey = "showOneKeyLogin"
    const val magicEffectGuideKey = "KEY_MAGIC_EFFECT_GUIDE"
    const val requestCode1027 = 1027
    const val isFirstLoginKey = "is_first_login"
    const val isTryVipDialogKey = "key_is_try_vip_dialog"
    const val valueFive3 = 5
    const val size960 = 960
    const val valueOne8 = 1
    const val code5 = 5
    const val state7 = 7
    const val isFirstCheckInKey = "isFirstCheckIn"
    const val changeFaceNewShownKey = "changeFaceNewShown"
    const val fromTryOutKey = "fromTryOut"
    const val magicEffectListGuideKey = "KEY_MAGIC_EFFECT_LIST_GUIDE"
    const val requestCode1028 = 1028
    const val categoryTypeKey = "categoryType"
    const val fragmentTabTypeKey = "KEY_FRAGMENT_TAB_TYPE"
    const val code6 = 6
    const val state1 = 1
    const val firstWelcomeKey = "firstWelcome"
    const val emojiBgKey = "emojiBg"
    const val singTabGuideTipsShownKey = "singTabGuideTipsShown"
    const val downloadMaterialAction = "com.quaronia.finevideo.download_material"
    const val requestCode1030 = 1030
    const val templateSourceKey = "templateSource"
    const val uploadSourceFromKey = "KEY_UPLOAD_SOURCE_FROM"
    const val code7 = 7
    const val state2 = 2
    const val loginSceneKey = "loginScene"
    const val upgradeVipCloseTipsShownKey = "upgradeVipCloseTipsShown"
    const val fromAppWidgetKey = "fromAppWidget"
    const val uploadVideoAction = "com.quaronia.finevideo.upload_video"
    const val requestCode1031 = 1031
    const val templateTypeKey = "templateType"
    const val stickerTabBeansKey = "KEY_STICKER_TABBEANS"
    /**
     * Each ratio float is width divided by height for the pairs at the end of the object: 1/1 =
     * 1.0 for tabSizeKey {1, 1}, 9/16 = 0.5625 for wheelPreviewKey {9, 16}, and 3/4 = 0.75 for
     * photoPathKey {3, 4}. The floats and the arrays must be changed together to stay in step.
     */
    const val ratio1To1Value = 1.0f
    const val valueOne9 = 1
    const val valueOne10 = 1
    const val code8 = 8
    const val state3 = 3
    const val sdkLicenseCreateTimeKey = "sdk_license_createtime"
    const val upgradeVipSuccessKey = "upgradeVipSuccess"
    const val bannerListAppWidget1Key = "bannerListAppWidget1"
    /**
     * flagMinusOne, flagZero and flagOne are -1, 0 and 1. flagZero shares 0 with positionZero and
     * valueZero1 to valueZero3, so a bare 0 does not say which of them was meant.
     */
    const val flagMinusOne = -1
    const val requestCode1032 = 1032
    const val templateNameKey = "templateName"
    const val magicEffectTabIndexKey = "KEY_MAGIC_EFFECT_TAB_INDEX"
    const val code9 = 9
    const val state4 = 4
    const val fullScreenEditInfoKey = "fullScreenEditInfo"
    const val buyIntegralSourceKey = "buyIntegralSource"
    const val bannerListAppWidget2Key = "bannerListAppWidget2"
    const val flagZero = 0
    const val requestCode1033 = 1033
    const val todayIsMarkKey = "key_today_is_mark"
    const val magicEffectTabDatasKey = "KEY_MAGIC_EFFECT_TAB_DATAS"
    const val valueSixteen = 16
    const val code11 = 11
    /**
     * configJsonFile, uiJsonFile and extraJsonFile are bare file names with no directory. Whatever
     * base path they are joined to decides which file is read.
     */
    const val configJsonFile = "config.json"
    const val fullScreenEditReturnInfoKey = "fullScreenEditReturnInfo"
    const val buyVipSourceKey = "buyVipSource"
    const val bannerListAppWidget3Key = "bannerListAppWidget3"
    const val flagOne = 1
    const val requestCode1034 = 1034
    const val todayIsShareKey = "key_today_is_share"
    const val filterTabBeansKey = "KEY_FILTER_TABBEANS"
    const val ratio9To16Value = 0.5625f
    const val code12 = 12
    const val uiJsonFile = "ui.json"
    const val imagePathKey = "imagePath"
    const val waterMarkPointKey = "waterMarkPoint"
    const val bannerListAppWidget4Key = "bannerListAppWidget4"
    const val valueZero1 = 0
    const val fiveVideoIntegralKey = "FIVEVIDEO_INTEGRAL"
    const val requestCode1035 = 1035
    const val aiTypeKey = "key_ai_type"
    const val lastLoginTypeKey = "KEY_LAST_LONGIN_TYPE"
    const val valueSeven2 = 7
    const val code13 = 13
    const val extraJsonFile = "extra.json"
    const val imageWidthKey = "imageWidth"
    const val isUpdateUserKey = "isUpdateUser"
    const val clearBannerListAppWidgetCacheKey = "clearBannerListAppWidgetCache"
    const val fiveVideoVipKey = "FIVEVIDEO_VIP"
    const val requestCode1036 = 1036
    const val enableAdShowTipKey = "key_enable_ad_show_tip"
    const val registerTypeKey = "KEY_REGISTER_TYPE"
    const val code14 = 14
    const val videoUploadObjectKey = "key_video_upload_object"
    const val imageHeightKey = "imageHeight"
    const val videoCompletedFromKey = "videoCompletedFrom"
    const val lastClearBannerListAppWidgetCacheTimeKey = "lastClearBannerListAppWidgetCacheTime"
    const val fiveVideoVipMineKey = "FIVEVIDEO_VIP_MINE"
    const val requestCode1037 = 1037
    const val videoEffectTrackInfoKey = "key_video_effect_track_info"
    const val isWxOrBindWxLoginingKey = "KEY_IS_WX_OR_BIND_WX_LOGING"
    const val code15 = 15
    const val questionNameKey = "key_question_name"
    const val uiFilePathKey = "uiFilePath"
    const val mainShootGuideShownKey = "mainShootGuideShown"
    const val addAppWidgetSuccessSensorKey = "addAppWidgetSuccessSensor"
    const val fiveVideoVipDetailKey = "FIVEVIDEO_VIP_DETAIL"
    const val requestCode1038 = 1038
    const val adSceneKey = "key_ad_scene"
    const val hasClickRedBagKey = "KEY_HAS_CLICK_RED_BAG"
    const val valueFour4 = 4
    const val valueTwo5 = 2
    const val hasSetUserExtraProfileKey = "key_has_set_user_extra_profile"
    const val code16 = 16
    const val captureYCoordinateKey = "captureYCoordinate"
    const val maskStartXKey = "maskStartX"
    const val mineIntegralTipShownKey = "mineIntegralTipShown"
    const val settingExport720pKey = "settingExport720P"
    const val fiveVideoVipH5Key = "FIVEVIDEO_VIP_H5"
    const val requestCode1039 = 1039
    const val serviceIdPrimary = "YOUR_SERVICE_ID_1"
    const val currentTemplateIdKey = "current_template_id"
    const val code18 = 18
    const val videoIdKey = "videoId"
    const val maskStartYKey = "maskStartY"
    const val mineIntegralTipShownTimeKey = "mineIntegralTipShownTime"
    const val cancelUpgradeVipTipKey = "key_cancel_upgrade_vip_tip"
    const val fiveVideoVipBuyIntegralKey = "FIVEVIDEO_VIP_BUY_INTEGRAL"
    const val requestCode1040 = 1040
    const val serviceIdSecondary = "YOUR_SERVICE_ID_2"
    const val flashMaterialPageTypeKey = "KEY_FLASH_MATERIAL_PAGE_TYPE"
    const val code19 = 19
    const val dbIdKey = "dbId"
    const val maskWidthKey = "maskWidth"
    const val vipDetailResponseKey = "vipDetailResponse"
    const val downloadUrlKey = "downloadUrl"
    const val fiveVideoVipWorkListKey = "FIVEVIDEO_VIP_WORK_LIST"
    const val requestCode1041 = 1041
    /**
     * 2000 here, then 2001 in weixinActivityResultCode, continues up through 2008 in
     * bindPhoneActivityRequestCode. Each number goes to one name, and request and result codes are
     * mixed in one run.
     */
    const val requestCode2000 = 2000
    const val flashMaterialPointSizeKey = "KEY_FLASH_MATERIAL_POINT_SIZE"
    const val code20 = 20
    const val androidIdKey = "androidId"
    const val maskHeightKey = "maskHeight"
    const val showDetailVipDialogKey = "showDetailVipDialog"
    const val downloadFileMd5Key = "downloadFileMd5"
    const val fiveVideoVipPromotionKey = "FIVEVIDEO_VIP_PROMOTION"
    const val requestCode1042 = 1042
    const val weixinActivityResultCode = 2001
    const val flashMaterialPointMaterialIdKey = "KEY_FLASH_MATERIAL_POINT_MATERIAL_ID"
    const val code21 = 21
    const val videoListKey = "videoList"
    const val bgWidthKey = "bgWidth"
    const val showNavKey = "showNav"
    const val downloadFilePathKey = "downloadFilePath"
    const val detailUpgradeVipWechatKey = "FINEVIDEO_DETAIL_UPGRADE_VIP_WECHAT"
    /**
     * This has the same value as requestCode1024, so the two compare equal and cannot be told
     * apart by value.
     */
    const val extraRequestCode1024 = 1024
    /**
     * 2002 to 2006 here and in the next four names (alipayActivityResultCode,
     * crossMineModuleActivityResultCode, loginActivityRequestCode, loginBindPhoneResultCode) match
     * firstShowPushCode, firstIntoCode, codeB, firstShowGuideCode and codeC one for one. A
     * received 2002 to 2006 fits either set.
     */
    const val crossModuleActivityResultCode = 2002
    /**
     * The string ends in "utm_source=", so the source value is appended directly and any further
     * parameter must begin with '&'. Nothing here encodes the value, so a value that contains '&',
     * '=' or spaces needs URL encoding before it is appended.
     */
    const val promotionSchemePrefix = "finevideo://jmhdt?utm_source="
    const val code22 = 22
    const val pageTitleKey = "pageTitle"
    const val bgHeightKey = "bgHeight"
    const val sdkSignInFromKey = "sdkSignInFrom"
    const val downloadProgressKey = "downloadProgress"
    const val detailUpgradeVipAlipayKey = "FIVEVIDEO_DETAIL_UPGRADE_VIP_ALIPAY"
    const val loginTypeKey = "KEY_LOGIN_TYPE"
    const val alipayActivityResultCode = 2003
    /**
     * The string ends in '?', ready for the first parameter. This prefix followed by
     * channelCodeParam and "abc" yields a query of channel_code=abc.
     */
    const val commonPromotionSchemePrefix = "finevideo://CommonPromotion?"
    const val code23 = 23
    const val videoTypeKey = "videoType"
    const val isVipKey = "isVip"
    const val sdkWheelTemplateIdKey = "sdkWheelTemplateId"
    const val downloadNotifyTypeKey = "downloadNotifyType"
    const val fiveVideoAlipayVipKey = "FIVEVIDEO_ALIPAY_VIP"
    const val loginPhoneKey = "KEY_LOGIN_PHONE"
    const val crossMineModuleActivityResultCode = 2004
    /**
     * Each xxxParam fragment ends in '=' and carries no separator. Joining two needs an '&'
     * between them: sharePhoneIdParam + "7" + "&" + shareSceneParam + "2" gives
     * sharePhoneid=7&shareScene=2.
     */
    const val channelCodeParam = "channel_code="
    const val valueThreeHundred = 300
    const val valueZero2 = 0
    const val code24 = 24
    const val videoNameKey = "videoName"
    const val installPermissionShownKey = "install_permission_shown"
    const val originalChannelCodeKey = "originalChannelCode"
    const val imageSelectMaxKey = "key_image_select_max"
    const val fiveVideoAlipayTemplateKey = "FIVEVIDEO_ALIPAY_TEMPLATE"
    const val loginCodeKey = "KEY_LOGIN_CODE"
    const val valueTwentyFive = 25
    const val loginActivityRequestCode = 2005
    /**
     * Like commonPromotionSchemePrefix, this ends in '?', so the first xxxParam fragment follows
     * it directly with no '&'.
     */
    const val shareParamsSchemePrefix = "finevideo://shareParams?"
    const val valueTwo6 = 2
    const val valueTwo7 = 2
    const val code26 = 26
    const val videoDetailModelKey = "videoDetailModel"
    const val mediaTypeKey = "mediaType"
    const val redPackageModeKey = "redPackageMode"
    const val imageSelectKey = "key_image_select"
    const val alipayReqVipPayCancelKey = "ALIPAY_REQ_VIP_PAY_CANCEL"
    const val currentRequestUserKey = "KEY_CURRENT_REQUEST_USER"
    const val loginBindPhoneResultCode = 2006
    const val sharePhoneIdParam = "sharePhoneid="
    const val code27 = 27
    const val videoDetailResponseKey = "videoDetailResponse"
    const val filePathKey = "filePath"
    const val addSceneKey = "addScene"
    const val showPlayTipKey = "ket_is_show_play_tip"
    const val wxipayReqVipPayCancelKey = "WXIPAY_REQ_VIP_PAY_CANCEL"
    const val currentUserKey = "KEY_CURRENT_USER"
    const val singupActivityRequestCode = 2007
    /**
     * "Id" is capitalised here while idParam is lower-case "id=". A case-sensitive search for
     * idParam does not match inside this fragment, unlike inside sharePhoneIdParam.
     */
    const val shareTemplateIdParam = "shareTemplateId="
    const val code28 = 28
    const val videoDraftKey = "videoDraft"
    const val startTimeKey = "startTime"
    const val canSelectVideoKey = "canSelectVideo"
    const val playAutoKey = "ket_play_auto"
    const val positionZero = 0
    const val guestInfoKey = "KEY_GUEST_INFO"
    const val bindPhoneActivityRequestCode = 2008
    const val shareSceneParam = "shareScene="
    const val canRequestAdInfoKey = "canRequestAdInfo"
    /**
     * This is 3/4 as width over height. A 3:4 frame 720 wide is 720 / 0.75 = 960 high, the values
     * of size720 and size960.
     */
    const val ratio3To4Value = 0.75f
    const val valueFive4 = 5
    const val valueOne11 = 1
    const val code29 = 29
    const val videoDescKey = "videoDesc"
    const val refreshDetailKey = "refreshDetail"
    const val canReplaceVideoKey = "canReplaceVideo"
    const val latestTabListKey = "key_latest_tab_list"
    const val valueThree4 = 3
    const val positionOne = 1
    const val currentProductDetailKey = "KEY_CURRENT_PRODUCT_DETAIL"
    /**
     * resultCode1000 to resultCode1003 are the only result codes below 2000. The numbers they use
     * are also taken by requestCode1000 to requestCode1003.
     */
    const val resultCode1000 = 1000
    const val templateNameParam = "templateName="
    const val valueFour5 = 4
    const val code30 = 30
    const val videoFromDraftKey = "key_video_from_draft"
    const val showMyWalletKey = "showMyWallet"
    const val templateCountKey = "templateCount"
    const val valueZero3 = 0
    const val showedOppoNewUserGuideTipKey = "key_has_showed_oppo_new_user_guide_tip"
    const val positionTwo = 2
    const val currentIntegralKey = "currentIntegral"
    const val size544 = 544
    const val resultCode1001 = 1001
    const val inviterChannelParam = "inviterChannel="
    const val valueThree5 = 3
    const val albumMvClipShowGuideKey = "KEY_ALBUM_MV_CLIP_SHOW_GUIDE"
    const val code31 = 31
    const val videoMaterialKey = "videoMaterial"
    const val isMuteKey = "isMute"
    const val replaceSecondsKey = "replaceSeconds"
    const val aiEffectTrackInfoKey = "key_ai_effect_track_info"
    const val positionThree = 3
    const val messageIdKey = "messageId"
    const val resultCode1002 = 1002
    const val inviteSceneParam = "inviteScene="
    const val size1280 = 1280
    const val valueThree6 = 3
    const val valueFifteen = 15
    const val code32 = 32
    const val coverUrlKey = "coverUrl"
    const val fontRequestDateKey = "fontRequestDate"
    const val selectedDurationKey = "selectedDuration"
    const val makeCompletedWhenSetWallpaperKey = "key_make_completed_when_set_wallpaper"
    const val requestCode1000 = 1000
    const val isActivityShumeiKey = "key_is_activity_shumei"
    const val resultCode1003 = 1003
    const val uploadPurposeKey = "uploadPurpose"
    const val valueTwo8 = 2

    // Width/height pairs of the supported aspect ratios
    val tabSizeKey = intArrayOf(1, 1)
    val photoPathKey = intArrayOf(3, 4)
    val wheelPreviewKey = intArrayOf(9, 16)

    /**
     * From here to startActivityFromCaptureKey the members are plain val, not const. They are read
     * at runtime through the object, cannot be used as annotation arguments or Java switch labels,
     * and appear to Java as getters on the instance rather than as static constants.
     */
    val customUserTokenKey = "UserToken"
    val currentUserIdKey = "current_user_id"
    val firstVideoDetailKey = "KEY_IS_FRIST_VIDEO_DEATIL"
    val mainSelectedTabKey = "mainSelectedTab"
    /**
     * These run 5000 to 5006, one number per name, and none of them equals any other request or
     * result code in the object.
     */
    val requestCode5000 = 5000
    val requestCode5001 = 5001
    val requestCode5002 = 5002
    val requestCode5003 = 5003
    val requestCode5004 = 5004
    val requestCode5005 = 5005
    val requestCode5006 = 5006
    /**
     * This path and redPackPagePath are relative, with no leading slash. Joining them to a base
     * that does not end in '/' runs the two parts together.
     */
    val sharePagePath = "pages/detail/share"
    val redPackPagePath = "pages/redpack/index"
    val miniProgramOriginalId = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
    val startActivityFromCaptureKey = "START_ACTIVITY_FROM_CAPTURE"

    /**
     * This object holds six distinct key_ strings, reached as AppKeys.AiEffectKeys.name. Being
     * const, they need no instance of this object or of AppKeys to be read.
     */
    object AiEffectKeys {
        const val allAgeGenerationKey = "key_all_age_generation"
        const val jpCartoonKey = "key_jpcartoon"
        const val imageAnimationKey = "key_image_animation"
        const val hairStyleKey = "key_hair_style"
        const val convertPhotoKey = "key_convert_photo"
        const val facePrettyKey = "key_face_pretty"
    }

    /**
     * This object holds a single key, whose text differs from every entry in AiEffectKeys.
     */
    object GenderSwapKeys {
        const val swapGenderKey = "key_swap_gender"
    }

    /**
     * The values are 0, 1, 2 and 4, all distinct, with lockTypeKey beside them. lockTypeFour
     * shares 4 with code4 and valueFour1, so the number alone does not say which set it belongs
     * to.
     */
    object LockType {
        const val lockTypeTwo = 2
        const val lockTypeKey = "lockType"
        const val lockTypeOne = 1
        const val lockTypeZero = 0
        const val lockTypeFour = 4
    }

    /**
     * There are seventeen distinct codes here: every number from 1 to 13, plus 101 to 104.
     * Declaration order is not numeric, so the set is found by value, not by position.
     */
    object ActionType {
        const val actionType104 = 104
        const val actionType102 = 102
        const val actionType101 = 101
        const val actionType3 = 3
        const val actionType13 = 13
        const val actionType103 = 103
        const val actionType9 = 9
        const val actionType11 = 11
        const val actionType8 = 8
        /**
         * This key sits with the codes it names, but its text ("key_action_type") is unrelated to
         * the numbers, and changing one does not change the other.
         */
        const val actionTypeKey = "key_action_type"
        const val actionType2 = 2
        const val actionType5 = 5
        const val actionType7 = 7
        const val actionType12 = 12
        const val actionType6 = 6
        const val actionType10 = 10
        const val actionType1 = 1
        const val actionType4 = 4
    }

    /**
     * The two options are 1 and 3, both non-zero and distinct. Each also equals other unrelated
     * names in the object, such as valueOne1 and levelThree.
     */
    object OptionValues {
        const val optionOne = 1
        const val optionThree = 3
    }
}
