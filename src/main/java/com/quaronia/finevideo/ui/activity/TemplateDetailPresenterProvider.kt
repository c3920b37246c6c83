/*
 * Factory that returns a new ImageDetailPresenter on every call, so callers never share an
 * instance.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter

object TemplateDetailPresenterProvider : () -> ImageDetailPresenter {
    override fun invoke(): ImageDetailPresenter {
        return ImageDetailPresenter()
    }
}
