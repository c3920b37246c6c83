package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter
import unnamed.ImageDetailContract

/**
 * 表情编辑: puts a line of text on an animated emoji template. The presenter lays the text bitmap of
 * a TextInfo over every frame of the background GIF and writes a new GIF.
 */
class EmojiEditActivity : BaseActivity(), ImageDetailContract.HttpResultCallback {

    /** The text laid over the emoji, and the bitmap it was drawn into. */
    class TextInfo(
        var text: String? = null,
        var color: Int = 0,
        var bitmap: Bitmap? = null
    )

    private val presenter by lazy { ImageDetailPresenter() }

    override fun getLayoutId(): Int = R.layout.activity_emoji_edit

    override fun initViews(savedInstanceState: android.os.Bundle?) {
        presenter.attachView(this)
    }

    override fun onResult(arg: Int, response: HttpResult<*>) {
    }

    override fun getActivity(): Activity = this

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
