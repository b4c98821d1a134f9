/*
 * Routes AppsFlyer deep links and keeps invite data for a later server lookup. Once
 * subscribeDeepLink registers the listener, most links post a SchemeData on the
 * start_scheme_action event, while user_invite links are saved as JSON under invite_deep.
 * saveInviteClip saves matching clipboard JSON under invite_clip. queryInviteData later sends both
 * stored strings to the server; on success it clears them and the clipboard and jumps to the
 * returned target. createInviteLink builds a OneLink invite URL, reports it to the server, and
 * answers the WebView page by calling its afSuccess JavaScript function with code 1 or -1.
 */
package yx.glo.pala.component.scheme

import android.content.Context
import android.webkit.WebView
import agora.GlobalHolder
import com.appsflyer.AppsFlyerLib
import com.appsflyer.CreateOneLinkHttpTask
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.appsflyer.share.ShareInviteHelper
import com.common.other.activity.start.SchemeData
import com.google.gson.JsonParser
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.events2.LiveDataStore
import net.HttpClient
import app.jump.JumpHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import org.json.JSONObject
import prefs.PrefsManager
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.scheme.data.ShareInviteResponse
import yx.glo.pala.data.bean.UserLoginInfo
import java.lang.ref.WeakReference

object InviteSchemeHelper {


    /**
     * Reads each field through getDeepLinkString, so a missing field arrives as an empty string
     * rather than null.
     */
    private val deepLinkListener = object : DeepLinkListener {
        override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    Logger2.log("AppsFlyerDeepLinkHelper", "Deep link found")
                    val deepLinkObj: DeepLink = deepLinkResult.deepLink
                    // Any exception thrown while logging the link ends handling for this result.
                    try {
                        Logger2.log("AppsFlyerDeepLinkHelper", "The DeepLink data is: $deepLinkObj")
                    } catch (e: Exception) {
                        Logger2.log("AppsFlyerDeepLinkHelper", "DeepLink data came back null")
                        return
                    }

                    if (deepLinkObj.isDeferred == true) {
                        Logger2.log("AppsFlyerDeepLinkHelper", "This is a deferred deep link")
                    } else {
                        Logger2.log("AppsFlyerDeepLinkHelper", "This is a direct deep link")
                    }

                    try {
                        val deepLinkValue = deepLinkObj.deepLinkValue
                        // When the standard value is null or empty, routing falls back to the
                        // custom uri_type and uri_params fields. For example, uri_type room with
                        // uri_params 12 posts SchemeData(room, 12). With no uri_type nothing is
                        // posted.
                        if (deepLinkValue.isNullOrEmpty()) {
                            val uriType = getDeepLinkString(deepLinkObj, "uri_type")
                            val uriParam = getDeepLinkString(deepLinkObj, "uri_params")
                            if (uriType.isNotEmpty()) {
                                val schemeData = SchemeData(uriType, uriParam)
                                LiveDataStore.getInstance()
                                    .getSingleEvent<SchemeData>("start_scheme_action", SchemeData::class.java)
                                    .post(schemeData)
                            }
                            return
                        }
                        // The value is read again as a string, where null becomes empty. A
                        // user_invite link is stored for queryInviteData instead of being routed.
                        val deepLinkValueValue = getDeepLinkString(deepLinkObj, "deep_link_value")
                        if ("user_invite" == deepLinkValueValue) {
                            storeDeepLinkParams(deepLinkObj)
                            return
                        }

                        // Any other value is routed with deep_link_sub1 as the parameter. For
                        // example, value profile with sub1 42 posts SchemeData(profile, 42). If
                        // the string read is empty, nothing is posted but the route is still
                        // logged.
                        val deepLinkSub1 = getDeepLinkString(deepLinkObj, "deep_link_sub1")
                        if (deepLinkValueValue.isNotEmpty()) {
                            val schemeData = SchemeData(deepLinkValueValue, deepLinkSub1)
                            LiveDataStore.getInstance()
                                .getSingleEvent<SchemeData>("start_scheme_action", SchemeData::class.java).post(schemeData)
                        }
                        Logger2.log("AppsFlyerDeepLinkHelper", "The DeepLink will route to: $deepLinkValue")
                    } catch (e: Exception) {
                        // Exceptions from reading fields or posting the event are only logged, so
                        // the listener never throws back into the SDK.
                        Logger2.log("AppsFlyerDeepLinkHelper", "There's been an error: $e")
                    }
                }

                DeepLinkResult.Status.NOT_FOUND -> {
                    Logger2.log("AppsFlyerDeepLinkHelper", "Deep link not found")
                }

                else -> {
                    // deepLinkResult.status is DeepLinkResult.Status.ERROR
                    Logger2.log(
                        "AppsFlyerDeepLinkHelper", ("There was an error getting Deep Link data: "
                                + deepLinkResult.error)
                    )
                }
            }
        }
    }

    /** AF 一件分享 1 */
    private fun generateInviteLink(
        context: Context,
        deepLinkParams: String?,
        listener: CreateOneLinkHttpTask.ResponseListener
    ) {
        // Null or empty params produce no link and no listener callback, so the caller's page
        // receives no afSuccess reply.
        if (deepLinkParams.isNullOrEmpty()) return

        try {
            // The params must parse as a JSON object. A parse failure is caught below, and again
            // no callback fires.
            val jsonObject = JsonParser.parseString(deepLinkParams).asJsonObject
            // your OneLink ID
            AppsFlyerLib.getInstance().setAppInviteOneLink("nhqk")
            val linkGenerator = ShareInviteHelper.generateInviteUrl(context)

            // your deep link parameters here
            linkGenerator.addParameter("deep_link_value", "user_invite")
            // sub1 carries the current user's uid and sub2 the optional type field. sub3 carries
            // the whole params JSON, which storeDeepLinkParams saves on the install that opens the
            // link.
            linkGenerator.addParameter(
                "deep_link_sub1",
                UserLoginInfo.getInstance().uid.toString()
            )
            if (jsonObject.has("type")) {
                linkGenerator.addParameter(
                    "deep_link_sub2", jsonObject.get("type").asString
                )
            }
            linkGenerator.addParameter("deep_link_sub3", deepLinkParams)
            linkGenerator.setChannel("user_invite")

            linkGenerator.addParameter("af_dp", "nalachat://mainactivity")
            // The result comes back through the listener, as a URL on success or as an error
            // string.
            linkGenerator.generateLink(context, listener)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the four link fields as one JSON string under invite_deep, replacing any earlier
     * value. Missing fields are stored as empty strings, and queryInviteData later sends the
     * string as the af parameter.
     */
    private fun storeDeepLinkParams(deepLinkObj: DeepLink) {
        val deepLinkValue = getDeepLinkString(deepLinkObj, "deep_link_value")
        val deepLinkSub1 = getDeepLinkString(deepLinkObj, "deep_link_sub1")
        val deepLinkSub2 = getDeepLinkString(deepLinkObj, "deep_link_sub2")
        val deepLinkSub3 = getDeepLinkString(deepLinkObj, "deep_link_sub3")

        var data = JSONObject()
        data.put("deep_link_value", deepLinkValue)
        data.put("deep_link_sub1", deepLinkSub1)
        data.put("deep_link_sub2", deepLinkSub2)
        data.put("deep_link_sub3", deepLinkSub3)
        if (data.toString().isNotEmpty()) {
            PrefsManager.getInstance().store.putString("invite_deep", data.toString())
        }
    }

    /**
     * Turns a missing or null value into an empty string, so callers test isEmpty rather than
     * null.
     */
    private fun getDeepLinkString(deepLinkObj: DeepLink, key: String): String {
        return deepLinkObj.getStringValue(key) ?: ""
    }

    /**
     * Reports the generated link, the params JSON and its optional type to the reportAfLink
     * endpoint, then tells the page the outcome. If the type cannot be parsed, the error is logged
     * and the report is still sent without a type.
     */
    private fun postAfLink(webView: WebView, url: String, deepLinkParams: String) {
        val params = AppUtils.getCommonParams()
        params["link"] = url

        try {
            val jsonObject = JsonParser.parseString(deepLinkParams).asJsonObject
            if (jsonObject.has("type")) {
                params["type"] = jsonObject.get("type").asString
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        params["json_data"] = deepLinkParams
        val url1 = DomainConfig.getAPIUrl("/inviteV2/reportAfLink")
        HttpClient.post(url1, RequestParams(params), object : JSONHttpResponseHandler<Any>(
            HttpBaseResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                // A result of 1 passes {"code":1} to afSuccess, and any other result passes
                // {"code":-1}. The JSON is placed inside single quotes as the JavaScript argument.
                if (response.result == 1) {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", 1)
                    var jsonStr = jsonObject.toString()
                    try {
                        webView.loadUrl("javascript:afSuccess('" + jsonStr + "')")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", -1)
                    var jsonStr = jsonObject.toString()
                    webView.loadUrl("javascript:afSuccess('" + jsonStr + "')")
                }
            }

            // Network or parsing failures also answer the page with code -1, so both outcomes
            // reach the page.
            override fun onFailure(throwable: Throwable?) {
                super.onFailure(throwable)
                val jsonObject = JSONObject()
                jsonObject.put("code", -1)
                var jsonStr = jsonObject.toString()
                webView.loadUrl("javascript:afSuccess('" + jsonStr + "')")
            }
        })
    }

    /** 一件分享 af json 请求服务端 记录 */
    fun createInviteLink(webView: WebView, params: String) {
        // Link generation uses the application-wide context. Both callbacks switch to the main
        // thread through MainScope before touching the WebView, because WebView methods must run
        // on the UI thread.
        val context = GlobalHolder.getContext()
        generateInviteLink(context, params, object : CreateOneLinkHttpTask.ResponseListener {
            // On success the invite URL is passed to postAfLink, and the page gets its reply only
            // after the server answers.
            override fun onResponse(inviteUrl: String) {
                MainScope().launch {
                    postAfLink(webView, inviteUrl, params)
                }
            }

            // If link generation fails, the page is answered with code -1 straight away, without
            // contacting the server.
            override fun onResponseError(error: String) {
                MainScope().launch {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", -1)
                    var jsonStr = jsonObject.toString()
                    webView.loadUrl("javascript:afSuccess('" + jsonStr + "')")
                }
            }
        })
    }

    /** onResume 储存 */
    fun saveInviteClip(inviteClip: String) {
        // Only JSON objects whose biz_type is user_invite are saved under invite_clip, replacing
        // any older value. For example, {"biz_type":"user_invite"} is kept. Other types are
        // ignored, and non-JSON text is dropped through the caught parse exception.
        if (inviteClip.isEmpty()) {
            return
        }
        try {
            val jsonObject = JsonParser.parseString(inviteClip).asJsonObject
            if (jsonObject.has("biz_type")) {
                val type = jsonObject.get("biz_type").asString
                if (type == "user_invite") {
                    PrefsManager.getInstance().store.putString("invite_clip", inviteClip)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /** 进入专场页面 */
    fun queryInviteData() {
        MainScope().launch {
            // Waits 3 seconds on the main scope before reading the stored values, so values saved
            // during that delay are included in the request.
            delay(3000)
            val inviteDeep = PrefsManager.getInstance().store.getString("invite_deep", "")
            val inviteClip = PrefsManager.getInstance().store.getString("invite_clip", "")
            // If neither value is stored, nothing is sent. Otherwise both are sent, and an unset
            // one goes out as an empty string.
            if (inviteClip.isEmpty() && inviteDeep.isEmpty()) {
                return@launch
            }

            val params = AppUtils.getCommonParams()
            params["clipboard"] = inviteClip
            params["af"] = inviteDeep

            val url = DomainConfig.getAPIUrl("/inviteV2/inviterData")
            HttpClient.post(url, RequestParams(params), object :
                JSONHttpResponseHandler<Any>(ShareInviteResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    // Only a result of 1 clears the two stored values and the clipboard. Any other
                    // reply, or a failed request, keeps them for the next call.
                    if (response.result == 1) {
                        PrefsManager.getInstance().store.putString("invite_deep", "")
                        PrefsManager.getInstance().store.putString("invite_clip", "")
                        ClipboardHelper.clearClipboard(GlobalHolder.getContext())
                        // The cast depends on the handler being built with ShareInviteResponse.
                        // When data is null the jump is skipped, but the stored values have
                        // already been cleared.
                        val data = (response as ShareInviteResponse).data
                        if (data != null) {
                            // The jump goes to whichever activity is on top of ActivityStack when
                            // the response arrives.
                            JumpHelper.jumpByKey(
                                WeakReference(ActivityStack.getCurrentActivity()),
                                data.uri_type,
                                data.uri_param
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * The private listener is registered only here, so no deep link is handled before this call.
     */
    fun subscribeDeepLink() {
        val instance = AppsFlyerLib.getInstance()
        instance.subscribeForDeepLink(deepLinkListener)
    }
}
