/*
 * Style-transfer edit screen that only maps the base edit activity's abstract views to views of
 * ActivityAiEffectCommonEditBinding. Loading, submit and list behaviour come from
 * AIEffectCommonEditActivity working with AIEffectStyleTransViewModel.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * Des：风格转换编辑页
 */
class AIEffectStyleTransEditActivity : AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding,AIEffectStyleTransViewModel>() {


    /**
     * Each getter reads binding on every access, so these views must not be touched before the
     * base class has set up the binding.
     */
    override val progressBar: ProgressBar
        get() = binding.pbLoading

    override val percentText: TextView
        get() = binding.tvLoadingProgress

    override val submitButton: TextView
        get() = binding.tvSaveBtn

    override val toolbarBinding: LayoutToolbarBinding
        get() = binding.tbTitle

    override val recyclerView: RecyclerView
        get() = binding.rvTypeList

    override val previewImage: ImageView
        get() = binding.ivExhibit

    override val progressContainer: ViewGroup
        get() = binding.clLoading
}
