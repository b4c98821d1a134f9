package yx.glo.pala.net.interceptor

import app.log.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.StandardCharsets

/**
 * Logs each call of the client through the app's logger under [tag]. [level] says how much:
 * nothing, the request line and answer code, also the headers, or also the bodies. Nothing is
 * written when [showLog] is false.
 */
class CustomLogInterceptor(private val tag: String, private val showLog: Boolean) : Interceptor {

    enum class Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    @Volatile
    private var level = Level.BODY

    fun setLevel(level: Level): CustomLogInterceptor {
        this.level = level
        return this
    }

    fun getLevel(): Level = level

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val level = level
        if (!showLog || level == Level.NONE) {
            return chain.proceed(request)
        }
        val logHeaders = level == Level.HEADERS || level == Level.BODY
        val logBody = level == Level.BODY

        Logger2.log(tag, "--> ${request.method} ${request.url}")
        if (logHeaders) {
            for (i in 0 until request.headers.size) {
                Logger2.log(tag, "${request.headers.name(i)}: ${request.headers.value(i)}")
            }
        }
        val requestBody = request.body
        if (logBody && requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            Logger2.log(tag, buffer.readString(charset))
        }
        Logger2.log(tag, "--> END ${request.method}")

        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Logger2.e(tag, "<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = (System.nanoTime() - start) / 1_000_000

        Logger2.log(tag, "<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (logHeaders) {
            for (i in 0 until response.headers.size) {
                Logger2.log(tag, "${response.headers.name(i)}: ${response.headers.value(i)}")
            }
        }
        if (logBody && response.body != null) {
            // peekBody leaves the answer readable for the caller.
            Logger2.log(tag, response.peekBody(Long.MAX_VALUE).string())
        }
        Logger2.log(tag, "<-- END HTTP")
        return response
    }
}
