/*
 * Groups string key constants into nested objects by feature area, referenced as
 * PreferenceKeys.Group.name. It holds only const val strings and no logic; each is a compile-time
 * constant inlined where it is used, and the value, not the Kotlin name, is the text any lookup
 * sees.
 */
package unnamed

object PreferenceKeys {
    // ========== 用户状态相关 ==========
    
    object UserStateKeys {
        /**
         * The Kotlin name and the text differ here: the value is "niceIsNewUser", so searching by
         * value finds different hits than searching by name.
         */
        const val niceNewUser = "niceIsNewUser"
        const val reachedTemplateDetailPage = "hasReachedTemplateDetailPage"
        const val isAddAdPlatformUser = "isAddAdPlatformUser"
        const val finishedFaceDetailRemainUseTimes = "finishedFaceDetailRemainUseTimes"
        const val finishedFaceDetailRemainDialog = "finishedFaceDetailRemainDialog"
        const val specifyUserMainPageInteractiveAdIntervalTime = "specifyUserMainPageInteractiveAdIntervalTime"
        const val unlockByWatchAdDirectlyTimes = "unlockByWatchAdDirectlyTimes"
        const val adFocusedUserBusinessInfo = "adFocusedUserBusinessInfo"
    }
    
    // ========== 图片抠图相关 ==========
    
    object ImageMattingKeys {
        const val imageMattingTabList = "imageMattingTabList"
        const val imageMattingGuideShown = "imageMattingGuideShown"
    }
    
    // ========== 滚动引导相关 ==========
    
    object ScrollGuideKeys {
        const val hasShownScrollGuide = "hasShownScrollGuide"
    }
    
    // ========== 主页广告相关 ==========
    
    object MainPageAdKeys {
        const val hasJudgedMainPageAdBefore = "hasJudgedMainPageAdBefore"
    }
    
    // ========== 转盘配置相关 ==========
    
    object WheelConfigKeys {
        const val TAG_WHEEL_CONFIG = "wheelConfig"
    }
    
    // ========== 视频广告相关 ==========
    
    object VideoAdEcpmKeys {
        const val hasSetUserFirstLoadedVideoAdECPM = "hasSetUserFirstLoadedVideoAdECPM"
    }
    
    // ========== Splash 相关 ==========
    
    object SplashKeys {
        const val coldStartPopAdTimeConfig = "coldStartPopAdTimeConfig"
        const val hotSplashFirstTime = "hotSplashFirstTime"
        const val hotSplashGapTime = "hotSplashGapTime"
    }
    
    // ========== 权限提示相关 ==========
    
    object PermissionTipsKeys {
        const val hasShownPermissionPreTipsDialog = "hasShownPermissionPreTipsDialog"
    }
    
    // ========== 新用户现金活动相关 ==========
    
    object NewUserCashKeys {
        const val NEW_USER_CASH_ACTIVITY_PREFIX = "NewUserCashActivity_"
        const val KEY_TAG_CONFIG = "newUserCashActivityConfig"
        /**
         * Built by a string template over the prefix yet still a compile-time constant, evaluating
         * to "NewUserCashActivity_templatePreviewAutoDoubleDelay"; KEY_TAG_CONFIG above does not
         * use the prefix.
         */
        const val KEY_TEMPLATE_PREVIEW_AUTO_DOUBLE_DELAY = "${NEW_USER_CASH_ACTIVITY_PREFIX}templatePreviewAutoDoubleDelay"
    }
    
    // ========== 推送弹窗相关 ==========
    
    object PushDialogKeys {
        const val PUSH_DIALOG_LAST_RECORD_DAY_OF_YEAR = "PushDialogLastRecordDayOfYear"
        /**
         * The name ends in TOD while the value spells out "PushDialogShownToday".
         */
        const val PUSH_DIALOG_SHOWN_TOD = "PushDialogShownToday"
        const val PUSH_DIALOG_LAST_SHOWN_TIMESTAMP = "PushDialogLastShownTimestamp"
    }
    
    // ========== 签到相关 ==========
    
    object SignKeys {
        /**
         * The keys below write "Sign_" out themselves rather than referencing SIGN_PREFIX, so
         * changing the prefix leaves them unchanged.
         */
        const val SIGN_PREFIX = "Sign_"
        /**
         * Shares its name with NewUserCashKeys.KEY_TAG_CONFIG but not its value, so references
         * need the enclosing object to pick one.
         */
        const val KEY_TAG_CONFIG = "Sign_config"
        const val KEY_ON_DISMISS_AD_ENABLE = "Sign_onDismissAdEnable"
        const val KEY_COUNTING_DOWN_SHOW_AD = "Sign_countingDownShowAd"
    }
    
    // ========== 相机相关 ==========
    
    object CameraKeys {
        /**
         * As in SignKeys, the interval key repeats "Camera_" literally instead of building on
         * CAMERA_PREFIX.
         */
        const val CAMERA_PREFIX = "Camera_"
        const val KEY_CAMERA_SWITCH_EFFECT_AD_INTERVAL = "Camera_switchEffectAdInterval"
    }
}
