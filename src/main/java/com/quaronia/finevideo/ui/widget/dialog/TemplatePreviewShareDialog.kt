/*
 * Shows a bottom sheet of share channels that slides up on show and down on dismiss and covers the
 * navigation bar. Each channel button reports its own code from the companion through
 * OnShareClickListener and then closes the sheet. The cancel button only closes it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewShareBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

// 预览页分享渠道弹窗，选中的渠道码回传给 listener
class TemplatePreviewShareDialog(
    context: Context,
    private val listener: OnShareClickListener
) : BasePopupWindow(context) {
    /**
     * Bound in onViewCreated; reading it earlier would throw because it is lateinit.
     */
    private lateinit var binding: DialogTemplatePreviewShareBinding

    init {
        setContentView(createPopupById(R.layout.dialog_template_preview_share))
        popupGravity = Gravity.BOTTOM
        setBackPressEnable(true)
        setOutSideDismiss(true)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding wraps the view already inflated by createPopupById instead of inflating a
        // second one.
        binding = DialogTemplatePreviewShareBinding.bind(contentView)
        binding.tvShareWechat.setOnClickListener { selectChannel(SHARE_WECHAT) }
        binding.tvSharePyq.setOnClickListener { selectChannel(SHARE_WECHAT_MOMENTS) }
        binding.tvShareDouyin.setOnClickListener { selectChannel(SHARE_DOUYIN) }
        binding.tvShareKuaishou.setOnClickListener { selectChannel(SHARE_KUAISHOU) }
        binding.tvShareQq.setOnClickListener { selectChannel(SHARE_QQ) }
        binding.tvShareMore.setOnClickListener { selectChannel(SHARE_MORE) }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    private fun selectChannel(channel: Int) {
        // The listener runs before dismiss, so it is called while the sheet is still showing.
        listener.onShareClick(channel)
        dismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    interface OnShareClickListener {
        fun onShareClick(item: Int)
    }

    companion object {
        /**
         * The listener receives one of these codes; changing a value changes what callers must
         * match.
         */
        const val SHARE_WECHAT = 2001
        const val SHARE_WECHAT_MOMENTS = 2002
        const val SHARE_DOUYIN = 2003
        const val SHARE_KUAISHOU = 2004
        const val SHARE_QQ = 2005
        const val SHARE_MORE = 2008
    }
}
