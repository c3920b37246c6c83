/*
 * Drives FaceCameraActivity's confirm button without a camera by setting the ViewModel's
 * compressedPath directly, then watches the outcome on screen. One test feeds a file holding text
 * rather than an image and waits for a view with tv_confirm to be shown. The other starts a local
 * HTTP server, points the finevideo.cloudUrl property at it, and waits for the clLoading overlay
 * to become GONE.
 */
package com.quaronia.finevideo.module.camera

import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.passUntil
import com.quaronia.finevideo.shownView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandIns

/** The face camera's confirm, with the backend and cloud stand-ins: a shot in which face detection finds no face
 *  (here data that is no picture; the camera itself cannot run on this host) opens NoFaceDetectedDialog; a failed
 *  check whose answer has no message still ends the loading. */
@RunWith(RobolectricTestRunner::class)
class FaceCameraActivityTest {

    /**
     * The StandIns rule is given a code-200 answer whose data carries tmpSecretId, tmpSecretKey
     * and token.
     */
    @get:Rule
    val standIns = StandIns("""{"code":200,"message":"","data":{"tmpSecretId":"id","tmpSecretKey":"secret","token":"token"}}""")

    @Test
    fun shotWithNoFaceOpensNoFaceDetected() {
        val shot = File.createTempFile("shot", ".jpg").apply { writeText("no picture"); deleteOnExit() }
        val camera = Robolectric.buildActivity(FaceCameraActivity::class.java).setup().get()
        // Setting compressedPath here takes the place of a capture, so confirm works on this text
        // file.
        camera.getViewModel().compressedPath = shot.path
        camera.findViewById<View>(com.obbetor.camera.R.id.iv_confirm)!!.performClick()

        passUntil { shownView(R.id.tv_confirm) != null }
        assertNotNull(shownView(R.id.tv_confirm))
    }

    @Test
    fun failedCheckWithoutMessageEndsTheLoading() {
        // Port 0 lets the system pick a free port, and every path answers 200 with an Error body
        // that has a Code but no Message.
        val cloud = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val bytes = """{"Response":{"Error":{"Code":"FailedOperation.ImageDecodeFailed"},"RequestId":"r"}}""".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("finevideo.cloudUrl", "http://127.0.0.1:${cloud.address.port}/")
        try {
            val camera = Robolectric.buildActivity(FaceCameraActivity::class.java).setup().get()
            camera.getViewModel().compressedPath = File.createTempFile("shot", ".jpg").apply { deleteOnExit() }.path
            camera.findViewById<View>(com.obbetor.camera.R.id.iv_confirm)!!.performClick()
            val loading = camera.getBinding().clLoading
            passUntil { loading.visibility == View.GONE }
            assertEquals(View.GONE, loading.visibility)
        } finally {
            // The server is stopped in finally so it does not outlive a failing assertion.
            cloud.stop(0)
        }
    }
}
