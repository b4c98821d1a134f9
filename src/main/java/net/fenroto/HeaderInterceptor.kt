/*
 * Adds a fixed set of client headers to each outgoing OkHttp request before passing it down the
 * chain, choosing the set by the request's NetTagNew tag. A request without such a tag is treated
 * as SELF. SELF and SELF_NO_ENCRYPT send the same headers and differ only in their Encryption-Type
 * value. MID sends a different set with device, language, a timestamp and a bearer token, all read
 * at request time.
 */
package net.fenroto

import com.drake.net.tag.NetTagNew
import agora.GlobalHolder
import agora.LanguageManager
import app.login.LoginHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.urlconfig.DomainConfig
import app.util.NetworkUtils
import yx.glo.pala.data.bean.UserLoginInfo
import java.io.IOException

class HeaderInterceptor : Interceptor {

    /**
     * Read once when the interceptor is built: 1 when DomainConfig.domainIndex is 0, otherwise 0.
     */
    private val encryptionType: Int = if (DomainConfig.domainIndex == 0) 1 else 0

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // tag(Class) returns null when no tag of that type was attached, so untagged requests fall
        // back to SELF.
        val netTag = request.tag(NetTagNew::class.java) ?: NetTagNew.SELF

        // OkHttp requests are immutable, so the headers go onto a builder copied from the
        // original, and the rebuilt copy is what proceeds.
        val newBuilder = request.newBuilder()
        addHeaders(newBuilder, netTag)

        return chain.proceed(newBuilder.build())
    }

    private fun addHeaders(builder: Request.Builder, tag: NetTagNew) {

        val indexHost = (tag == NetTagNew.SELF_NO_ENCRYPT)

        // Example: with domainIndex 0, a SELF request sends Encryption-Type 1 while a
        // SELF_NO_ENCRYPT request sends 0. With any other domainIndex, both send 0.
        val encryptType = if (indexHost) 0 else encryptionType

        // Request.Builder.header replaces any value already set under the same name, so these
        // override headers set by the caller instead of adding duplicates.
        when (tag) {
            NetTagNew.SELF -> {
                builder.header("User-Agent", "Android")
                builder.header("appid", GlobalHolder.getContext().packageName)
                builder.header("channel", "official")
                builder.header("Encryption-Type", encryptType.toString())
                builder.header(
                    "X-Client-Version-Code",
                    NetworkUtils.getVersionCode(GlobalHolder.getContext()).toString()
                )
                builder.header("X-Client-Platform", "android")
                builder.header("X-Client-Appname", "nalachat")
            }

            NetTagNew.SELF_NO_ENCRYPT -> {
                builder.header("User-Agent", "Android")
                builder.header("appid", GlobalHolder.getContext().packageName)
                builder.header("channel", "official")
                builder.header("Encryption-Type", encryptType.toString())
                builder.header(
                    "X-Client-Version-Code",
                    NetworkUtils.getVersionCode(GlobalHolder.getContext()).toString()
                )
                builder.header("X-Client-Platform", "android")
                builder.header("X-Client-Appname", "nalachat")
            }

            NetTagNew.MID -> {
                // DomainConfig.useSgLine is read on every request, so switching lines changes the
                // client id on the next call.
                val clientId = if (DomainConfig.useSgLine) "YOUR_CLIENT_ID_A" else "YOUR_CLIENT_ID_B"
                builder.header("X-Client-Package", "nalachat")
                builder.header("X-Client-App-Name","nalachat")
                builder.header("X-Client-Id", clientId)
                builder.header("X-Client-Version", LoginHelper.getInstance().getVersionName())
                builder.header(
                    "X-Client-Version-Code",
                    LoginHelper.getInstance().getVersionCode().toString()
                )
                builder.header("X-Client-Channel", LoginHelper.getInstance().getChannelId())
                builder.header("X-Client-Device-Id", LoginHelper.getInstance().getImei())
                builder.header("X-Language", LanguageManager.getInstance().languageTag)
                builder.header("User-Agent", "android")
                builder.header("X-Client-Platform", "android")
                // The current epoch time in milliseconds, taken when the request passes through
                // this interceptor.
                builder.header("request_time", System.currentTimeMillis().toString())
                // The token is read per request, so a token updated elsewhere is used on the next
                // call.
                builder.header("Authorization", "Bearer ${UserLoginInfo.getInstance().midToken}")
            }

        }
    }
}
