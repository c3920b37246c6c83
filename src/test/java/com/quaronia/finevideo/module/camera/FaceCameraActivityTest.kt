package com.quaronia.finevideo.module.camera

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import com.quaronia.finevideo.R
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandIns
import java.io.File
import java.time.Duration

/** The face camera's confirm, with the backend and cloud stand-ins: a shot in which face detection finds no face
 *  (here data that is no picture; the camera itself cannot run on this host) opens NoFaceDetectedDialog. */
@RunWith(RobolectricTestRunner::class)
class FaceCameraActivityTest {

    @get:Rule
    val standIns = StandIns("""{"code":200,"message":"","data":{"tmpSecretId":"id","tmpSecretKey":"secret","token":"token"}}""")

    private fun find(view: View, id: Int): View? {
        if (view.id == id && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun noFaceShown() = WindowManagerGlobal.getInstance().windowViews.firstNotNullOfOrNull { find(it, R.id.tv_confirm) }

    @Test
    fun shotWithNoFaceOpensNoFaceDetected() {
        val shot = File.createTempFile("shot", ".jpg").apply { writeText("no picture"); deleteOnExit() }
        val camera = Robolectric.buildActivity(FaceCameraActivity::class.java).setup().get()
        camera.getViewModel().compressedPath = shot.path
        camera.findViewById<View>(com.obbetor.camera.R.id.iv_confirm)!!.performClick()

        val end = System.currentTimeMillis() + 20_000
        while (noFaceShown() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNotNull(noFaceShown())
    }
}
