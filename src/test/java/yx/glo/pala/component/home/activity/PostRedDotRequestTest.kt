package yx.glo.pala.component.home.activity

import android.os.Looper
import com.drake.net.NetConfig
import com.drake.net.exception.RequestParamsException
import com.drake.net.interfaces.NetErrorHandler
import com.drake.net.utils.scopeNet
import com.sun.net.httpserver.HttpServer
import jsonresponse.JsonDataResponseParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.data.bean.home.HomeMyLightList
import java.net.InetSocketAddress

/** The home "my" list request goes through the Net requests to a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class PostRedDotRequestTest {

    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            seen.add(exchange.requestMethod + " " + exchange.requestURI.path + " " + body)
            val ok = exchange.requestURI.path == "/home/myList"
            val answer = (if (ok) """{"result":"1","msg":"","data":{"head":[{},{}],"my_list":[{}]}}""" else "not here").toByteArray()
            exchange.sendResponseHeaders(if (ok) 200 else 404, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        NetConfig.initialize("http://127.0.0.1:" + server.address.port, RuntimeEnvironment.getApplication())
        NetConfig.converter = JsonDataResponseParser()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun postsTheParamsAndConvertsTheAnswerOrHandsTheErrorOn() {
        var list: HomeMyLightList? = null
        scopeNet {
            list = postRedDot("/home/myList", null) { param("uid", "7") }
        }
        runUntil { list != null }

        assertEquals(listOf("POST /home/myList uid=7"), seen)
        assertNotNull(list)
        assertEquals(2, list!!.head.size)
        assertEquals(1, list!!.my_list.size)

        var error: Throwable? = null
        NetConfig.errorHandler = NetErrorHandler { error = it }
        scopeNet {
            list = postRedDot("/home/other", null)
        }
        runUntil { error != null }
        assertTrue(error is RequestParamsException)
        assertEquals("404", error!!.message)
    }
}
