// Stand-in for the Net library's BaseRequest (com.drake.net, not served by Maven Central): builds
// an OkHttp request from the path, parameters, headers and tags the app sets, runs it on the
// configured OkHttpClient and turns the answer into the asked type with the request's converter.
package com.drake.net.request

import app.convert.NetConverter
import com.drake.net.Net
import com.drake.net.NetConfig
import com.drake.net.cache.CacheMode
import com.drake.net.exception.ConvertException
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NoCacheException
import com.drake.net.exception.URLParseException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType

abstract class BaseRequest {

    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()

    var converter: NetConverter = NetConfig.converter

    open var method: Method = Method.GET

    var okHttpRequest: Request.Builder = Request.Builder()

    var okHttpClient: OkHttpClient = NetConfig.okHttpClient

    private var cacheMode: CacheMode? = null

    /** A full URL, or a path put after NetConfig.host */
    open fun setPath(path: String?) {
        val url = path.orEmpty()
        val full = if (url.startsWith("http://", true) || url.startsWith("https://", true)) url else NetConfig.host + url
        httpUrl = full.toHttpUrlOrNull()?.newBuilder() ?: throw URLParseException(full)
    }

    abstract fun param(name: String, value: String?)

    fun param(name: String, value: Number?) = param(name, value?.toString())

    fun param(name: String, value: Boolean?) = param(name, value?.toString())

    fun addQuery(name: String, value: String?) {
        httpUrl.addQueryParameter(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun <T> tag(type: Class<in T>, tag: T?) {
        okHttpRequest.tag(type, tag)
    }

    fun setTag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    /** Binds the request to a scope: cancelling the scope cancels its calls */
    fun setGroup(group: Any?) {
        okHttpRequest.tag(Net.Group::class.java, group?.let { Net.Group(it) })
    }

    @JvmName("converter")
    fun setConverter(converter: NetConverter) {
        this.converter = converter
    }

    fun setCacheMode(mode: CacheMode) {
        cacheMode = mode
    }

    protected open fun body(): RequestBody? = null

    open fun buildRequest(): Request {
        return okHttpRequest.method(method.name, body())
            .url(httpUrl.build())
            .tag(NetConverter::class.java, converter)
            .build()
    }

    /** Runs the request on the calling thread and converts the answer into type */
    @OptIn(ExperimentalStdlibApi::class)
    fun <M> execute(type: KType): M {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(type)
        val request = buildRequest()
        val response = when (cacheMode) {
            CacheMode.READ -> readCache(request) ?: throw NoCacheException(request)
            CacheMode.WRITE -> call(request).let { if (it.isSuccessful) writeCache(request, it) else it }
            null -> call(request)
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return converter.onConvert<M>(type.javaType, response) as M
        } catch (e: CancellationException) {
            throw e
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, "An unexpected error occurred in the converter", e)
        }
    }

    private fun call(request: Request): Response {
        val call = okHttpClient.newCall(request)
        try {
            return call.execute()
        } catch (e: Throwable) {
            if (call.isCanceled()) throw CancellationException("canceled: " + request.url).apply { initCause(e) }
            throw when (e) {
                is UnknownHostException, is NetException -> e
                is ConnectException -> NetConnectException(request, e.message, e)
                is SocketTimeoutException -> NetSocketTimeoutException(request, e.message, e)
                is java.io.IOException -> HttpFailureException(request, e.message, e)
                else -> e
            }
        }
    }

    private fun cacheFile(request: Request): File {
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val key = (request.method + " " + request.url + " ").encodeUtf8().toByteArray() + buffer.readByteArray()
        return File(File(NetConfig.app.cacheDir, "net_cache"), okio.ByteString.of(*key).md5().hex())
    }

    private fun readCache(request: Request): Response? {
        val file = cacheFile(request)
        if (!file.exists()) return null
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(file.readBytes().toResponseBody()).build()
    }

    private fun writeCache(request: Request, response: Response): Response {
        val body = response.body ?: return response
        val bytes = body.bytes()
        val file = cacheFile(request)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }
}

/** The type the request was asked to return, read by converters that decode by KType */
val Request.kType: KType?
    get() = tag(KType::class.java)

/** Tags the request with the type it is asked to return */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

/** The converter the request was built with, else NetConfig's */
fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter
