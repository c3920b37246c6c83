/*
 * Sends images, files, web links, emoji and mini-program cards from an Activity to other installed
 * apps. It uses three routes: Umeng ShareAction for platform shares, the WeChat OpenSDK for emoji
 * and mini-program launches, and explicit or chooser intents whose action and extra names come
 * from StringDecoder. Most entry points first check that the target is installed, through
 * UMShareAPI.isInstall or isPackageInstalled, and show a toast or call a ShareFallback when it is
 * not. The many one-line wrappers near the end only pick a package/class pair from the decoded
 * fields and a MIME type, then all funnel into shareFileToApp. The object keeps no mutable state;
 * the decoded strings are computed once, when the object initializes.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.obbetor.camera.R
import com.quaronia.finevideo.utils.FileUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.Config
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object ShareHelper {
    /**
     * Package and class names produced by StringDecoder at object initialization; wrappers pass
     * them in pairs as (packageName, className) to shareFileToApp, and isPackageInstalled and the
     * open methods use some of them alone.
     */
    val qqPackage = StringDecoder.decode("", "")
    val weixinCirclePackage = StringDecoder.decode("", "")
    val weixinPackage = StringDecoder.decode("", "")
    val sinaPackage = StringDecoder.decode("", "")
    val qqChooserPackage = StringDecoder.decode("", "")
    val weixinAppPackage = StringDecoder.decode("", "")
    val weixinChooserPackage = StringDecoder.decode("", "")
    val circlePackage = StringDecoder.decode("", "")
    val circleChooserPackage = StringDecoder.decode("", "")
    val sinaChooserPackage = StringDecoder.decode("", "")
    val sinaShareTarget = StringDecoder.decode("", "")
    val kuaishouPackage = StringDecoder.decode("", "")
    val kuaishouShareTarget = StringDecoder.decode("", "")
    val qqAppPackage = StringDecoder.decode("", "")
    val qqShareTarget = StringDecoder.decode("", "")

    /**
     * Edge length in pixels of the square emoji thumbnail: the launcher icon is scaled to 100 by
     * 100 before PNG encoding.
     */
    const val THUMB_SIZE = 100

    /**
     * MIME type set by shareFileViaPackage and shareImageChooser.
     */
    val mimeTypeImage = StringDecoder.decode("", "")

    /**
     * MIME type set by shareFileWithType and shareFileChooser.
     */
    val mimeTypeAny = StringDecoder.decode("", "")

    /**
     * Builds a UMImage from imageUrl and shares it with empty text; no callback is attached, so
     * the caller learns nothing about the outcome. When the platform app is missing, only a toast
     * is shown.
     */
    fun shareImageUrl(
        activity: Activity,
        umShareApi: UMShareAPI,
        platformMedia: SHARE_MEDIA,
        imageUrl: String
    ) {
        val image = UMImage(activity, imageUrl)
        if (umShareApi.isInstall(activity, platformMedia)) {
            ShareAction(activity)
                .setPlatform(platformMedia)
                .withText("")
                .withMedia(image)
                .share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Appends the current millisecond clock to oldId, so repeated calls give distinct ids: oldId
     * "img" at time 1234 gives "img1234", and a null oldId gives just "1234".
     */
    fun generateTransactionId(oldId: String?): String {
        val newId = System.currentTimeMillis()
        return if (oldId == null) {
            newId.toString()
        } else oldId + newId
    }

    /**
     * Encodes the whole bitmap as PNG into memory; the quality argument 100 has no effect for the
     * lossless PNG format.
     */
    fun bitmapToPngBytes(srcBitmap: Bitmap, recycle: Boolean): ByteArray {
        val os = ByteArrayOutputStream()
        srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        // Recycling happens only after compress has copied the pixels into the stream, so the
        // returned bytes stay valid even though the bitmap is freed.
        if (recycle) srcBitmap.recycle()
        val result = os.toByteArray()
        // Closing a ByteArrayOutputStream has no effect, so the catch is only there to satisfy the
        // checked IOException.
        try {
            os.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Sends one file to a specific activity of another app, wrapped in a system chooser titled by
     * title. Nothing is started if packageName is not installed; a toast is shown instead.
     */
    fun shareFileToApp(
        activity: Activity,
        mimeType: String,
        filePath: String,
        title: String,
        packageName: String,
        className: String
    ) {
        if (isPackageInstalled(activity, packageName)) {
            val share = Intent(StringDecoder.decode("", ""))
            // The flag is set on the inner intent; the chooser itself is launched with
            // startActivityForResult from the given activity.
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            share.setPackage(packageName)
            share.type = mimeType
            // The explicit component pins the target to className inside packageName, so the
            // chooser offers only that one activity.
            share.component = ComponentName(packageName, className)
            // The file is handed over as a content URI produced by UriUtils.file2Uri rather than a
            // raw path.
            share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(filePath)))
            // The result comes back to the activity's onActivityResult under request code 1014.
            activity.startActivityForResult(Intent.createChooser(share, title), 1014)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Sends a file's raw bytes as an emoji message to a chat session through the WeChat OpenSDK,
     * with the app launcher icon as thumbnail. A missing file ends the call with a toast before
     * any install check or SDK work.
     */
    fun shareEmojiToWeixin(
        activity: Activity,
        filePath: String,
        title: String,
        description: String
    ) {
        val gifFile = File(filePath)
        if (!gifFile.exists()) {
            ToastUtils.showShort(R.string.toast_file_no_exists)
            return
        }
        // The send is gated on the package in qqPackage being installed.
        if (isPackageInstalled(activity, qqPackage)) {
            // The API object is created and registered on every call, so registerApp always runs
            // before sendReq below.
            val api = WXAPIFactory.createWXAPI(activity, StringDecoder.decode("", ""), true)
            api.registerApp(StringDecoder.decode("", ""))
            val emoji = WXEmojiObject()
            // Reads from offset 0 for the length FileUtils reports, so the whole file becomes
            // emojiData.
            emoji.emojiData = FileUtils.readBytes(filePath, 0, FileUtils.fileLength(filePath).toInt())
            val msg = WXMediaMessage(emoji)
            msg.title = title
            msg.description = description
            // The full-size icon is recycled right after scaling, and the 100 by 100 copy is
            // recycled inside bitmapToPngBytes once encoded.
            val bmp = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_launcher)
            val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
            bmp.recycle()
            msg.thumbData = bitmapToPngBytes(thumbBmp, true)
            val req = SendMessageToWX.Req()
            // A decoded prefix plus the current time gives each request its own transaction
            // string.
            req.transaction = generateTransactionId(StringDecoder.decode("", ""))
            req.message = msg
            // WXSceneSession targets a chat conversation.
            req.scene = SendMessageToWX.Req.WXSceneSession
            api.sendReq(req)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * This and the next three wrappers only fix the platform; install check and toast come from
     * shareImageUrl.
     */
    fun shareImageToWeixin(activity: Activity, umShareApi: UMShareAPI, imageUrl: String) {
        shareImageUrl(activity, umShareApi, SHARE_MEDIA.WEIXIN, imageUrl)
    }

    fun shareImageToQq(activity: Activity, umShareApi: UMShareAPI, imageUrl: String) {
        shareImageUrl(activity, umShareApi, SHARE_MEDIA.QQ, imageUrl)
    }

    fun shareImageToSina(activity: Activity, umShareApi: UMShareAPI, imageUrl: String) {
        shareImageUrl(activity, umShareApi, SHARE_MEDIA.SINA, imageUrl)
    }

    fun shareImageToCircle(activity: Activity, umShareApi: UMShareAPI, imageUrl: String) {
        shareImageUrl(activity, umShareApi, SHARE_MEDIA.WEIXIN_CIRCLE, imageUrl)
    }

    /**
     * Shares a local image file; callback defaults to null, in which case no listener is attached.
     * The install check runs before the UMImage is built, so a missing platform costs only a
     * toast.
     */
    fun shareImageFile(
        activity: Activity,
        umShareApi: UMShareAPI,
        platformMedia: SHARE_MEDIA,
        imageFile: File,
        callback: UMShareListener? = null
    ) {
        if (!umShareApi.isInstall(activity, platformMedia)) {
            ToastUtils.showShort(R.string.toast_platform_not_install)
            return
        }
        val image = UMImage(activity, imageFile)
        // The image serves as its own thumbnail.
        image.setThumb(image)
        ShareAction(activity).setPlatform(platformMedia)
            .withText("")
            .withMedia(image)
            .setCallback(callback)
            .share()
    }

    /**
     * The post text is taken from the image's description. A missing platform calls uninstallCb
     * instead of showing a toast, leaving the reaction to the caller.
     */
    fun shareUmImageToSina(
        activity: Activity,
        umShareApi: UMShareAPI,
        image: UMImage,
        callback: UMShareListener,
        uninstallCb: ShareFallback
    ) {
        val share_media = SHARE_MEDIA.SINA
        val install = umShareApi.isInstall(activity, share_media)
        if (install) {
            ShareAction(activity).setPlatform(share_media)
                .withText(image.description)
                .withMedia(image)
                .setCallback(callback)
                .share()
        } else {
            uninstallCb.onNotInstalled()
        }
    }

    /**
     * Same as shareUmImageToSina but with no text attached to the post.
     */
    fun shareUmImageToCircle(
        activity: Activity,
        umShareApi: UMShareAPI,
        image: UMImage,
        callback: UMShareListener,
        uninstallCb: ShareFallback
    ) {
        val share_media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE
        val install = umShareApi.isInstall(activity, share_media)
        if (install) {
            ShareAction(activity).setPlatform(share_media)
                .withMedia(image)
                .setCallback(callback)
                .share()
        } else {
            uninstallCb.onNotInstalled()
        }
    }

    /**
     * Shares a link card built from linkUrl, title, description and a thumbnail loaded from
     * thumbImageUrl. A null description becomes an empty string before the UMWeb is built.
     */
    fun shareWebLink(
        activity: Activity,
        umShareApi: UMShareAPI,
        platformMedia: SHARE_MEDIA,
        linkUrl: String,
        title: String,
        thumbImageUrl: String,
        description: String?,
        callback: UMShareListener
    ) {
        val isInstall = umShareApi.isInstall(
            activity, platformMedia
        )
        if (isInstall) {
            val web = UMWeb(
                linkUrl,
                title, description ?: "",
                UMImage(activity, thumbImageUrl)
            )
            ShareAction(activity).setPlatform(platformMedia)
                .withMedia(web)
                .setCallback(callback)
                .share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Shares a mini-program card to WEIXIN through Umeng with no install check. context must be an
     * Activity, because the ShareAction is built from a cast.
     */
    fun shareMiniProgram(
        context: Context,
        thumbImageUrl: String,
        title: String,
        shouldShowTitle: Boolean,
        linkUrl: String,
        description: String,
        path: String?,
        miniprogramId: String,
        callback: UMShareListener?
    ) {
        // The path is later trimmed of every leading and trailing character at or below a space,
        // so "  /home  " becomes "/home".
        val pathNotNull = path ?: ""
        val umMin = UMMin(linkUrl)

        //图标
        val image = UMImage(
            context,
            thumbImageUrl
        )
        umMin.setThumb(image)

        //标题
        if (shouldShowTitle) {
            umMin.title = title
        } else {
            // When shouldShowTitle is false the title argument is ignored and a decoded string is
            // used instead.
            umMin.title = StringDecoder.decode("", "")
        }

        //描述
        umMin.setDescription(description)

        //路径
        umMin.setPath(pathNotNull.trim { it <= ' ' })

        //原始id
        umMin.setUserName(miniprogramId)

        // Config.setMiniPreView is called only when ChannelManager.isNonTestMode returns true;
        // otherwise Config is left unchanged.
        if (ChannelManager.isNonTestMode()) {
            Config.setMiniPreView()
        }
        // Throws ClassCastException if context is not an Activity.
        ShareAction(context as Activity)
            .withMedia(umMin)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(callback)
            .share()
    }

    /**
     * Always passes false for shouldShowTitle, so the title argument never reaches the card.
     */
    fun shareMiniProgramNoTitle(
        context: Context,
        thumbImageUrl: String,
        title: String,
        linkUrl: String,
        description: String,
        path: String?,
        miniprogramId: String,
        callback: UMShareListener?
    ) {
        shareMiniProgram(
            context,
            thumbImageUrl,
            title,
            false,
            linkUrl,
            description,
            path,
            miniprogramId,
            callback
        )
    }

    /**
     * Opens the app in weixinAppPackage through its launch intent after isPackageInstalled
     * confirms it; openQq and openSina below do the same for their packages.
     */
    fun openWeixin(activity: Activity) {
        val weixinPackage: String = weixinAppPackage
        val isPackageInstalled: Boolean = isPackageInstalled(activity, weixinPackage)
        if (isPackageInstalled) {
            val intent: Intent =
                activity.packageManager.getLaunchIntentForPackage(weixinPackage)!!
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    fun openQq(activity: Activity) {
        val qqPackage: String = qqPackage
        val isPackageInstalled: Boolean = isPackageInstalled(activity, qqPackage)
        if (isPackageInstalled) {
            val intent: Intent =
                activity.packageManager.getLaunchIntentForPackage(qqPackage)!!
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    fun openSina(activity: Activity) {
        val sinaPackage: String = sinaPackage
        val isPackageInstalled: Boolean = isPackageInstalled(activity, sinaPackage)
        if (isPackageInstalled) {
            val intent: Intent =
                activity.packageManager.getLaunchIntentForPackage(sinaPackage)!!
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Opens a mini-program directly with the WeChat OpenSDK, using the WEIXIN app id configured in
     * Umeng PlatformConfig. Invalid input returns silently without a toast.
     */
    fun launchMiniProgram(
        context: Context, miniprogramId: String, path: String?, type: Int = 0
    ) {
        // The app id is read before validation, so PlatformConfig is queried even when the call
        // returns early.
        val appid: String = PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).appid
        // Rejects an empty miniprogramId and any type outside 0 to 2; type 3 or -1, for example,
        // makes the call return without doing anything.
        if (TextUtils.isEmpty(miniprogramId) || TextUtils.isEmpty(miniprogramId)
            || type < 0 || type > 2
        ) return
        val pathNotNull = path ?: ""
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, appid)
        val launchMiniProgramReq = WXLaunchMiniProgram.Req()
        launchMiniProgramReq.userName = miniprogramId

        // Same trimming as shareMiniProgram; a null path becomes an empty string first.
        launchMiniProgramReq.path = pathNotNull.trim { it <= ' ' }

        launchMiniProgramReq.miniprogramType = type
        api.sendReq(launchMiniProgramReq)
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is logged and
     * turned into false; any returned info means true.
     */
    fun isPackageInstalled(activity: Activity, pkgName: String): Boolean {
        var packageInfo: PackageInfo?
        try {
            packageInfo = activity.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }
        return packageInfo != null
    }

    /**
     * Shares an in-memory bitmap to WEIXIN_CIRCLE, using the image as its own thumbnail.
     */
    fun shareBitmapToCircle(
        activity: Activity,
        umShareApi: UMShareAPI,
        bitmap: Bitmap,
        callback: UMShareListener,
        uninstallCb: ShareFallback?
    ) {
        val share_media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE
        val install = umShareApi.isInstall(activity, share_media)
        if (install) {
            val image = UMImage(activity, bitmap)
            image.setThumb(image)
            ShareAction(activity).setPlatform(share_media)
                .withMedia(image)
                .setCallback(callback)
                .share()
        } else {
            // A null uninstallCb falls back to the standard toast, so the caller may pass one or
            // neither.
            if (uninstallCb != null) {
                uninstallCb.onNotInstalled()
            } else {
                ToastUtils.showShort(R.string.toast_platform_not_install)
            }
        }
    }

    /**
     * Shares a file to WEIXIN_CIRCLE; unlike shareImageFile, the UMImage is built before the
     * install check.
     */
    fun shareFileToCircle(
        activity: Activity,
        file: File,
        umShareApi: UMShareAPI,
        listener: UMShareListener
    ) {
        val image = UMImage(activity, file)
        image.setThumb(image)
        val share_media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE
        if (umShareApi.isInstall(activity, share_media)) {
            ShareAction(activity).setPlatform(share_media)
                .withMedia(image)
                .setCallback(listener)
                .share()
        } else {
            ToastUtils.showShort(R.string.toast_platform_not_install)
        }
    }

    /**
     * Lets callers replace the not-installed toast with their own handling.
     */
    interface ShareFallback {
        fun onNotInstalled()
    }

    /**
     * Fixes mimeTypeImage and forwards to shareFileToApp.
     */
    fun shareFileViaPackage(
        activity: Activity,
        filePath: String,
        title: String,
        packageName: String,
        className: String
    ) {
        shareFileToApp(activity, mimeTypeImage, filePath, title, packageName, className)
    }

    /**
     * Like the other one-line wrappers, only chooses a package/class pair and a MIME type.
     */
    fun shareFileViaCircleTarget(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, circlePackage, circleChooserPackage)
    }

    fun shareFileViaCircleTargetAlt(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, qqPackage, weixinCirclePackage)
    }

    fun shareImageViaCircleTargetAlt(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, qqPackage, weixinCirclePackage)
    }

    /**
     * Passes the same pair as shareFileViaCircleTarget, but with the image MIME type.
     */
    fun shareFileViaQqChooser(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, circlePackage, circleChooserPackage)
    }

    fun shareFileViaWeixinChooser(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, sinaChooserPackage, sinaShareTarget)
    }

    /**
     * Offers the file to every app that accepts the intent through an unfiltered chooser, with no
     * install check.
     */
    fun shareFileChooser(activity: Activity, filePath: String, title: String) {
        val share = Intent(StringDecoder.decode("", ""))
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = mimeTypeAny
        share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(filePath)))
        // Request code 1015 is shared with shareImageChooser, so onActivityResult cannot tell the
        // two apart by code.
        activity.startActivityForResult(Intent.createChooser(share, title), 1015)
        // Log every activity that can receive this share intent
        val pm = activity.packageManager
        // The same intent is queried after the chooser starts, only to log each matching activity;
        // the share does not depend on this list.
        val mResolveInfoList = pm.queryIntentActivities(share, 0)
        if (mResolveInfoList.isNotEmpty()) {
            for (i in mResolveInfoList) {
                val activityInfo = i.activityInfo
                Logger.log(StringDecoder.decode("", "") + activityInfo.packageName +
                        StringDecoder.decode("", "") + activityInfo.name +
                        StringDecoder.decode("", "") + activityInfo.parentActivityName)
            }
        } else {
            // An empty match list is logged once, yet the chooser has already been started.
            Logger.log(StringDecoder.decode("", ""))
        }
    }

    /**
     * Same as shareFileChooser with mimeTypeImage and no logging.
     */
    fun shareImageChooser(activity: Activity, filePath: String, title: String) {
        val share = Intent(StringDecoder.decode("", ""))
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = mimeTypeImage
        share.putExtra(StringDecoder.decode("", ""), UriUtils.file2Uri(File(filePath)))
        activity.startActivityForResult(Intent.createChooser(share, title), 1015)
    }

    /**
     * Uses the same pair as shareFileViaSinaChooserTarget, but with mimeTypeAny.
     */
    fun shareFileViaSinaTarget(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, sinaPackage, qqChooserPackage)
    }

    fun shareFileViaSina(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, weixinAppPackage, weixinChooserPackage)
    }

    /**
     * Passes exactly the same arguments as shareFileViaSina.
     */
    fun shareFileViaSinaAlt(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, weixinAppPackage, weixinChooserPackage)
    }

    /**
     * Fixes mimeTypeAny and forwards to shareFileToApp, the counterpart of shareFileViaPackage.
     */
    fun shareFileWithType(
        activity: Activity,
        filePath: String,
        title: String,
        packageName: String,
        className: String
    ) {
        shareFileToApp(activity, mimeTypeAny, filePath, title, packageName, className)
    }

    fun shareFileViaCircleChooser(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, qqPackage, weixinPackage)
    }

    fun shareFileViaSinaChooserTarget(activity: Activity, filePath: String, title: String) {
        shareFileViaPackage(activity, filePath, title, sinaPackage, qqChooserPackage)
    }

    fun shareFileViaSinaChooser(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, sinaChooserPackage, sinaShareTarget)
    }

    /**
     * Sends any file type to the pair kuaishouPackage and kuaishouShareTarget.
     */
    fun shareFileViaKuaishou(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, kuaishouPackage, kuaishouShareTarget)
    }

    /**
     * Sends any file type to the pair qqAppPackage and qqShareTarget.
     */
    fun shareFileViaQq(activity: Activity, filePath: String, title: String) {
        shareFileWithType(activity, filePath, title, qqAppPackage, qqShareTarget)
    }
}
