/*
 * Presenter for the image detail screen: it fetches template and product details over HTTP, keeps
 * a capped history of viewed items in LitePal, and builds a GIF with text drawn over each frame.
 * Network results and the finished GIF path all reach the view through onResult, told apart by a
 * Tags value. generateTextGif runs one chain: it decodes the source GIF on an IO thread, checks
 * the status on the main thread, renders every frame with the text bitmap through OpenGL ES on an
 * IO thread, then hands the frames to encodeGif. Every subscription except the GIF chain is
 * registered through addSubscription.
 */
package com.quaronia.finevideo.mvp.presenter

import android.app.Activity
import android.net.Uri
import android.opengl.GLES20
import com.bumptech.glide.Glide
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.ImageDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.db.Record
import com.quaronia.finevideo.ui.activity.EmojiEditActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Date
import org.litepal.LitePal
import unnamed.BitmapUtils
import unnamed.EglHelper
import unnamed.FrameBuffer
import unnamed.GifDecoder
import unnamed.GifDecoder.Frame
import unnamed.GifEncoder
import unnamed.GlUtils
import unnamed.HttpCallback
import unnamed.ImageDetailContract.HttpResultCallback
import unnamed.ImageDetailContract.Presenter
import unnamed.ImageDetailContract.Tags
import unnamed.PassProgram
import unnamed.SchedulerTransformer
import unnamed.TextureProgram

class ImageDetailPresenter : BasePresenter<HttpResultCallback>(), Presenter {

    /**
     * Only a successful response reaches the view, under the template-detail tag; a failure is
     * just printed, so the view gets no callback in that case.
     */
    override fun loadTemplateDetail(id: String, type: Int) {
        addSubscription(RetrofitHelper.post("nice-finevideo-service/api/app/template/detail",
                ImageDetailRequest(id, type),
                object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(data: HttpResult<VideoDetailResponse>) {
                        view?.onResult(Tags.templateDetail(), data)
                    }
                },
                {
                    it.printStackTrace()
                }))
    }

    /**
     * Same pattern as loadTemplateDetail, with a request body built from BaseRequestData's
     * no-argument constructor and the product-detail tag.
     */
    override fun loadProductDetail() {
        addSubscription(RetrofitHelper.post("nice-finevideo-service/api/product/detail",
                BaseRequestData(),
                object : HttpCallback<HttpResult<ProductDetailResponse>>() {
                    override fun onSuccess(data: HttpResult<ProductDetailResponse>) {
                        view?.onResult(Tags.productDetail(), data)
                    }
                },
                {
                    it.printStackTrace()
                }))
    }

    /**
     * Upserts a history Record keyed by videoId inside an Observable composed with
     * SchedulerTransformer and subscribed with no callbacks.
     */
    override fun recordVideo(videoId: String, title: String, coverUrl: String, type: Int, viewCount: String, videoType: Int, templateSource: Int, categoryName: String, templateIndex: Int, width: Int, height: Int) {
        addSubscription(Observable.create { emitter: ObservableEmitter<Boolean> ->
            val list = LitePal.where("videoId=?", videoId).order("createDate").find(Record::class.java)
            // An existing row is refreshed in place, including a new createDate; with several
            // matching rows only the one with the earliest createDate is updated.
            if (list.isNotEmpty()) {
                val record = list[0]
                record.createDate = Date()
                record.title = title
                record.coverUrl = coverUrl
                record.type = type
                record.videoType = videoType
                record.templateSource = templateSource
                record.categoryName = categoryName
                record.templateIndex = templateIndex
                record.width = width
                record.height = height
                record.viewCount = viewCount
                emitter.onNext(record.save())
            } else {
                val record = Record(title, coverUrl, type, viewCount, videoId, videoType, templateSource, categoryName, templateIndex, width, height)
                // Caps the table: at 50 rows the first row LitePal finds is deleted before the new
                // one is saved, so 50 rows stay 50 after the insert.
                if (LitePal.count(Record::class.java) >= 50) {
                    LitePal.findFirst(Record::class.java).delete()
                }
                record.createDate = Date()
                emitter.onNext(record.save())
            }
            emitter.onComplete()
        }.compose(SchedulerTransformer()).subscribe())
    }

    fun encodeGif(frames: ArrayList<Frame>): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            val activity = view?.getActivity()
            val encoder = GifEncoder(Glide.get(activity!!).bitmapPool)
            // Frames are written in list order to a file named by the current time in milliseconds
            // under the GIF directory, and the path is emitted only after finish() returns.
            val gifPath = FileUtils.getGifDir() + File.separator + System.currentTimeMillis() + ".gif"
            encoder.start(gifPath)
            for (frame in frames) {
                encoder.addFrame(frame)
            }
            encoder.finish()
            emitter.onNext(gifPath)
            emitter.onComplete()
        }.compose(SchedulerTransformer())
    }

    fun generateTextGif(bgFilePath: String, textInfo: EmojiEditActivity.TextInfo) {
        // With no view it returns before the loading indicator is shown.
        val activity: Activity = view?.getActivity() ?: return
        view?.showLoading()
        val glideBitmapPool = Glide.get(activity).bitmapPool
        val gifDecoder = GifDecoder(glideBitmapPool)
        // Only the decoder's status code flows downstream; the decoded frames are read from
        // gifDecoder later in the chain.
        Observable.create { emitter: ObservableEmitter<Int> ->
            val inputStream = activity.contentResolver.openInputStream(Uri.fromFile(File(bgFilePath)))
            val status = gifDecoder.decode(inputStream)
            emitter.onNext(status)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs on the main thread so it can toast: format and read errors hide the
                    // loading view and yield false, and the filter then stops the chain so nothing
                    // is rendered or encoded.
                    if (it == gifDecoder.okStatus) {
                        true
                    } else if (it == gifDecoder.formatErrorStatus) {
                        view?.showToast("图片格式不是GIF")
                        view?.hideLoading()
                        false
                    } else if (it == gifDecoder.readErrorStatus) {
                        view?.showToast("图片读取失败")
                        view?.hideLoading()
                        false
                    } else {
                        false
                    }
                }
                .filter { it }
                .observeOn(Schedulers.io())
                .map {
                    val result = ArrayList<Frame>()
                    val frames = gifDecoder.frames
                    if (frames != null) {
                        // The output size comes from the first frame and is used for the EGL
                        // setup, the framebuffer and the viewport, so every frame is rendered at
                        // that size.
                        val width = frames[0].bitmap.width
                        val height = frames[0].bitmap.height
                        val eglHelper = EglHelper()
                        eglHelper.init(width, height)
                        GLES20.glEnable(GLES20.GL_BLEND)
                        // Premultiplied-alpha blending: output = source + destination × (1 −
                        // source alpha), so a text pixel with alpha 0 leaves the background
                        // unchanged and one with alpha 1 replaces it.
                        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
                        val passProgram = PassProgram()
                        passProgram.init() // 渲染fbo数据到gl context
                        val textureProgram = TextureProgram()
                        textureProgram.init() // 处理fbo渲染操作
                        val frameBuffer = FrameBuffer() // 创建fbo
                        frameBuffer.create(width, height)
                        val textBitmap = textInfo.bitmap!!
                        // The text bitmap is uploaded once, before the loop, and its texture is
                        // reused for every frame.
                        val textTextureId = GlUtils.uploadBitmap(textBitmap,
                                -1)
                        GLES20.glViewport(0, 0, width, height)
                        for (frame in frames) {
                            // fbo start
                            frameBuffer.bind()
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
                            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
                            val frameBitmap = frame.bitmap
                            // Each frame gets its own texture, drawn before the text texture so
                            // the text lands on top.
                            var textureId = GlUtils.uploadBitmap(frameBitmap,
                                    -1)
                            textureProgram.draw(textureId) // 渲染背景图
                            textureProgram.draw(textTextureId) // 渲染文本文字
                            frameBuffer.unbind()
                            // fbo end
                            // 读取渲染结果作为该帧的图像
                            passProgram.draw(frameBuffer.textureId)
                            val gl10 = eglHelper.gl
                            val bitmap = GlUtils.readPixels(width, height, gl10)
                            // The Frame object is kept and only its bitmap is swapped, so
                            // everything else it holds passes to the encoder as decoded.
                            frame.bitmap = bitmap
                            result.add(frame)
                        }

                        passProgram.release()
                        frameBuffer.destroy()
                        textureProgram.release()
                        eglHelper.release()
                        // The text bitmap is recycled once all frames are drawn, so this
                        // TextInfo's bitmap cannot be drawn again afterward; when no frames were
                        // decoded this whole block is skipped and an empty list goes to encodeGif.
                        if (!textInfo.bitmap!!.isRecycled) {
                            BitmapUtils.recycle(textInfo.bitmap!!)
                        }
                    }
                    result
                }
                .flatMap { frames: ArrayList<Frame> ->
                    encodeGif(frames)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gifPath ->
                    view?.hideLoading()
                    // The GIF path is wrapped in an HttpResult so the view receives it through the
                    // same onResult call as network results, under the merge tag.
                    view?.onResult(Tags.merge(), HttpResult(gifPath, 0, 0, ""))
                }) { throwable ->
                    throwable.printStackTrace()
                    view?.hideLoading()
                    // An error from decoding, rendering or encoding ends here, with the loading
                    // view hidden and a failure toast shown.
                    view?.showToast("合成失败")
                }
    }
}
