package com.quaronia.finevideo.module.camera

import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.passUntil
import com.quaronia.finevideo.shownView
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** The face camera's confirm, with the backend and cloud stand-ins: a shot in which face detection finds no face
 *  (here data that is no picture; the camera itself cannot run on this host) opens NoFaceDetectedDialog. */
@RunWith(RobolectricTestRunner::class)
class FaceCameraActivityTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"message":"","data":{"tmpSecretId":"id","tmpSecretKey":"secret","token":"token"}}""")

    @Test
    fun shotWithNoFaceOpensNoFaceDetected() {
        val shot = File.createTempFile("shot", ".jpg").apply { writeText("no picture"); deleteOnExit() }
        val camera = Robolectric.buildActivity(FaceCameraActivity::class.java).setup().get()
        camera.getViewModel().compressedPath = shot.path
        camera.findViewById<View>(com.obbetor.camera.R.id.iv_confirm)!!.performClick()

        passUntil { shownView(R.id.tv_confirm) != null }
        assertNotNull(shownView(R.id.tv_confirm))
    }
}
