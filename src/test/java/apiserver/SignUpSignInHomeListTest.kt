package apiserver

import android.os.Looper
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.iface.IHttpCallback
import com.mt.http.net.HttpRestClient
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import jsonresponse.JsonDataResponseParser
import net.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import yx.glo.pala.data.bean.UserInfo
import yx.glo.pala.data.bean.http.login.LoginResponse

/**
 * A new user signs up by e-mail and signs in through the app's request layer against the server
 * stand-in, reached through the API domain setting; the IM service takes the IM token it got, and
 * the home list shows the other user the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpSignInHomeListTest {

    private lateinit var server: ApiServer
    private lateinit var api: String

    @Before
    fun setUp() {
        server = ApiServer.start()
        api = System.getProperty(ApiServer.DOMAIN_PROPERTY)!!
        val config = HttpRestClient.HttpConfig.Builder()
            .setSecurityKey("security").setSignKey("sign-key").setApplicationId("yx.glo.pala")
            .setApiSecrityIV("0123456789abcdef").setApiSecrityKey("api-key")
            .setChannel("official").setVersionCode(485).setAppName("nalachat").isEncryption(0).build()
        HttpRestClient.setUp(RuntimeEnvironment.getApplication(), config, object : IHttpCallback {
            override fun isCachedRequest(path: String) = false
            override fun setParams(params: RequestParams) = params
            override fun currentEnv() = IHttpCallback.HttpEnv.TEST
            override fun getLoginChanel() = ""
            override fun filterUrl(url: String) = false
            override fun getBuvid() = ""
        })
        NetConfig.initialize("", RuntimeEnvironment.getApplication())
        NetConfig.converter = JsonDataResponseParser()
    }

    @After
    fun tearDown() {
        ApiServer.stop()
        // HttpRestClient takes its setup once per process, as the app gives it; the next test
        // gives its own.
        for (name in listOf("mIHttpCallback", "mhttpConfig")) {
            HttpRestClient::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** One request of the app's sign-in calls (LoginManager's), answered as its LoginResponse. */
    private fun login(path: String, params: Map<String, String>): LoginResponse {
        var answer: LoginResponse? = null
        HttpClient.get2(api + path, RequestParams(params), object : JSONHttpResponseHandler<Any>(LoginResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                answer = response as LoginResponse
            }
        })
        runUntil { answer != null }
        return answer!!
    }

    /** The e-mail code request, as EmailAuthHelper sends it; gives the challenge id. */
    private fun sendCode(scene: String, email: String): String {
        var challenge: String? = null
        scopeNet {
            val data = Post<Map<String, String>>(api + "/passport/send_email_code") {
                param("email", email)
                param("scene", scene)
            }.await()
            challenge = data["challenge_id"]
        }
        runUntil { challenge != null }
        return challenge!!
    }

    private fun signUp(email: String, password: String, nickname: String): LoginResponse.LoginData {
        val challenge = sendCode("register", email)
        val code = server.store().sentCode("register", email)!!
        val reg = login("/passport/email_register",
            mapOf("email" to email, "password" to password, "code" to code, "challenge_id" to challenge))
        assertEquals(reg.msg, 1, reg.result)
        assertEquals("reg", reg.data.type)
        val profile = login(Wire.path("perfectInfoPath"),
            mapOf(Wire.key("tokenKey", "token") to reg.data.token, "nickname" to nickname, "sex" to "2", "birthday" to "2000-01-01"))
        assertEquals(profile.msg, 1, profile.result)
        assertEquals(nickname, profile.data.nickname)
        return reg.data
    }

    @Test
    fun newUserSignsUpSignsInAndSeesTheHomeList() {
        val ann = signUp("ann@example.com", "ann-pass", "Ann")
        val bob = signUp("bob@example.com", "bob-pass", "Bob")
        assertNotEquals(ann.uid, bob.uid)

        // The IM service knows the IM token the server issued at sign-up.
        var imCode = 0
        NIMClient.getService(AuthService::class.java).login(LoginInfo("" + bob.uid, bob.netease_token))
            .setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) { imCode = 200 }
                override fun onFailed(code: Int) { imCode = code }
                override fun onException(exception: Throwable?) { imCode = -1 }
            })
        runUntil { imCode != 0 }
        assertEquals(200, imCode)

        // A wrong password is refused with the server's message; the right one signs in anew.
        val wrong = login("/passport/email_login", mapOf("email" to "bob@example.com", "password" to "nope"))
        assertNotEquals(1, wrong.result)
        assertEquals("wrong password", wrong.msg)
        val again = login("/passport/email_login", mapOf("email" to "bob@example.com", "password" to "bob-pass"))
        assertEquals(1, again.result)
        assertEquals("login", again.data.type)
        assertEquals(bob.uid, again.data.uid)
        assertNotEquals(bob.token, again.data.token)

        // The home list, read through the app's Net converter, holds Ann and not Bob himself.
        var users: List<UserInfo>? = null
        scopeNet {
            users = Post<List<UserInfo>>(api + "/social/recommend/hot_new") {
                param(Wire.key("tokenKey", "token"), again.data.token)
                param("page", "1")
            }.await()
        }
        runUntil { users != null }
        assertEquals(listOf(ann.uid), users!!.map { it.uid })
        assertEquals("Ann", users!![0].nickname)

        // The session of the first sign-in is over.
        var refused: Throwable? = null
        scopeNet {
            Post<List<UserInfo>>(api + "/social/recommend/hot_new") { param(Wire.key("tokenKey", "token"), bob.token) }.await()
        }.catch { refused = it }
        runUntil { refused != null }
        assertNotNull(refused)
        assertTrue(refused!!.message!!.contains("not signed in"))
    }
}
