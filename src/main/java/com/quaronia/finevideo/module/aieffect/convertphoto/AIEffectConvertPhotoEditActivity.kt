/*
 * Runs the photo style conversion screen on the shared edit activity, with the common edit layout
 * binding and the convert-photo view model as type arguments. Each override hands the base class
 * one view from that layout: the loading bar, percent text and container, the save button, the
 * toolbar, the type list and the preview image.
 */
package com.quaronia.finevideo.module.aieffect.convertphoto

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * 拍照风格转化
 */
class AIEffectConvertPhotoEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectConvertPhotoViewModel>() {

    /**
     * Each getter reads binding when it is called rather than caching the view.
     */
    override val progressBar: ProgressBar
        get() = binding.pbLoading

    override val percentText: TextView
        get() = binding.tvLoadingProgress

    override val progressContainer: ViewGroup
        get() = binding.clLoading

    override val submitButton: TextView
        get() = binding.tvSaveBtn

    override val toolbarBinding: LayoutToolbarBinding
        get() = binding.tbTitle

    override val recyclerView: RecyclerView
        get() = binding.rvTypeList

    override val previewImage: ImageView
        get() = binding.ivExhibit

}
