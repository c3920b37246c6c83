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


    override fun getProgressBar(): ProgressBar {
        return getBinding().pbLoading
    }

    override fun getPercentText(): TextView {
        return getBinding().tvLoadingProgress
    }

    override fun getSubmitButton(): TextView {
       return  getBinding().tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return getBinding().tbTitle
    }

    override fun getRecyclerView(): RecyclerView {
        return  getBinding().rvTypeList
    }

    override fun getPreviewImage(): ImageView {
        return getBinding().ivExhibit
    }

    override fun getProgressContainer(): ViewGroup {
        return getBinding().clLoading
    }
}
