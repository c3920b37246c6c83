// Stand-in for the app's backend (the base URL RetrofitHelper reads from finevideo.baseUrl). The app's request
// paths are hidden strings (all ""), so every call reaches the same URL and no request can be told from another:
// this server answers every request with the JSON file it is given (the app's envelope HttpResult: code, message,
// data), read again for each request.
package standin

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class BackendServer(private val file: File) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.use { it.readBytes() }
            val answer = file.readBytes()
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
    }

    /** Where the app reaches it, ending in '/'. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
