// Stand-in for the cloud image services that TCNetHelper, VolcNetHelper and BDNetHelper call (face detection and
// attributes, face fusion image and video jobs, portrait segmentation, moderation, age, gender, style, cartoon,
// beautify, image animation): model services that cannot be had here. One server answers each call the way the
// helper reads it, computed from the request. It dispatches on the Tencent Cloud action (X-TC-Action header), the
// Volcengine Action query and the Baidu path. An image call answers with the picture it was sent; face detection
// finds one face the size of the picture, and no face when the data sent is not a picture; moderation passes; face
// fusion without a face image is refused; a video job is done at its first query, its result the video its request
// names (ModelId: a URL, or a file on this machine given by its absolute path, which this server then sends on GET).
// Signatures are not checked.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

class CloudServer {
    private val videos = mutableSetOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
            val action = exchange.requestHeaders.getFirst("X-TC-Action")
            val query = form(exchange.requestURI.rawQuery)
            val answer = when {
                action != null -> Gson().toJson(tencent(action, JsonParser.parseString(body).asJsonObject))
                query["Action"] != null -> Gson().toJson(volcengine(query.getValue("Action"), form(body)))
                exchange.requestURI.path.endsWith("/style_trans") -> Gson().toJson(baidu(form(body)))
                else -> null
            }
            val bytes = answer?.toByteArray() ?: exchange.requestURI.path.takeIf { it in videos }?.let { File(it).readBytes() }
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
        }
    }

    /** Where the helpers reach it, ending in '/'. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun tencent(action: String, request: JsonObject): Map<String, Any> {
        val image = request["Image"]?.asString
        val size = pictureSize(image)
        val face = size?.let { mapOf("X" to 0, "Y" to 0, "Width" to it.first, "Height" to it.second) }
        val noFace = mapOf("Error" to mapOf("Code" to "FailedOperation.DetectNoFace", "Message" to "no face in the data sent"))
        val merged = request["MergeInfos"]?.asJsonArray?.firstOrNull()?.asJsonObject?.get("Image")?.asString
        val noImage = mapOf("Error" to mapOf("Code" to "InvalidParameter", "Message" to "no face image sent"))
        val video = request["ModelId"]?.asString ?: request["JobId"]?.asString.orEmpty()
        val videoUrl = mapOf("VideoUrl" to if (video.startsWith("http")) video else url + video.trimStart('/'))
        val response = when (action) {
            "DetectFace" -> face?.let { mapOf("FaceInfos" to listOf(it + ("FaceAttributesInfo" to emptyMap<String, Any>()))) } ?: noFace
            "DetectFaceAttributes" -> face?.let {
                mapOf("FaceDetailInfos" to listOf(mapOf("FaceRect" to it,
                    "FaceDetailAttributesInfo" to mapOf("Shape" to mapOf("Type" to 0, "Probability" to 1)))))
            } ?: noFace
            "FuseFace" -> merged?.let { mapOf("FusedImage" to it) } ?: noImage
            "ImageModeration" -> mapOf("Suggestion" to "Pass", "Label" to "Normal")
            "SubmitVideoFaceFusionJob", "SubmitVideoFaceDrivenJob" -> if (merged == null && request["Payload"] == null) noImage
                else mapOf("JobId" to video, "EstimatedProcessTime" to 1).also { videos += video }
            "QueryVideoFaceFusionJob" -> mapOf("JobStatusCode" to 7, "VideoFaceFusionOutput" to videoUrl)
            "QueryVideoJob" -> mapOf("JobStatusCode" to 7, "VideoJobOutput" to videoUrl)
            "CancelVideoFaceFusionJob", "CancelVideoJob" -> emptyMap()
            else -> image?.let { mapOf("ResultImage" to it) }
                ?: mapOf("Error" to mapOf("Code" to "InvalidAction", "Message" to "no action $action"))
        }
        return mapOf("Response" to response + ("RequestId" to UUID.randomUUID().toString()))
    }

    private fun volcengine(action: String, form: Map<String, String>): Map<String, Any?> {
        val image = form["image_base64"]
        val data = if (action == "ImageAnimation") mapOf("video" to image) else mapOf("image" to image)
        return mapOf("code" to if (image == null) 50400 else 10000, "message" to if (image == null) "no image_base64" else "Success",
            "request_id" to UUID.randomUUID().toString(), "data" to data)
    }

    private fun baidu(form: Map<String, String>): Map<String, Any?> = form["image"]?.let { mapOf("image" to it, "log_id" to 1L) }
        ?: mapOf("error_code" to 216101, "error_msg" to "param image not exist")

    private fun pictureSize(base64: String?): Pair<Int, Int>? = runCatching {
        ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64))).let { it.width to it.height }
    }.getOrNull()

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
}
