/*
 * Helpers for ad items: choosing the URL to open when an ad is clicked, picking an ad image,
 * copying text to the clipboard, reporting clicks through RetrofitHelper, and copying a
 * VideoItem's ad fields into an AdInfo. getAdRedirectUrl and getAdClickUrl use the same rule on
 * two bean types. When multi-URL mode is on and the list has entries with non-empty URLs, one of
 * those entries is drawn at random; otherwise the single redirect URL is used. Each random choice
 * uses a new Random, so repeated calls on the same item can return different values.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils

import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.StatAdClickRequest
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.AppAdUrlList
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import java.util.Random

object AdUtils {
    @JvmField
    val PRIMARY_TEXT: String = StringDecoder.decode("", "")
    @JvmField
    val SECONDARY_TEXT: String = StringDecoder.decode("", "")
    
    /**
     * 上报广告点击
     */
    fun reportAdClick(id: String?) {
        // Null or empty ids are dropped without sending a request, which also keeps the id!! below
        // from throwing.
        if (TextUtils.isEmpty(id)) {
            return
        }
        RetrofitHelper.statAdClick(StringDecoder.decode("", ""), StatAdClickRequest(id!!))
    }

    fun getAdRedirectUrl(videoItem: DiyTemplateItem?): String? {
        val adRedirectUrl: String?
        if (videoItem == null || TextUtils.isEmpty(videoItem.getId())) {
            adRedirectUrl = null
        } else if (!videoItem.getMultiUrl() || videoItem.getAppAdUrlList() == null || videoItem.getAppAdUrlList().isEmpty()) {
            adRedirectUrl = videoItem.getRedirectUrl()
        } else {
            // Entries with empty URLs are filtered out first so the random pick cannot land on
            // one. For example, three entries with one empty give an even pick between the other
            // two. If every entry is empty, the code falls back to the single redirect URL.
            val list = ArrayList<AppAdUrlList>()
            for (appAdUrl in videoItem.getAppAdUrlList()) {
                if (!TextUtils.isEmpty((appAdUrl as AppAdUrlList).getUrl())) {
                    list.add(appAdUrl)
                }
            }
            adRedirectUrl = if (list.isEmpty()) videoItem.getRedirectUrl() else list.get(Random().nextInt(list.size)).getUrl()
        }
        return adRedirectUrl
    }

    /**
     * 复制到剪切板
     */
    fun copyToClipboard(text: String, activity: BaseActivity) {
        // The service returned by this lookup is cast to ClipboardManager; any other type would
        // throw ClassCastException.
        val manager = activity.getSystemService(StringDecoder.decode("", "")) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText(StringDecoder.decode("", ""), text))
    }

    /**
     * 获取广告图片地址
     */
    fun getFirstPicUrl(picUrls: List<String>?, picUrl: String?): String? {
        // A non-empty list wins over the single picUrl and yields a uniformly random element. An
        // empty picUrl becomes null, not an empty string.
        if (picUrls != null && !picUrls.isEmpty()) {
            return picUrls.get(Random().nextInt(picUrls.size))
        }
        return if (!TextUtils.isEmpty(picUrl)) picUrl else null
    }

    /**
     * Copies the ad fields one to one, except that adTitle is stored as the AdInfo title.
     */
    fun toAdInfo(videoItem: VideoItem): AdInfo {
        val adInfo = AdInfo()
        adInfo.setId(videoItem.id)
        adInfo.setAdName(videoItem.adName)
        adInfo.setAdLabel(videoItem.adLabel)
        adInfo.setType(videoItem.type)
        adInfo.setPicUrl(videoItem.picUrl)
        adInfo.setPicUrlList(videoItem.picUrlList)
        adInfo.setTitle(videoItem.adTitle)
        adInfo.setPicHeight(videoItem.picHeight)
        adInfo.setPicWidth(videoItem.picWidth)
        adInfo.setRedirectType(videoItem.redirectType)
        adInfo.setRedirectUrl(videoItem.redirectUrl)
        adInfo.setRedirectTitle(videoItem.redirectTitle)
        adInfo.setMultiUrl(videoItem.multiUrl)
        adInfo.setAdStyle(videoItem.adStyle)
        adInfo.setAppAdUrlList(videoItem.appAdUrlList)
        return adInfo
    }

    fun getAdClickUrl(adInfo: AdInfo?): String? {
        if (adInfo == null) {
            return null
        }
        // Unlike getAdRedirectUrl, an empty id does not short-circuit here; only a null AdInfo
        // returns null.
        if (!adInfo.isMultiUrl() || adInfo.getAppAdUrlList() == null || adInfo.getAppAdUrlList().size <= 0) {
            return adInfo.getRedirectUrl()
        }
        val list = ArrayList<AppAdUrlList>()
        for (appAdUrl in adInfo.getAppAdUrlList()) {
            if (!TextUtils.isEmpty((appAdUrl as AppAdUrlList).getUrl())) {
                list.add(appAdUrl)
            }
        }
        return if (list.isEmpty()) adInfo.getRedirectUrl() else list.get(Random().nextInt(list.size)).getUrl()
    }
}
