package network

import kotlin.reflect.KType
import okhttp3.Request

/**
 * Binds the type a request should be converted to onto its OkHttp request, as the tag the Net
 * converters read back (com.drake.net.request.kType).
 */
object NetRequestBinder {

    @JvmStatic
    fun bindType(builder: Request.Builder, type: KType) {
        builder.tag(KType::class.java, type)
    }
}
