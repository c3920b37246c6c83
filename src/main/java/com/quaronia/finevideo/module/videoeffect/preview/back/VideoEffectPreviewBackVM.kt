package com.quaronia.finevideo.module.videoeffect.preview.back

import androidx.lifecycle.ViewModel

/** State holder of the leave-preview dialog; the dialog keeps no state of its own yet. */
class VideoEffectPreviewBackVM : ViewModel()
