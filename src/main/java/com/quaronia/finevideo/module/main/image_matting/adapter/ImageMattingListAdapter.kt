/*
 * Binds matting-list rows and embedded ad rows for one category. Item types 1, 5 and 45 share one
 * row layout that shows the cover, title, use count and a button label, and type 2 gets an ad
 * container. Ad rows each get an AdManager stored in activeAds, keyed by the row's layout
 * position, so a row that is bound again reuses its ad instead of loading a new one. When an ad
 * closes or fails, its row is removed and the whole map is cleared.
 */
package com.quaronia.finevideo.module.main.image_matting.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.noober.background.view.BLTextView
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdSlot
import unnamed.AdViewProvider
import unnamed.FeedAdView
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

/**
 * 抠图列表适配器
 * itemType 为 2 时内嵌广告位
 */
class ImageMattingListAdapter(
    data: List<VideoItem>,
    val categoryName: String
) : BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data) {

    /**
     * Keyed by layout position, not item identity, so any removal shifts the positions and the
     * entries go stale. That is why both removal paths clear it entirely.
     */
    private var activeAds = LongSparseArray<AdManager>()

    companion object {
        const val TYPE_AD = 2
        const val TYPE_MATTING = 5
        const val TYPE_REDIRECT = 45
    }

    init {
        // Type 1 uses the same layout as types 5 and 45 and differs only in the button label set
        // in convert.
        addItemType(1, R.layout.item_image_matting)
        addItemType(TYPE_MATTING, R.layout.item_image_matting)
        addItemType(TYPE_REDIRECT, R.layout.item_image_matting)
        addItemType(TYPE_AD, R.layout.item_image_matting_list_ad)
    }

    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        when (item.itemType) {
            1, TYPE_MATTING, TYPE_REDIRECT -> {
                val ivCover = helper.getView<ImageView>(R.id.iv_cover)
                ImageLoader.loadWebpOrDefault(
                    helper.itemView.context, 0,
                    item.coverUrl, item.coverGifUrl, ivCover
                )
                helper.setText(com.quaronia.base.R.id.tv_title, item.name)
                // The numeric visitCount is shown only when no preformatted string exists and the
                // item is not videoType 2. For example, visitCountStr empty and visitCount 37
                // shows "37".
                if (TextUtils.isEmpty(item.visitCountStr) && item.videoType != 2) {
                    helper.setText(R.id.tv_use_count, "${item.visitCount}")
                } else {
                    helper.setText(R.id.tv_use_count, item.visitCountStr)
                }
                // videoType 2 rows hide the count even when visitCountStr was set just above.
                if (item.videoType == 2) {
                    helper.setVisible(R.id.tv_use_count, false)
                }
                // 埋点
                VideoEffectTracker.track(
                    StringDecoder.decode("", ""),
                    VideoEffectTrackInfo(
                        item.templateLockType,
                        StringDecoder.decode("", ""),
                        categoryName,
                        item.name ?: "",
                        "$categoryName-${item.name}",
                        item.id ?: ""
                    )
                )
                // 设定按钮文字
                val makeText = helper.getView<BLTextView>(R.id.tv_make)
                makeText.text = if (item.itemType == 1) StringDecoder.decode("", "") else StringDecoder.decode("", "")
            }
            TYPE_AD -> {
                val activity = helper.itemView.context as Activity
                val fl = helper.getView<FrameLayout>(com.obbetor.camera.R.id.fl_ad)
                // Only loads when no manager is stored for this position, so binding the same row
                // again does not request a second ad.
                if (activeAds.indexOfKey(helper.layoutPosition.toLong()) < 0 || activeAds[helper.layoutPosition.toLong()] == null) {
                    loadAd(activity, helper, item, fl)
                }
                val makeText = helper.getView<TextView>(R.id.tv_make)
            }
        }
    }

    /**
     * 记录事件埋点
     */
    private fun trackEvent(eventId: String, label: String, subLabel: String? = null) {
        // Template fields come from whatever track info is globally stored at call time and are
        // null if none is set.
        val info = VideoEffectTracker.getTrackInfo()
        VideoEffectTracker.trackDetail(
            eventId,
            info?.templateType,
            info?.template,
            label,
            subLabel
        )
    }

    /**
     * 加载广告
     */
    private fun loadAd(activity: Activity, helper: BaseViewHolder, item: VideoItem, adFrameLayout: FrameLayout) {
        // For ad rows, redirectUrl holds the ad position id; a null becomes an empty id.
        val positionId = item.redirectUrl ?: ""
        val adContainerConfig = AdContainerConfig()
        // The container asks this factory for the ad's view; createAdView returns null for any id
        // other than 51.
        adContainerConfig.setViewFactory { adId, context, parent, adSlot ->
            return@setViewFactory createAdView(adId, context, parent, adSlot)
        }
        adContainerConfig.setContainer(adFrameLayout)
        val adManager = AdManager(
            activity,
            AdRequest(positionId),
            adContainerConfig,
            object : AdListener2 {
                override fun onAdClosed() {
                    val index = helper.layoutPosition
                    // The live layoutPosition is checked because earlier removals may have shifted
                    // or invalidated this row.
                    if (index >= 0 && index < itemCount) {
                        remove(helper.layoutPosition)
                        // Clearing lets the remaining ad rows, whose positions have now shifted,
                        // load again on their next bind instead of matching wrong keys.
                        activeAds.clear()
                    }
                }

                override fun onAdFailed(message: String?) {
                    Logger.d(StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + positionId)
                    trackEvent(StringDecoder.decode("", ""), positionId, message)
                    val index = helper.layoutPosition
                    if (index >= 0 && index < itemCount) {
                        remove(helper.layoutPosition)
                        activeAds.clear()
                    }
                }

                override fun onAdLoaded() {
                    Logger.d(StringDecoder.decode("", ""))
                    // The manager is looked up at the row's current position. If the map was
                    // cleared or the row moved, nothing is shown.
                    val manager = activeAds[helper.layoutPosition.toLong()]
                    if (manager != null) {
                        adFrameLayout.removeAllViews()
                        manager.show(activity)
                    }
                }

                override fun onAdError(AdError: AdError?) {
                    trackEvent(
                        StringDecoder.decode("", ""),
                        positionId,
                        "${StringDecoder.decode("", "")}${AdError?.code}${StringDecoder.decode("", "")}${AdError?.message}"
                    )
                }
            }
        )
        val key = helper.layoutPosition
        // Stored before load() so that onAdLoaded can find this manager under the same position
        // key.
        activeAds.put(key.toLong(), adManager)
        adManager.load()
        adManager.show()
        trackEvent(StringDecoder.decode("", ""), positionId)
    }

    /**
     * 创建广告视图
     */
    private fun createAdView(adId: Int, context: Context, parentView: ViewGroup, adSlot: AdSlot?): AdViewProvider? {
        // Only ad id 51 gets a feed view; every other id returns null.
        return when (adId) {
            51 -> FeedAdView(context, parentView)
            else -> null
        }
    }
}
