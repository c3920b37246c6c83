package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.camera.FaceCameraActivity
import unnamed.StringDecryptor

internal suspend fun takePhotoFlow(fragment: FaceDetailFragment) {
    if (!fragment.checkCameraPermissionRef()) {
        return
    }
    fragment.viewModel.recordAction(StringDecryptor.decrypt("", ""))
    FaceCameraActivity.Launcher.start(fragment)
}
