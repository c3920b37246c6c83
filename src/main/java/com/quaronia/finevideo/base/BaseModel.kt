/*
 * Base class for models that turn request objects into JSON OkHttp bodies, either as they are or
 * wrapped in RequestJson's data field, and log each JSON string. When registered as a lifecycle
 * observer, a model removes itself from its owner's lifecycle on ON_DESTROY.
 */
package com.quaronia.finevideo.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.quaronia.finevideo.http.header.RequestJson
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.IModel
import unnamed.Logger

open class BaseModel : IModel, LifecycleObserver {

    val contentType: String = "application/json; charset=utf-8"

    /**
     * 转换为 RequestBody
     */
    fun <T> toRequestBody(requestData: T): RequestBody {
        
        // A new Gson with default settings is made on each call, so fields that are null are left
        // out of the JSON.
        val json = Gson().toJson(requestData)
        Logger.d("*** json = $json")
        return json.toRequestBody(contentType.toMediaTypeOrNull())
    }

    /**
     * 包装为 RequestJson 后转换为 RequestBody
     */
    fun <T> toWrappedRequestBody(requestData: T): RequestBody {
        // 使用 Gson 将请求数据转换为 JSON 字符串
        val json = Gson().toJson(RequestJson(data = requestData))

        Logger.d("*** json = $json")

        return json.toRequestBody(contentType.toMediaTypeOrNull())
    }

    override fun onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(owner: LifecycleOwner) {
        // Unregisters so the lifecycle no longer holds this model once it is destroyed; this runs
        // only if the model was added with addObserver.
        owner.lifecycle.removeObserver(this)
    }

}
