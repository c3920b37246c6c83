package standin

import com.quaronia.finevideo.http.RetrofitHelper
import org.junit.rules.ExternalResource
import java.io.File

/** Starts the backend stand-in, answering with [backendFile] (first holding [backendAnswer]), and the cloud
 *  stand-in, and points the app at them for one test; after it, the app goes back to the closed port. */
class StandIns(backendAnswer: String = "") : ExternalResource() {
    val backendFile: File = File.createTempFile("backend", ".json").apply { writeText(backendAnswer); deleteOnExit() }
    private val backend = BackendServer(backendFile)
    private val cloud = CloudServer()

    override fun before() {
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, backend.start().url)
        System.setProperty("finevideo.cloudUrl", cloud.start().url)
    }

    override fun after() {
        backend.stop()
        cloud.stop()
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        System.clearProperty("finevideo.cloudUrl")
    }
}
