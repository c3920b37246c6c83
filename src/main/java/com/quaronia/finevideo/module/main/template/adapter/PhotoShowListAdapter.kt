/*
 * Binds a mixed list of VideoItem rows: photo templates and inline ads. Photo rows load a cover,
 * set the title and VIP tag, and report tracking info on every bind. An ad row creates an
 * AdManager, stored in adLoaders under the row's layout position, so rebinding that row does not
 * load again. When an ad fails or is closed, its row is removed and the whole map is cleared. Ad
 * events are tracked using the template fields of the shared VideoEffectTracker.trackInfo.
 */
package com.quaronia.finevideo.module.main.template.adapter

import android.app.Activity
import android.util.LongSparseArray
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.FeedAdView
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.AdListener2
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class PhotoShowListAdapter(data: List<VideoItem>, val categoryName: String) :
    BaseMultiItemQuickAdapter<VideoItem, BaseViewHolder>(data) {
    companion object {
        /**
         * itemType values matched in convert; type 1 is registered below with the photo layout,
         * but convert binds nothing for it.
         */
        const val TYPE_AD = 2
        const val TYPE_PHOTO = 3
        const val TYPE_LARGE_PHOTO = 45
    }

    /**
     * An entry present at a position stops convert from loading another ad for that row.
     */
    private var adLoaders = LongSparseArray<AdManager>()

    init {
        addItemType(1, R.layout.item_photo_show_list)
        addItemType(
            TYPE_PHOTO,
            R.layout.item_photo_show_list
        )
        addItemType(
            TYPE_LARGE_PHOTO,
            R.layout.item_photo_show_list
        )
        addItemType(TYPE_AD, R.layout.item_template_list_ad)
    }

    /**
     * Binding runs again when a row scrolls back into view, so photo tracking is reported again
     * and ad rows check adLoaders.
     */
    override fun convert(helper: BaseViewHolder, item: VideoItem) {
        when (item.itemType) {
            TYPE_PHOTO, TYPE_LARGE_PHOTO -> {
                val imageView = helper.getView<ImageView>(R.id.iv_cover)
                ImageLoader.loadWebpOrDefault(
                    helper.itemView.context,
                    0,
                    item.coverUrl,
                    item.coverGifUrl,
                    imageView
                )

                helper.setText(com.quaronia.base.R.id.tv_title, item.name)
                // The VIP tag shows only for lock types 2 and 4.
                helper.setVisible(
                    R.id.iv_tag_vip,
                    item.templateLockType == 2
                            || item.templateLockType == 4
                )


                VideoEffectTracker.reportInfo(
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
            }

            TYPE_AD -> {
                // Assumes the row's context is an Activity; any other context fails this cast.
                val ptc = helper.itemView.context as Activity
                val frameLayout = helper.getView<FrameLayout>(com.obbetor.camera.R.id.fl_ad)

                // 如果item已经添加广告了，那么就不用再添加
                if (!(adLoaders.indexOfKey(helper.layoutPosition.toLong()) >= 0 && adLoaders[helper.layoutPosition.toLong()] != null)) {
                    loadAd(ptc, helper, item, frameLayout)
                }
            }
        }
    }

    /**
     * Each event carries the template type and template from the shared trackInfo (null if unset),
     * a fixed ad product id and optional failure text.
     */
    private fun trackEvent(event: String, redirectUrl: String, fail: String? = null) {
        VideoEffectTracker.trackEvent(
            event,
            VideoEffectTracker.trackInfo?.templateType,
            VideoEffectTracker.trackInfo?.template,
            AdProductIdConst.SELECT_MATERIAL_FLOW_AD,
            fail
        )
    }

    /**
     * The manager is stored in adLoaders before load() runs, so onAdLoaded can find it by
     * position; then loading, show preparation and a tracking event follow in that order.
     */
    private fun loadAd(
        activity: Activity,
        helper: BaseViewHolder,
        item: VideoItem,
        frameLayout: FrameLayout
    ) {
        // A missing redirectUrl becomes an empty request id.
        val redirectUrl = item.redirectUrl ?: ""
        AdManager(
            activity,
            AdRequest(redirectUrl),
            AdContainerConfig().apply {
                // 类型 51 使用原生广告视图
                setViewFactory { viewType, context, container, _ ->
                    if (viewType == 51) FeedAdView(context, container) else null
                }
                this.container = frameLayout
            },
            object : AdListener2 {

                // The row is removed only if its position is still in range. Clearing every loader
                // makes later rows, whose positions shift down by one after the removal, load
                // fresh ads on their next bind: with ads at 2 and 7, a failure at 2 moves the
                // second ad to 6 with no map entry.
                override fun onAdFailed(message: String?) {
                    Logger.log("${StringDecoder.decode("", "")}$message${StringDecoder.decode("", "")}$redirectUrl")
                    trackEvent(StringDecoder.decode("", ""), redirectUrl, message)
                    if (helper.layoutPosition >= 0 && helper.layoutPosition < itemCount) {
                        remove(helper.layoutPosition)
                        adLoaders.clear()
                    }
                }

                // Errors are only tracked; unlike onAdFailed, the row stays in the list.
                override fun onAdError(status: AdError?) {
                    trackEvent(
                        StringDecoder.decode("", ""),
                        redirectUrl,
                        "${StringDecoder.decode("", "")}${status?.code}${StringDecoder.decode("", "")}${status?.message}"
                    )
                }

                // Closing is handled the same way as a failure, without tracking.
                override fun onAdClosed() {
                    if (helper.layoutPosition >= 0 && helper.layoutPosition < itemCount) {
                        remove(helper.layoutPosition)
                        adLoaders.clear()
                    }
                }

                override fun onAdLoaded() {
                    Logger.log(StringDecoder.decode("", ""))

                    // The lookup uses the row's current position, so if the row has moved or the
                    // map was cleared, it finds nothing and the ad is not shown.
                    val adManager = adLoaders.get(helper.layoutPosition.toLong())
                    adManager?.let {
                        // 展示时先清空容器, 防止有其他残痕
                        frameLayout.removeAllViews()
                        adManager.show(activity)
                    }
                }
            }).apply {
            adLoaders.put(helper.layoutPosition.toLong(), this)
            load()
            prepareShow()
            trackEvent(StringDecoder.decode("", ""), redirectUrl)
        }
    }

}
