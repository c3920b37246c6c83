package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/** The image matting tabs: the answer is a plain list. */
@Keep
class ImageMattingTabResponse : ArrayList<ImageMattingTabItem>()
