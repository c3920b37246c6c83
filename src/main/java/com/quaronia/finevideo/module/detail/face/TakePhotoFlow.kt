/*
 * Suspends until the camera permission check finishes. If it is granted, records a tracking event
 * and starts the face camera from the fragment.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.camera.FaceCameraActivity
import unnamed.StringDecryptor

internal suspend fun takePhotoFlow(fragment: FaceDetailFragment) {
    if (!fragment.checkCameraPermission()) {
        return
    }
    fragment.viewModel.trackEvent(StringDecryptor.decrypt("", ""))
    FaceCameraActivity.start(fragment)
}
