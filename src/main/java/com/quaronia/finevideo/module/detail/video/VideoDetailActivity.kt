/*
 * Reads a template list and a position from the launching intent, stores them in the view model
 * and asks it to set up the detail for the template at that position. When the detail LiveData
 * emits a non-null value, it is kept as currentDetail and its name and cover are shown.
 */
package com.quaronia.finevideo.module.detail.video

import com.bumptech.glide.Glide
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVideoDetailBinding
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import unnamed.StringDecoder

/**
 * 视频详情: the detail of the template at the given position of the given templates, as
 * [VideoDetailVM] loads it: its name and cover.
 */
class VideoDetailActivity : BaseVBActivity<ActivityVideoDetailBinding, VideoDetailVM>() {

    override fun initObserver() {
        viewModel.detail.observe(this) { detail ->
            if (detail == null) return@observe
            viewModel.currentDetail = detail
            binding.tvTitle.text = detail.name
            Glide.with(this).load(detail.coverUrl).into(binding.ivCover)
        }
    }

    override fun initData() {
        @Suppress("UNCHECKED_CAST")
        val templates = intent.getSerializableExtra(StringDecoder.decode("", "")) as? ArrayList<VideoTemplateItem>
        // The position defaults to 0 when the extra is absent.
        viewModel.position = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        viewModel.templateItems = templates ?: arrayListOf()
        // getOrNull gives a null templateId instead of throwing when the list is empty or the
        // position is out of range. For example, position 3 with two templates yields null.
        viewModel.templateId = viewModel.templateItems.getOrNull(viewModel.position)?.templateId
        viewModel.setupDetailActivity(viewModel.templateId)
    }
}
