package com.quaronia.finevideo.http

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import unnamed.HttpCallback

/**
 * The app's backend calls: each posts its request bean as JSON to a path resolved against the base
 * URL, parses the answer into the type the callback names, and calls back on the main thread. A
 * failed call (no connection, an HTTP error, an answer that does not parse, or a callback that throws)
 * goes to the error consumer the caller gives, or is logged.
 *
 * Base URL: the system property [BASE_URL_PROPERTY] when set (the start command and the tests point
 * it at this machine), else `ApiEndpoints.getBaseUrl()`.
 */
object RetrofitHelper {

    const val BASE_URL_PROPERTY = "finevideo.baseUrl"

    private const val TAG = "RetrofitHelper"

    private val JSON = "application/json; charset=utf-8".toMediaType()

    private val gson = Gson()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private var service: Pair<String, ApiService>? = null

    internal interface ApiService {
        @POST
        fun post(@Url url: String, @Body body: okhttp3.RequestBody): Observable<ResponseBody>
    }

    val instance: RetrofitHelper
        get() = this

    init {
        // A call disposed while in flight ends with an error nobody receives: log it, don't crash.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler { Log.w(TAG, "undelivered", it) }
        }
    }

    private val logError = Consumer<Throwable> { Log.w(TAG, "request failed", it) }

    /** Posts [body] to [url] and hands the parsed answer to [callback]; failures go to [error]. */
    fun <T> request(
        url: String,
        body: Any,
        callback: HttpCallback<T>,
        error: Consumer<Throwable> = logError
    ): Disposable {
        val type = answerType(callback)
        return Observable.defer { service().post(url, gson.toJson(body).toRequestBody(JSON)) }
            .map { parse<T>(it, type) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { fail(error, it) })
    }

    /** Posts [body] to [url] and drops the answer. */
    fun send(url: String, body: Any): Disposable =
        Observable.defer { service().post(url, gson.toJson(body).toRequestBody(JSON)) }
            .subscribeOn(Schedulers.io())
            .subscribe({ it.close() }, { fail(logError, it) })

    fun <T> post(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> postRequest(url: String, bodyBean: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, bodyBean, callback, error)

    fun postRequest(url: String, bodyBean: Any) = send(url, bodyBean)

    fun <T> requestAsync(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> sendRequest(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> requestList(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> requestClassifyList(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> requestConfig(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> enqueuePost(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> postWithDefaultError(url: String, body: Any, callback: HttpCallback<T>) =
        request(url, body, callback)

    fun <T> requestPlayAuth(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun <T> requestPlay(url: String, body: Any, callback: HttpCallback<T>, error: Consumer<Throwable> = logError) =
        request(url, body, callback, error)

    fun postJson(url: String, body: Any) = send(url, body)

    fun postNoCallback(url: String, body: Any) = send(url, body)

    fun postIgnoringResult(url: String, body: Any) = send(url, body)

    fun addPreviewNum(url: String, body: Any) = send(url, body)

    fun statAdClick(url: String, body: Any) = send(url, body)

    /** The setting when given, else the app's own base URL; read on every call. */
    fun baseUrl(): String {
        val setting = System.getProperty(BASE_URL_PROPERTY)
        if (!setting.isNullOrEmpty()) return setting
        // ApiEndpoints.getBaseUrl(), reached by name: ApiEndpoints rests on the ad SDK's settings.
        val endpoints = Class.forName("unnamed.ApiEndpoints")
        return endpoints.getMethod("getBaseUrl").invoke(endpoints.getField("INSTANCE").get(null)) as String
    }

    @Synchronized
    private fun service(): ApiService {
        val base = baseUrl().let { if (it.endsWith("/")) it else "$it/" }
        service?.let { if (it.first == base) return it.second }
        val created = Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        service = base to created
        return created
    }

    private fun <T> parse(body: ResponseBody, type: Type): T =
        body.use { gson.fromJson<T>(it.charStream(), type) } ?: throw JsonParseException("empty answer")

    /** The type argument the callback's class gives HttpCallback. */
    private fun answerType(callback: HttpCallback<*>): Type {
        var cls: Class<*> = callback.javaClass
        while (cls.superclass != HttpCallback::class.java) cls = cls.superclass
        val arg = (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.get(0)
        return if (arg is Class<*> || arg is ParameterizedType) arg else Any::class.java
    }

    private fun fail(error: Consumer<Throwable>, t: Throwable) {
        try {
            error.accept(t)
        } catch (e: Throwable) {
            Log.e(TAG, "error handler failed", e)
        }
    }
}
