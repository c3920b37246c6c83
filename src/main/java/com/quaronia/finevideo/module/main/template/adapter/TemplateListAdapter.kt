/*
 * Binds a mixed list of template, alternate-template, example and ad rows. Content rows get a
 * cover image, a title and a VIP badge, and send a template-show event once per list position,
 * which exposureMap records. Ad rows create an AdManager for their position and store it in
 * adLoaders before calling load(), so the onAdLoaded callback can find it and show the ad in the
 * row's FrameLayout. When an ad closes or fails, its row is removed and adLoaders is emptied, so
 * every ad row bound later starts a fresh load.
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
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.FeedAdView
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class TemplateListAdapter(data: List<AIEffectClassifyInfoItem>) :
    BaseMultiItemQuickAdapter<AIEffectClassifyInfoItem, BaseViewHolder>(data) {
    /**
     * Maps a layout position to the AdManager created for that ad row; a non-null entry stops
     * convert from loading again when the row is rebound.
     */
    private var adLoaders = LongSparseArray<AdManager?>()

    /**
     * Holds the positions whose show event was already sent; only whether a key is present is
     * checked, and the stored Boolean is never read.
     */
    var exposureMap = LongSparseArray<Boolean?>()

    init {
        addItemType(TYPE_TEMPLATE, R.layout.item_template_list)
        addItemType(TYPE_TEMPLATE_ALT, R.layout.item_template_list) // Shared layout
        addItemType(TYPE_AD, R.layout.item_template_list_ad)
        addItemType(TYPE_EXAMPLE, R.layout.item_template_list_example)
    }

    /**
     * Types 0, 45 and 46 are bound as content rows and type 2 as an ad row; any other itemType_2
     * value binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: AIEffectClassifyInfoItem) {
        val viewType = item.itemType_2
        if (viewType == TYPE_TEMPLATE || viewType == TYPE_TEMPLATE_ALT || viewType == TYPE_EXAMPLE) {
            val ivCover = helper.getView<ImageView>(R.id.iv_cover)
            ImageLoader.loadWebpOrDefault(
                helper.itemView.context,
                0,
                item.bgUrlSmall,
                item.bgUrlSmall,
                ivCover
            )
            helper.setText(com.quaronia.base.R.id.tv_title, item.name)
            helper.setVisible(
                R.id.iv_tag_vip,
                item.lockType == 2 || item.lockType == 4
            )
            // The key is the row's position, not the item, so after rows shift an item landing on
            // an already tracked position sends no new event.
            if (exposureMap.indexOfKey(helper.layoutPosition.toLong()) < 0) {
                VideoEffectTracker.trackTemplateShow(
                    StringDecoder.decode("", ""),
                    VideoEffectTrackInfo.fromClassifyItem(item)
                )
                exposureMap.put(helper.layoutPosition.toLong(), true)
            }
        } else if (viewType == TYPE_AD) {
            // The cast needs the item view's context to be an Activity, because AdManager and
            // show() both take one.
            val context = helper.itemView.context as Activity
            val adContainerTemplateList = helper.getView<FrameLayout>(com.obbetor.camera.R.id.fl_ad)
            // A load starts only if this position has no entry or a null entry.
            if (adLoaders.indexOfKey(helper.layoutPosition.toLong()) < 0 || adLoaders[helper.layoutPosition.toLong()] == null) {
                // Load the ad
                loadAd(context, helper, item, adContainerTemplateList)
            }
        }
    }

    /**
     * Steps run in this order: configure the container, create the manager, register it in
     * adLoaders, prepareShow, load, then report the request.
     */
    private fun loadAd(
        context: Activity,
        holder: BaseViewHolder,
        item: AIEffectClassifyInfoItem,
        adContainerTemplateList: FrameLayout
    ) {
        // A null redirectUrl gives an empty ad id.
        val adId = item.redirectUrl ?: ""
        val adContainerConfig = AdContainerConfig()
        // Custom view only for ad style 51
        adContainerConfig.setViewFactory { adType, adContext, parent, configuration ->
            if (adType == 51) FeedAdView(adContext, parent) else null
        }
        adContainerConfig.setContainer(adContainerTemplateList)

        val adManager = AdManager(
            context, AdRequest(adId), adContainerConfig, object : AdListener2 {

                override fun onAdClosed() {
                    // layoutPosition is -1 when the holder is no longer bound, so the range check
                    // keeps remove() within the list.
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < getItemCount()) {
                        remove(holder.layoutPosition)
                        // Every entry is cleared, not only this one, because positions after the
                        // removed row shift down by one.
                        adLoaders.clear()
                    }
                }

                override fun onAdFailed(error: String?) {
                    Logger.log(StringDecoder.decode("", "") + error + StringDecoder.decode("", "") + adId)
                    reportTrack(
                        StringDecoder.decode("", ""),
                        adId,
                        error
                    )
                    if (holder.layoutPosition >= 0 && holder.layoutPosition < getItemCount()) {
                        remove(holder.layoutPosition)
                        adLoaders.clear()
                    }
                }

                // Unlike onAdFailed, an error here is only reported; the row stays in the list.
                override fun onAdError(error: AdError?) {
                    reportTrack(
                        StringDecoder.decode("", ""),
                        adId,
                        StringDecoder.decode("", "") + error?.code + StringDecoder.decode(
                            "", ""
                        ) + error?.message
                    )
                }

                override fun onAdLoaded() {
                    Logger.log(StringDecoder.decode("", ""))
                    // Looks the manager up by the holder's current position; it is shown only if
                    // an entry is still registered there.
                    val adManager = adLoaders[holder.layoutPosition.toLong()]
                    if (adManager != null) {
                        adContainerTemplateList.removeAllViews()
                        adManager.show(context)
                    }
                }
            })
        // Must be stored before load() so that onAdLoaded can find it.
        adLoaders.put(holder.layoutPosition.toLong(), adManager)
        adManager.prepareShow()
        adManager.load()
        reportTrack(StringDecoder.decode("", ""), adId)
    }

    /**
     * The event carries the template type and template from the tracker's current info, the fixed
     * select-material product id, and the error if there is one.
     */
    private fun reportTrack(eventName: String, adId: String, error: String? = null) {
        VideoEffectTracker.trackAdEvent(
            eventName,
            VideoEffectTracker.currentTrackInfo()?.templateType,
            VideoEffectTracker.currentTrackInfo()?.template,
            AdProductIdConst.SELECT_MATERIAL_FLOW_AD,
            error
        )
    }

    companion object {
        const val TYPE_TEMPLATE = 0
        const val TYPE_AD = 2
        const val TYPE_EXAMPLE = 46
        const val TYPE_TEMPLATE_ALT = 45
    }


}
