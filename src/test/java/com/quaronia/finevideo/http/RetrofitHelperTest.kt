package com.quaronia.finevideo.http

import android.app.Application
import android.os.Looper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.sun.net.httpserver.HttpServer
import io.reactivex.functions.Consumer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.HttpCallback

/** RetrofitHelper against a stand-in server on localhost, pointed at by the base URL setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetrofitHelperTest {

    private var server: HttpServer? = null
    /**
     * These are written on the server's handler thread and read on the test thread after call
     * returns.
     */
    private var requestBody: String? = null
    private var requestType: String? = null

    private fun serve(status: Int, answer: String) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requestType = exchange.requestHeaders.getFirst("Content-Type")
            requestBody = exchange.requestBody.readBytes().decodeToString()
            val bytes = answer.toByteArray()
            // For the empty 500 answer bytes.size is 0, which HttpServer takes as a chunked body
            // that ends with no bytes.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        this.server = server
        // The property carries the server's actual port, which is only known after binding to port
        // 0.
        System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun tearDown() {
        server?.stop(0)
        // The property is process-wide, so it is cleared to keep it from reaching other tests.
        System.clearProperty(RetrofitHelper.BASE_URL_PROPERTY)
    }

    private class Outcome {
        var result: HttpResult<GetConfigResponse>? = null
        var error: Throwable? = null
        /**
         * done turns true once either callback has filled its field, which ends call's wait.
         */
        val done get() = result != null || error != null
    }

    /** Posts a config request and runs the main looper until one of the callbacks has run. */
    private fun call(): Outcome {
        val outcome = Outcome()
        RetrofitHelper.request(
            "",
            GetConfigRequest("splash"),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    outcome.result = result
                }
            },
            Consumer { outcome.error = it }
        )
        val deadline = System.currentTimeMillis() + 10_000
        // The wait lasts up to 10 s. Sleeping before each idle lets the request proceed off the
        // main thread between rounds.
        while (!outcome.done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return outcome
    }

    @Test
    fun successfulCallPostsJsonAndParsesTheAnswerIntoHttpResult() {
        serve(200, """{"code":0,"message":"ok","data":{"value":"1,2"}}""")

        val outcome = call()

        assertNull(outcome.error)
        assertEquals(0, outcome.result!!.code)
        assertEquals("1,2", outcome.result!!.data.value)
        // The scene name given to GetConfigRequest is expected as the only field, named key, of
        // the JSON body.
        assertEquals("""{"key":"splash"}""", requestBody)
        assertTrue(requestType!!.startsWith("application/json"))
    }

    @Test
    fun serverErrorTakesTheFailurePath() {
        serve(500, "")

        val outcome = call()

        assertNull(outcome.result)
        assertTrue(outcome.error is retrofit2.HttpException)
    }

    @Test
    fun noServerTakesTheFailurePath() {
        serve(200, "{}")
        // The server is stopped but the property still names its port, so connecting fails and the
        // error Consumer is expected to run.
        server!!.stop(0)

        val outcome = call()

        assertNull(outcome.result)
        assertTrue(outcome.error is java.io.IOException)
    }
}
