/*
 * A test screen whose button sends the same topic-recommend request three ways, one second apart.
 * First it uses Net with the global converter, then Net with a per-request converter, then the
 * callback-based ApiClient with ChatTopicHandler. The Net calls use whatever global client getData
 * installs.
 */
package yx.glo.pala.test

import com.drake.net.utils.scopeNetLife
import app.ui.binding.TestNetBinding
import com.drake.net.NetConfig
import com.drake.net.Post
import com.loopj.android.http.RequestParams
import app.error.NetErrorHandler
import net.fenroto.HeaderInterceptor
import http.ApiClient
import client.setConverter
import client.setDebug
import client.setErrorHandler
import app.net.intercept.ParamsEncryptInterceptor
import jsonresponse.JsonDataResponseParser
import jsonresponse.JsonResponseConverter
import kotlinx.coroutines.delay
import app.log.Logger2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.net.interceptor.CustomLogInterceptor
import java.util.concurrent.TimeUnit

class TestNetActivity : BaseActivityNew<TestNetBinding>() {
    override fun initView() {
         // Each tap starts one coroutine, and scopeNetLife cancels it when the activity is
         // destroyed.
         mBinding.testButton.setOnClickListener {
             scopeNetLife {
                 val list =
                     Post<List<ChatTopicBean>>(DomainConfig.getAPIUrl("/social/topic/alRecommend")) {
                         param("page", "1")
                     }.await()
                 Logger2.log("测试net", "返回Bean:" + list?.toString())
                 // delay suspends rather than blocks, so the UI stays responsive between requests.
                 delay(1000)

                 // await throws on failure, so catching here keeps the coroutine alive and the
                 // third request still goes out.
                 try {
                     val response =
                         Post<ChatTopicResponse>(DomainConfig.getAPIUrl("/social/topic/alRecommend")) {
                             // Overrides the global converter for this request only, so the result
                             // is read into the nested ChatTopicResponse, with its code and msg.
                             converter = JsonResponseConverter()
                             param("page", "1")
                         }.await()
                     Logger2.log("测试net", "返回Response:" + response?.code)
                     Logger2.log("测试net", "返回Response:" + response?.toString())
                 } catch (e: Exception) {
                     // failures of this request are ignored
                 }
                 delay(1000)

                 val map = AppUtils.getBaseParams()
                 map!!["page"] = "1"
                 // The call returns without suspending, and the result arrives later in
                 // ChatTopicHandler. That handler parses into the data.bean.msg ChatTopicResponse,
                 // not the nested class below.
                 ApiClient.post(
                     DomainConfig.getAPIUrl("/social/topic/alRecommend"),
                     RequestParams(map),
                     ChatTopicHandler(yx.glo.pala.data.bean.msg.ChatTopicResponse::class.java)
                 )
             }
         }
    }

    override fun initListener() {
    }

    override fun getData(isRefresh: Boolean) {
        val customLogInterceptor = CustomLogInterceptor(
            NetConfig.k(),
            true
        )
        customLogInterceptor.setLevel(
            CustomLogInterceptor.Level.NONE
        )
        // The interceptors run in the order they are added, so logging sees the request after
        // headers and parameter encryption are applied.
        NetConfig.initialize("", this@TestNetActivity) {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            addInterceptor(HeaderInterceptor())
            addInterceptor(ParamsEncryptInterceptor())
            //网络log
            addInterceptor(customLogInterceptor)
            setConverter(JsonDataResponseParser())
            setErrorHandler(NetErrorHandler())
            setDebug(false)
        }
    }

    override fun createViewBinding(): TestNetBinding {
        return TestNetBinding.inflate(layoutInflater)
    }

    /**
     * Default values let kotlinx serialization accept responses that omit any of these fields.
     */
    @kotlinx.serialization.Serializable
    class ChatTopicBean(
        var title: String? = "",
        var title2: String? = "",
        var content: String? = ""
    ) : java.io.Serializable

    /**
     * data defaults to null, so a response without a data field still parses.
     */
    @kotlinx.serialization.Serializable
    class ChatTopicResponse(
        var result: Int? = 0,
        var code: Int? = 0,
        var msg: String? = "",
        var data: List<ChatTopicBean>? = null
    ) : java.io.Serializable


}
