/*
 * Binds the shared AI effect edit screen to this age-generation effect by handing its base class
 * the toolbar, list, button, preview and progress views along with the view model type.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectAllAgeGenerationEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectAllAgeGenerationViewModel>() {

    /**
     * Each override is a getter that reads binding on every access, so none of them may be used
     * before the base class has set binding.
     */
    override val toolbarBinding: LayoutToolbarBinding get() = binding.tbTitle

    override val recyclerView: RecyclerView get() = binding.rvTypeList

    override val submitButton: TextView get() = binding.tvSaveBtn

    override val previewImage: ImageView get() = binding.ivExhibit

    override val progressBar: ProgressBar get() = binding.pbLoading

    override val percentText: TextView get() = binding.tvLoadingProgress

    override val progressContainer: ViewGroup get() = binding.clLoading
}
