/*
 * Keeps the state of one selected AI effect item on a detail preview and derives tracking data and
 * identifiers from it. The mutable fields are set from outside. hasClassifyItems, actionTypeName,
 * reportTrack and both id getters read selectedItem, so it should be set before they are called.
 * reportTrack rebuilds trackInfo and then sends it to VideoEffectTracker.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.hairstyle.bean.AIEffectHairStyleExtraInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import unnamed.VideoEffectTracker
import unnamed.isNotEmptyText

class AIEffectPreviewDetailVM : ViewModel() {

    val tag = "AIEffectPreviewDetailVM"

    var selectedIndex = 0
    var items: MutableList<AIEffectClassifyInfoItem> = mutableListOf()
    var selectedItem: AIEffectClassifyInfoItem? = null
    var relatedItems: List<AIEffectClassifyInfoItem>? = null
    /**
     * Until reportTrack runs, trackInfo carries lockType -1 and empty strings.
     */
    var trackInfo: AIEffectTrackInfo = AIEffectTrackInfo(-1, "", "", "")

    /**
     * 判断是否有关联分类
     */
    fun hasClassifyItems(): Boolean =
        selectedItem?.classifyUrl.isNotEmptyText() && !relatedItems.isNullOrEmpty()

    /** 当前动作类型对应的名称 */
    val actionTypeName: String
        get() = AIEffectCommonViewModel.getActionLabel(selectedItem?.actionType ?: -1)

    /**
     * 上报特效埋点，同时更新 [trackInfo]
     */
    fun reportTrack() {
        val name = selectedItem?.name.orEmpty()
        // With no selection, name is empty and lockType is 0, so templateType falls back to the
        // action label alone; label "X" with name "Y" gives "X-Y", and with an empty name it gives
        // "X".
        val lockType = selectedItem?.lockType ?: 0
        val templateType = if (name.isNotEmptyText()) "$actionTypeName-$name" else actionTypeName
        trackInfo = AIEffectTrackInfo(
            lockType = lockType,
            templateType = templateType,
            templateCategory = actionTypeName,
            templateName = name
        )
        // The fifth argument always joins category and name with a dash, so an empty name leaves a
        // trailing dash, unlike templateType.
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
     * 从 selectedItem 的 redirectJson 解析 templateId
     */
    fun getTemplateId(): String {
        val item = selectedItem ?: return ""
        return try {
            // extraJsonUrl is parsed as JSON into AIEffectHairStyleExtraInfo. A null input makes
            // fromJson return null, and the property access then throws. Like any parse error,
            // this lands in the catch and yields an empty string.
            val info = Gson().fromJson(
                item.extraJsonUrl,
                AIEffectHairStyleExtraInfo::class.java
            )
            info.templateId.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 从 selectedItem 的 redirectJson 解析 classifyId
     */
    fun getClassifyId(): String {
        val item = selectedItem ?: return ""
        return try {
            // Same parsing as getTemplateId; each call builds its own Gson and parses the JSON
            // again.
            val info = Gson().fromJson(
                item.extraJsonUrl,
                AIEffectHairStyleExtraInfo::class.java
            )
            info.classifyId.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
}
