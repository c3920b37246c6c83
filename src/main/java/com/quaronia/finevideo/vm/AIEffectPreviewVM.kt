/*
 * Holds the classify list and selection passed to an AI effect preview screen and turns them into
 * tracking data. initFromIntent should run first: it fills classifyItems, lockType,
 * specifyClassifyUrl and actionType2 from the Intent extras. reportTrack then finds the item whose
 * classifyUrl equals specifyClassifyUrl, rebuilds trackInfo and sends it to VideoEffectTracker.
 * hasValidSelection only checks that a URL and a non-empty list are present.
 */
package com.quaronia.finevideo.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.VideoEffectTracker
import unnamed.isNotEmptyText

/**
 * AI 特效预览的 ViewModel。
 *
 * 负责：
 * - 从 Intent 解析分类数据（[initFromIntent]）
 * - 维护埋点信息（[trackInfo]，通过 [reportTrack] 上报）
 */
class AIEffectPreviewVM : ViewModel() {

    val tag = "AIEffectPreviewVM"

    /** 指定的分类 URL */
    var specifyClassifyUrl: String? = null

    /** 所有分类列表数据 */
    var classifyItems: ArrayList<AIEffectClassifyInfoItem> = arrayListOf()

    /** 当前特效动作类型 */
    var actionType2: Int = 0

    /** 锁类型 */
    var lockType: Int = 0

    /** 埋点追踪信息 */
    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(-1, "", "", "")

    /** 当前动作类型对应的名称 */
    val actionTypeName: String
        get() = AIEffectCommonViewModel.getActionLabel(actionType2)

    /**
     * 从 Intent 中解析分类数据
     */
    fun initFromIntent(intent: Intent) {
        lockType = intent.getIntExtra("lockType", 0)
        intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(KEY_CLASSIFY_INFO)?.let {
            // addAll appends to the existing list, so a second call to initFromIntent adds the
            // items again.
            classifyItems.addAll(it)
        }
        // When this extra is absent, any earlier specifyClassifyUrl is kept rather than reset to
        // null.
        intent.getStringExtra(KEY_SPECIFY_CLASSIFY_URL)?.let {
            specifyClassifyUrl = it
        }
        // 列表非空时取第一项的动作类型，否则取 Intent 中的值
        actionType2 = if (classifyItems.isNotEmpty()) {
            // When the list has items, the first item's actionType wins over any key_action_type
            // extra.
            classifyItems[0].actionType
        } else {
            intent.getIntExtra("key_action_type", 0)
        }
    }

    /**
     * 上报当前指定分类的埋点信息
     */
    fun reportTrack() {
        // find returns the first matching item or null. With no match, templateName is empty and
        // templateType is only the action label, for example "X" instead of "X-Y".
        val currentItem = classifyItems.find { it.classifyUrl == specifyClassifyUrl }
        val templateName = currentItem?.name.orEmpty()
        val typeName = actionTypeName
        val templateType = if (templateName.isNotEmptyText()) "$typeName-$templateName" else typeName
        trackInfo = AIEffectTrackInfo(
            lockType = lockType,
            templateType = templateType,
            templateCategory = typeName,
            templateName = templateName
        )
        // The fifth field always joins category and name with a dash, so an empty templateName
        // leaves a trailing dash.
        VideoEffectTracker.track(
            VideoEffectTrackInfo(
                trackInfo.lockType,
                trackInfo.templateType,
                trackInfo.templateCategory,
                trackInfo.templateName,
                "${trackInfo.templateCategory}-${trackInfo.templateName}",
                ""
            )
        )
    }

    /**
     * 检查是否有有效的分类数据可供展示
     */
    fun hasValidSelection(): Boolean =
        specifyClassifyUrl != null && classifyItems.isNotEmpty()

    /**
     * Extra keys read by initFromIntent for the list and the chosen URL.
     */
    companion object {
        const val KEY_CLASSIFY_INFO = "key_classify_info"
        const val KEY_SPECIFY_CLASSIFY_URL = "key_specify_classify_url"
    }
}
