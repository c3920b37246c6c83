package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep

/** The photo studio's tabs: the answer is a plain list. */
@Keep
class TemplatePhotoStudioTabResponse : ArrayList<PhotoStudioTabItem>()
