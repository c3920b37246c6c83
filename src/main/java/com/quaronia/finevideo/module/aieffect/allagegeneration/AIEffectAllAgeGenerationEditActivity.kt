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

    override fun getToolbarBinding(): LayoutToolbarBinding = binding.tbTitle

    override fun getRecyclerView(): RecyclerView = binding.rvTypeList

    override fun getSubmitButton(): TextView = binding.tvSaveBtn

    override fun getPreviewImage(): ImageView = binding.ivExhibit

    override fun getProgressBar(): ProgressBar = binding.pbLoading

    override fun getPercentText(): TextView = binding.tvLoadingProgress

    override fun getProgressContainer(): ViewGroup = binding.clLoading
}
