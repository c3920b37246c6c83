package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One layer of an image template as the material list shows it: a text (materialType 1) or an
 * image (materialType 2), found by the layer's zIndex, with what the user put into it.
 */
@Keep
class ExpressionMaterial(
    var materialType: Int,
    var zIndex: Int,
    var placeholder: String?
) : Serializable {
    var materialPath: String? = null
    var text: String? = null
    var maxTextLenght: Int = 0
}
