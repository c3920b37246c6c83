/*
 * Opens one of the AI effect edit screens with an explicit Intent that carries the chosen local
 * file and its tracking info. launchEdit maps a numeric function type onto an activity class, and
 * launchHairStyleEdit always targets the hair style screen and adds type and color strings. The
 * extra keys are worked out once, when the object is first used, and both methods share them.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.allagegeneration.AIEffectAllAgeGenerationEditActivity
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.convertphoto.AIEffectConvertPhotoEditActivity
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyEditActivity
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity
import com.quaronia.finevideo.module.aieffect.imageanimation.AIEffectImageAnimationEditActivity
import com.quaronia.finevideo.module.aieffect.styletrans.AIEffectStyleTransEditActivity
import com.quaronia.finevideo.mvp.model.bean.LocalFile

object AiEffectLauncher {

    /**
     * These keys are resolved a single time at object initialization, so every launch writes its
     * optional extras under the same names.
     */
    private val EXTRA_VALUE = StringDecryptor.decrypt("", "")
    private val EXTRA_ITEMS = StringDecryptor.decrypt("", "")
    private val EXTRA_KEY = StringDecryptor.decrypt("", "")
    private val EXTRA_SUB_KEY = StringDecryptor.decrypt("", "")

    /**
     * 启动 ai特效的页面
     */
    fun launchEdit(
        context: Context,
        functionType: Int,
        localFile: LocalFile,
        aiEffectTrackInfo: AIEffectTrackInfo,
        list: MutableList<AIEffectClassifyInfoItem>? = null,
        value: String? = null,
    ) {
        // For example, 9 opens style transfer and 4 opens convert photo; 1, 7, 8 or any other
        // unmapped value falls through to the cartoon screen.
        val activityClass: Class<*> = when (functionType) {
            9 -> AIEffectStyleTransEditActivity::class.java
            2 -> AIEffectFacePrettyEditActivity::class.java
            3 -> AIEffectAllAgeGenerationEditActivity::class.java
            4 -> AIEffectConvertPhotoEditActivity::class.java
            5 -> AIEffectImageAnimationEditActivity::class.java
            6 -> AIEffectSwapGenderEditActivity::class.java
            else -> AIEffectCartoonEditActivity::class.java
        }
        val intent = Intent()
        intent.setClass(context, activityClass)
        // The file and track-info keys are resolved on each call rather than read from the fields
        // above.
        intent.putExtra(StringDecryptor.decrypt("", ""), localFile)
        intent.putExtra(StringDecryptor.decrypt("", ""), aiEffectTrackInfo)
        // When list or value is null, that extra is left out entirely, so the target screen finds
        // it absent rather than empty.
        if (list != null) {
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type and the caller may pass another MutableList.
            intent.putParcelableArrayListExtra(EXTRA_ITEMS, ArrayList(list))
        }
        if (value != null) {
            intent.putExtra(EXTRA_VALUE, value)
        }
        context.startActivity(intent)
    }


    /**
     * Both type and color are required, so this launch always sends both extras.
     */
    fun launchHairStyleEdit(
        context: Context,
        localFile: LocalFile,
        aiEffectTrackInfo: AIEffectTrackInfo,
        type: String,
        color: String,
    ) {
        val intent = Intent()
        intent.setClass(context, AIEffectHairStyleEditActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), localFile)
        intent.putExtra(StringDecryptor.decrypt("", ""), aiEffectTrackInfo)
        intent.putExtra(EXTRA_KEY, type)
        intent.putExtra(EXTRA_SUB_KEY, color)
        context.startActivity(intent)
    }
}
