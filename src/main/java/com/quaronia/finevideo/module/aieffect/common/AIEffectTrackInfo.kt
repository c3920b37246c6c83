/*
 * Data record of tracking fields for one AI-effect template: its lock type plus its type, category
 * and name. It is Serializable, and the fields are mutable vars.
 */
package com.quaronia.finevideo.module.aieffect.common

import java.io.Serializable

import unnamed.StringDecoder

/**
 * 埋点数据结构
 */
data class AIEffectTrackInfo(
    var lockType: Int,
    var templateType: String,
    var templateCategory: String,
    var templateName: String,
    ):Serializable{
    /**
     * Builds the text from decoded labels and the four fields in declaration order, closing with
     * ')'.
     */
    override fun toString(): String {
        return "${StringDecoder.decode("","")}$lockType${StringDecoder.decode("","")}$templateType${StringDecoder.decode("","")}$templateCategory${StringDecoder.decode("","")}$templateName)"
    }
}
