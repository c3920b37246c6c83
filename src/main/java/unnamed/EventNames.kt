/*
 * Groups string constants as members of a single object, with nothing here changing at run time.
 * Each member maps one event to a literal such as "AppShare". Entries declared const val are
 * compile-time constants copied into every caller. Plain val entries are read through the object's
 * getter, which initialises the object on first access.
 */
package unnamed

object EventNames {
    /** 登陆  */
    val LOGIN = "Login"

    /** tab导航点击  */
    const val TAB_CLICK = "AppTabClick"

    /** 拍摄  */
    const val SHOOT = "AppShoot"

    /** 点击红点  */
    const val REDPOINT_CLICK = "AppRedpointClick"

    /** 红点展示  */
    const val REDPOINT_EXPOSURE = "AppRedpointExposure"

    /** 选择音乐  */
    const val MUSICMV_CHOOSE = "AppMusicmvChoose"

    /** 拍摄结束  */
    const val SHOOT_END = "AppShootEnd"

    /**
     * Compile-time constant, so a changed value reaches callers only once they are recompiled.
     */
    const val MUSICMV_DONE = "AppMusicmvDone"

    /** 选择素材  */
    const val MATERIAL_CHOOSE = "AppMaterialChoose"

    /**
     * A const like MUSICMV_DONE, so it can be used in annotation arguments.
     */
    const val MUSICMV_END = "AppMusicmvEnd"

    /**
     * Inlined at each use site as the literal it holds.
     */
    const val EDIT_DONE = "AppEditDone"

    /** 切换视频  */
    val REPLACE_VIDEO = "AppReplaceVideo"

    /** 编辑退出  */
    const val EDIT_END = "AppEditEnd"

    /**
     * Constant literal; referencing it does not load the EventNames object.
     */
    const val MV_DONE = "AppMvDone"

    /**
     * Same const form as MV_DONE.
     */
    const val MV_END = "AppMvEnd"

    /** 分享  */
    const val SHARE = "AppShare"

    /** 拍摄页保存操作  */
    const val SHOOT_SAVE = "AppShootSave"

    /**
     * A const string, inlined at compile time like SHOOT_SAVE above.
     */
    const val SHOOT_DONE = "AppShootDone"

    /** 邀请激活  */
    const val INVITE_ACTIVATE = "AppInviteActivate"

    /** 元素点击  */
    const val CLICK = "AppClick"

    /**
     * Not const: it is read at run time through the object, so it cannot appear in an annotation
     * argument.
     */
    val OPUS_MAKE = "AppOpusMake"

    /**
     * Plain val, resolved through the EventNames instance on each access.
     */
    val MAKE_NEXT = "AppMakeNext"

    /** 替换音乐  */
    val MUSIC_REPLACE = "AppMusicReplace"

    /** 替换滤镜  */
    val FILTER_REPLACE = "AppFilterReplace"

    /** 基于作品制作（作品编辑）  */
    val OPUS_MAKE_EDIT = "AppOpusMakeEdit"

    /** 删除作品  */
    val OPUS_DELETE = "AppOpusDelete"

    /** 解锁模板  */
    val UNLOCK_TEMPLATE = "AppUnlockTemplate"

    /** 导出模板  */
    val EXPORT_TEMPLATE = "AppExportTemplate"

    /** 登录操作  */
    val SIGNIN = "AppSignin"

    /** 全部分类  */
    val ALL_CATEGORY = "AppAllCategory"

    /** 顶部分类  */
    val TOP_CATEGORY = "AppTopCategory"

    /** 点击banner  */
    val BANNER_CLICK = "AppBannerClick"

    /** banner展示  */
    val BANNER_EXPOSURE = "AppBannerExposure"

    /** 模板点击  */
    val TEMPLATE_CLICK = "AppTemplateClick"

    /** 模板滑动  */
    val TEMPLATE_SLIDE = "AppTemplateSlide"

    /** 模板曝光  */
    val TEMPLATE_EXPOSURE = "AppTemplateExposure"

    /** tab导航曝光  */
    val TAB_EXPOSURE = "AppTabExposure"

    /** 视频展示  */
    val VIDEO_EXPOSURE = "AppVideoExposure"

    /** 视频点击  */
    val VIDEO_CLICK = "AppVideoClick"

    /** 开始制作  */
    val START_MAKE = "AppStartMake"

    /**
     * Plain val like START_MAKE; its value is fixed but is not a compile-time constant.
     */
    val START_TRY_MAKE = "AppStartTryMake"

    /** 收藏模板  */
    val TEMPLATE_COLLECT = "AppTemplateCollect"

    /** 编辑模板  */
    val EDIT_TEMPLATE = "AppEditTemplate"

    /** 模板浏览  */
    val TEMPLATE_BROWSE = "AppTemplateBrowse"

    /** 作品上传  */
    val OPUS_UPLOAD = "AppOpusUpload"

    /** 升级VIP展示  */
    val UPGRADE_VIP_SHOW = "AppUpgradeVipShow"

    /** 购买商品弹窗  */
    val BUY_PRODUCT_DIALOG = "AppBuyProductDialog"

    /** 弹窗操作事件  */
    val DIALOG_CLICK = "AppDialogClick"

    /** 购买会员  */
    val BUY_VIP = "AppBuyVIP"

    /** 点数购买  */
    val BUY_POINT = "AppBuyPoint"

    /** 推送  */
    val PUSH_TOUCHUP = "AppPushTouchup"

    /** 推送点击  */
    val PUSH_CLICK = "AppPushClick"

    /** 推送开关  */
    val PUSH_SWITCH = "AppPushSwitch"

    /** 模板页停留时长  */
    val TEMPLATE_PAGE_DURATION = "AppTemplatePageDuration"

    /** 红包展开  */
    val OPEN_RED_PACK = "AppOpenRedPack"

    /** 字体选择  */
    val FONT_CHOOSE = "AppFontChoose"

    /** 分类选择  */
    val CHOOSE_CATEGORY = "APPChooseCategory"

    /** 模版下载  */
    val TEMPLATE_DOWNLOAD = "AppTemplateDownload"

    /** app推送  */
    val NEW_PUSH = "AppNewPush"

    /** 再创作  */
    val AGAIN_MAKE = "AppAgainMake"

    /** 定向广告曝光 */
    val SCENE_AD_SHOW = "AppSceneAdShow"

    /** 定向广告点击  */
    val SCENE_AD_CLICK = "AppSceneAdClick"

    /** 定向广告测试点击*/
    val SCENE_AD_CLICK_TEST = "AppSceneAdClickTest"

    /** 定向广告结果*/
    val SCENE_AD_RESULT = "AppSceneAdResult"
}
