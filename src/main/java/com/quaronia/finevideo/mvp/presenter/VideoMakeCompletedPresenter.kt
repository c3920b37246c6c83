/*
 * Presenter for the video-completed screen: it sends server calls through RetrofitHelper and
 * reports each success to the view through onRequestResult. It also copies finished videos into
 * the album directory and asks the media scanner to index them. It stores the resulting album
 * paths on the matching LitePal UploadVideo row, found by source filePath. prepareAndCallback
 * reuses a stored no-watermark copy if the file still exists. delaySaveWaterMaskPath waits one
 * second, then writes a fresh copy into columns chosen by width and VIP status. CompletedEvent is
 * a mutable, chainable carrier that prepareAndCallback fills with the album path before handing it
 * to the caller's Consumer.
 */
package com.quaronia.finevideo.mvp.presenter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.Gson
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddMakeNumRequest
import com.quaronia.finevideo.http.bean.CompletedNotifyRequest
import com.quaronia.finevideo.http.bean.CompletedNotifyResponse
import com.quaronia.finevideo.http.bean.FinishedTaskRequest
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.UpdateUserPoint
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.litepal.LitePal
import unnamed.HttpCallback
import unnamed.SchedulerTransformer
import unnamed.UserSessionManager
import unnamed.VideoMakeCompletedContract
import java.io.File
import java.util.concurrent.TimeUnit

class VideoMakeCompletedPresenter : BasePresenter<VideoMakeCompletedContract.View>(),
    VideoMakeCompletedContract.Presenter {

    /**
     * TimeUnit.SECONDS.toMillis(1) gives 1000, which delaySaveWaterMaskPath passes to
     * Observable.timer with MILLISECONDS, so its album copy starts one second after subscription.
     */
    companion object {
        /**
         * 保存相册文件前的延迟时间
         */
        private val ONE_CIRCUS_AT_LEAST_TIME = TimeUnit.SECONDS.toMillis(1)

    }

    var flag: Boolean = false

    /**
     * 通知任务完成
     */
    override fun requestFinishedTask(taskId: String) {
        // Posts the task id; on failure the error is only printed, so the view receives no result
        // and no dialog change.
        addSubscribe(RetrofitHelper
            .post("nice-finevideo-service/api/taskcenter/finishedtask", FinishedTaskRequest(taskId),
                object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(data: HttpResult<*>) {
                    // Every response goes through the single onRequestResult; the first argument (9, 8,
                    // 7, 6, 4) tells the view which request it answers.
                    mPageView?.onRequestResult(
                        9,
                        data as HttpResult<Any>
                    )
                }
            }, {
                it.printStackTrace()
            })
        )
    }

    /**
     * 制作完成通知
     */
    override fun notifyTaskCompleted(templateId: String, isHaveWaterMask: Int) {
        // The watermark flag is sent as an Int, not a Boolean, inside CompletedNotifyRequest.
        addSubscribe(RetrofitHelper
            .post("nice-finevideo-service/api/user_work/finish_notify",
                CompletedNotifyRequest(templateId, isHaveWaterMask),
                object : HttpCallback<HttpResult<CompletedNotifyResponse>>() {
                    override fun onSuccess(data: HttpResult<CompletedNotifyResponse>) {
                        mPageView?.onRequestResult(
                            8,
                            data as HttpResult<Any>
                        )
                    }
                }, {
                    it.printStackTrace()
                })
        )
    }

    /**
     * Uses postJson with no callback, so the view is never told whether the count was added.
     */
    override fun addMakeNum(templateId: String) {
        addSubscribe(
            RetrofitHelper.postJson(
                "nice-finevideo-service/api/user_work/addMakeNumNew",
                AddMakeNumRequest(templateId)
            )
        )
    }

    /**
     * 加载推荐视频
     */
    override fun loadRecommendVideos(videoListRequest: VideoListRequest) {
        // The request is only made while a view is attached; callbacks still use ?. because the
        // view may detach before the response arrives.
        if (mPageView != null) {
            addSubscribe(
                RetrofitHelper.post(
                    "nice-finevideo-service/api/video/recommendV1",
                    videoListRequest,
                    object : HttpCallback<HttpResult<RecommendVideoResponse>>() {
                        override fun onSuccess(data: HttpResult<RecommendVideoResponse>) {
                            // The loading dialog is closed before the result is delivered, on both
                            // the success and failure paths.
                            mPageView?.dismissLoadingDialog()
                            mPageView?.onRequestResult(
                                7,
                                data as HttpResult<Any>
                            )
                        }
                    }, {
                        // On failure the view shows the message as a toast, switches to its failed
                        // state and closes the dialog.
                        mPageView?.showToast(it.localizedMessage)
                        mPageView?.showLoadFailed()
                        it.printStackTrace()
                        mPageView?.dismissLoadingDialog()
                    }
                )
            )
        }
    }

    /**
     * Copies the video synchronously on the calling thread to the album directory, naming it by
     * the current millisecond count plus ".mp4"; two calls in the same millisecond produce the
     * same name. A null filePath makes the File constructor throw. Returns the new absolute path.
     */
    fun saveToAlbum(filePath: String?): String {
        // 将视频复制到相册目录
        val fileName = System.currentTimeMillis()
        val outputFilePath =
            FileUtils.getAlbumDirPath() + File.separator + fileName + ".mp4"
        FileUtils.copyFile(
            File(filePath),
            outputFilePath
        )
        // update MediaStore
        val uri = Uri.parse("file://$outputFilePath")
        // The scan broadcast tells the media scanner to index the copy; it is skipped when there
        // is no view or no activity context.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = uri
        mPageView?.getActivityContext()?.sendBroadcast(intent)
        return outputFilePath
    }

    /**
     * LitePal orders by createDate ascending by default, so firstOrNull returns the earliest row
     * for that path, or null when none matches.
     */
    fun findUploadVideo(filePath: String?): UploadVideo? {
        return LitePal.where("filePath=?", filePath)
            .order("createDate")
            .find(UploadVideo::class.java).firstOrNull()
    }

    /**
     * Looks up the row for currEvent.filePath and only calls back when one exists; with no row,
     * callBack is never invoked. The callback runs synchronously on the caller's thread after any
     * copy and save.
     */
    fun prepareAndCallback(
        currEvent: CompletedEvent<String>,
        callBack: Consumer<CompletedEvent<String>>
    ) {
        val uploadVideo = findUploadVideo(currEvent.filePath)
        uploadVideo?.let {
            var albumNoWaterMaskFilePath =
                if (currEvent.materialWidth == 720) {
                    it.albumNo720WaterMaskFilePath
                } else {
                    it.albumNoWaterMaskFilePath
                }
            // An existing copy is reused only if its path is non-empty and the file is still on
            // disk. Otherwise the video is copied again and the new path is stored in the same
            // column that was read.
            if (TextUtils.isEmpty(albumNoWaterMaskFilePath) || !File(albumNoWaterMaskFilePath).exists()) {
                //相册中没有视频才保存
                albumNoWaterMaskFilePath = saveToAlbum(currEvent.filePath)
                //不带水印
                if (currEvent.materialWidth == 720) {
                    it.albumNo720WaterMaskFilePath = albumNoWaterMaskFilePath
                } else {
                    it.albumNoWaterMaskFilePath = albumNoWaterMaskFilePath
                }
                //将其保存到数据库
                it.save()
            }
            // data carries the album path, either reused or freshly copied, back to the caller
            // through the event.
            currEvent.data = albumNoWaterMaskFilePath
            callBack.accept(currEvent)
        }
    }


    /**
     * After a one-second timer, copies filePath to the album and records the path on its
     * UploadVideo row, then passes the timer value to consumer. If no row exists, nothing is
     * copied, but consumer still receives the value.
     */
    fun delaySaveWaterMaskPath(filePath: String? , consumer: Consumer<Long>) {
        addSubscribe(Observable.timer(ONE_CIRCUS_AT_LEAST_TIME, TimeUnit.MILLISECONDS)
            .doOnNext {
                // The lookup, copy and save happen in doOnNext, so they finish before
                // consumer.accept is called.
                val findUploadVideo = findUploadVideo(filePath)
                findUploadVideo?.let {
                    val path = saveToAlbum(filePath)
                    val haveVipAuth = UserSessionManager.isVipActive()
                    // Example: a non-VIP user with width 720 gets the same path in both
                    // album720WaterMaskFilePath and albumNo720WaterMaskFilePath. A VIP user gets
                    // only albumNo720WaterMaskFilePath, and the watermark column keeps its old
                    // value.
                    if (it.materialWidth == 720) {
                        if (!haveVipAuth) {//没有高级版的话
                            it.album720WaterMaskFilePath = path
                            it.albumNo720WaterMaskFilePath = path
                        } else {//有正在服务的高级版
                            it.albumNo720WaterMaskFilePath = path
                        }
                    } else {
                        if (!haveVipAuth) {//没有高级版的话
                            it.albumWaterMaskFilePath = path
                            it.albumNoWaterMaskFilePath = path
                        } else {//有正在服务的高级版
                            it.albumNoWaterMaskFilePath = path
                        }
                    }
                    // Persists the updated columns so later prepareAndCallback calls can find and
                    // reuse the copy.
                    it.save()
                }
            }
            .compose(SchedulerTransformer())
            .subscribe(consumer)
        )
    }

    /**
     * 更新用户点数
     */
    override fun updateUserPoint(updateUserPoint: UpdateUserPoint) {
        // The dialog opened here is closed on both success and failure.
        mPageView?.showLoadingDialog(null)
        addSubscribe(RetrofitHelper
            .post("nice-finevideo-service/api/app/user/point/update", updateUserPoint,
                object : HttpCallback<HttpResult<*>>() {
                    override fun onSuccess(data: HttpResult<*>) {
                        mPageView?.dismissLoadingDialog()
                        mPageView?.onRequestResult(
                            6,
                            data as HttpResult<Any>
                        )
                    }
                }, {
                    it.printStackTrace()
                    mPageView?.dismissLoadingDialog()
                })
        )
    }

    /**
     * 获取产品详情
     */
    override fun loadProductDetail() {
        // Sends only BaseRequestData; its failure handler closes a loading dialog even though this
        // method does not open one.
        addSubscribe(RetrofitHelper
            .post("nice-finevideo-service/api/product/detail", BaseRequestData(),
                object : HttpCallback<HttpResult<ProductDetailResponse>>() {
                    override fun onSuccess(data: HttpResult<ProductDetailResponse>) {
                        mPageView?.onRequestResult(
                            4,
                            data as HttpResult<Any>
                        )
                    }
                }, {
                    mPageView?.dismissLoadingDialog()
                    it.printStackTrace()
                })
        )
    }

    /**
     * The watermark applies exactly when UserSessionManager reports no active VIP.
     */
    fun isWaterMaskEnabled(): Boolean {
        return !UserSessionManager.isVipActive()
    }

    /**
     * 动作完成
     *
     * @property isHasWaterMask 是否带水印
     * @property isDouYinWaterMarker 是否需要抖音水印
     * @property actionEvent int
     * @property callbackType int
     * @property data T?
     * @property materialWidth Int
     */
    class CompletedEvent<T> {
        var actionEvent: Int = 0
        /**
         * 544 is the default width; prepareAndCallback treats only 720 specially.
         */
        var materialWidth: Int = 544
        var callbackType: Int = 0
        var isDouYinWaterMarker: Boolean = false
        /**
         * Defaults to true, so an event is marked as watermarked unless withWaterMask(false) is
         * called.
         */
        var isHasWaterMask: Boolean = true

        /**
         * 回调数据
         */
        var data: T? = null

        /**
         * 视频文件路径
         */
        var filePath: String? = null

        /**
         * 第二次剪切的压缩尺寸
         */
        var secondMaterialWidth: Int = 544

        /**
         * Plain constants: three Int callback types (1, 2, 3) and three String keys; this class
         * never reads them itself.
         */
        companion object {
            /**事件 {"HasBeenExported"} 标识已经进入过剪切 **/
            const val HAS_BEEN_EXPORTED = "HasBeenExported"

            /** 默认回调 **/
            const val TYPE_DEFAULT = 1

            /** 点位回调 **/
            const val TYPE_POINT_CALLBACK = 2

            /** 水印和视频都导出完毕之后回调 **/
            const val TYPE_POINT_AND_WATER = 3

            /** {"noPointCallBack"} 无点位回调 **/
            const val NO_POINT_CALLBACK = "noPointCallBack"

            /** {"hasPointCallBack"} 有点位回调 **/
            const val HAS_POINT_CALLBACK = "hasPointCallBack"
        }

        /**
         * Each with* setter changes this instance and returns it, so chained calls build one
         * shared object rather than copies.
         */
        fun withActionEvent(currActionEvent: Int): CompletedEvent<T> {
            this.actionEvent = currActionEvent
            return this
        }

        fun withMaterialWidth(materialWidth: Int): CompletedEvent<T> {
            this.materialWidth = materialWidth
            return this
        }

        fun withCallbackType(callbackType: Int): CompletedEvent<T> {
            this.callbackType = callbackType
            return this
        }

        fun withDouYinWaterMarker(isDouYinWaterMarker: Boolean): CompletedEvent<T> {
            this.isDouYinWaterMarker = isDouYinWaterMarker
            return this
        }

        fun withWaterMask(isHasWaterMask: Boolean): CompletedEvent<T> {
            this.isHasWaterMask = isHasWaterMask
            return this
        }

        /**
         * 设置第二次剪切的再次压缩尺寸
         * @param materialWidth Int
         * @return CompletedEvent<T>
         */
        fun withSecondMaterialWidth(materialWidth: Int): CompletedEvent<T> {
            this.secondMaterialWidth = materialWidth
            return this
        }

        fun withData(data: T): CompletedEvent<T> {
            this.data = data
            return this
        }

        /**
         * Takes a non-null path, but the field stays null until this is called, and
         * prepareAndCallback looks rows up by that field.
         */
        fun withFilePath(filePath: String): CompletedEvent<T> {
            this.filePath = filePath
            return this
        }
    }

    /**
     * 将 JSON 解析为指定类型
     */
    inline fun <reified T> fromJson2(json: String): T {
        // A new Gson is created per call. Because T is reified, T::class.java resolves at the call
        // site, but it carries no type arguments, so for a T such as List<Foo> Gson sees only the
        // raw List.
        val gson = Gson()
        return gson.fromJson(json, T::class.java)
    }
}
