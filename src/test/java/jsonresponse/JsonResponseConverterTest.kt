package jsonresponse

import org.robolectric.RuntimeEnvironment
import com.drake.net.NetConfig
import com.drake.net.exception.ResponseException
import com.drake.net.request.setKType
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.typeOf

/**
 * API answers reach the screens only through this converter: a body whose result is "1" is
 * decoded (fields the model lacks are skipped), any other result is the server's refusal with
 * its message and code.
 */
@RunWith(RobolectricTestRunner::class)
class JsonResponseConverterTest {
    @Serializable
    data class Balance(val result: String = "", val msg: String = "", val coins: Int = 0)

    @Before
    fun setUp() {
        NetConfig.app = RuntimeEnvironment.getApplication()
    }

    private fun answer(body: String): Response {
        val request = Request.Builder().url("http://localhost/api/balance")
            .setKType(typeOf<Balance>()).build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun successIsDecodedAndRefusalCarriesServerCode() {
        val converter = JsonResponseConverter()
        val ok: Balance? = converter.onConvert(Balance::class.java,
            answer("""{"result":"1","msg":"ok","coins":120,"vip_level":3}"""))
        assertEquals(120, ok?.coins)

        val refused = assertThrows(ResponseException::class.java) {
            converter.onConvert<Balance>(Balance::class.java,
                answer("""{"result":"-3","msg":"not enough coins"}"""))
        }
        assertEquals("not enough coins", refused.message)
        assertEquals("-3", refused.tag)
    }
}
