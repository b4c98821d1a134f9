/*
 * Adds shared parameters to outgoing OkHttp requests and, when encryption mode is on, sends form
 * POST bodies as AES-encrypted hex and decrypts hex response bodies the same way. intercept reads
 * the request's NetTagNew tag to pick a path. MID requests pass through untouched. SELF and
 * SELF_NO_ENCRYPT requests get their URL from AnalyticsUtils.signUrl, then GET requests get extra
 * query parameters and POST form or multipart bodies get extra fields. addDynamicParams is the
 * shared step: it writes timestamp, user credentials and signer output into a sorted TreeMap that
 * each path then serializes. Device and locale fields from buildCommonParams are added only on the
 * form POST path.
 */
package app.net.intercept

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.drake.net.tag.NetTagNew
import com.mt.AppsflyerReportorImp
import com.mt.ReportSdk
import com.mt.common.protocols.protoConstants
import com.mt.http.util.AesUtil
import com.mt.http.util.Hex
import config.AnalyticsUtils
import http.ApiClient
import java.nio.charset.Charset
import java.util.TreeMap
import app.login.LoginHelper
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import om.RequestSigner
import app.prefs.ImCredentialStore
import app.storage.SettingKeys
import agora.GlobalHolder
import agora.LanguageManager
import app.util.DeviceUtils
import app.util.NetworkStatus
import app.util.SimInfo
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.data.bean.UserLoginInfo

class ParamsEncryptInterceptor : Interceptor {
    private var lastUrl: HttpUrl? = null

    // 控制标志
    private var signEnabled = true
    /**
     * Together with signEnabled, these flags default to true. timestampEnabled and
     * userParamsEnabled gate parts of addDynamicParams, and encryptEnabled gates all request
     * rewriting in intercept.
     */
    private var timestampEnabled = true
    private var userParamsEnabled = true
    private var encryptEnabled = true
    /**
     * Read once when the interceptor is built, so a later change in AnalyticsUtils is not seen by
     * this instance; only the value 1 turns on encryption in intercept.
     */
    private val encryptMode: Int = AnalyticsUtils.getEncryptMode()

    /**
     * GET 请求处理（参数签名）
     * @param request
     * @return
     */
    private fun signGetRequest(request: Request): Request {
        val url = request.url
        val builder = url.newBuilder()
        //原有参数（排序）
        val params = TreeMap<String, String>()
        // Only the first value of a repeated query name goes into the map, e.g. ?a=1&a=2 yields
        // a=1, while the URL itself keeps both.
        val names = url.queryParameterNames
        for (name in names) {
            params[name] = url.queryParameterValues(name).firstOrNull() ?: ""
        }

        // 调用业务组装方法，添加公共参数
        val newParams = addDynamicParams(params)

        // The map handed to addDynamicParams already holds the original query values, so the added
        // parameters are computed with them present.
        requireNonNull(newParams, "newParams==null")
        //只追加原有参数中没有的新参数
        newParams.entries.forEach { (key, value) ->
            if (names.contains(key)) {
                // Existing query names win: a key the URL already has is skipped, so the value
                // sent in the URL stays as it was.
                return@forEach
            }
            // Added as already encoded, so the percent-escapes produced by encodeParam are kept
            // rather than escaped a second time.
            builder.addEncodedQueryParameter(key, encodeParam(value))
        }

        val newUrl = builder.build()
        return request.newBuilder()
            .url(newUrl)
            .build()
    }


    fun encodeParam(value: String?): String {
        // Uri.encode leaves characters such as ( ) ! ' * unescaped; fixUriEncoding then rewrites
        // them, e.g. "a(b)" becomes "a%28b%29".
        return fixUriEncoding(Uri.encode(value))
    }

    private fun fixUriEncoding(uri: String): String {
        // Each replace runs on the result of the previous one, in order. A literal + becomes %20,
        // and %7E is turned back into a plain tilde.
        return uri
            .replace("\\+".toRegex(), "%20") // 修复空格编码

            .replace("\\*".toRegex(), "%2A")   // 修复星号编码（重要！）

            .replace("%7E".toRegex(), "~")       // 还原波浪号

            .replace("\\!".toRegex(), "%21")   // 编码感叹号

            .replace("\\(".toRegex(), "%28")   // 编码左括号

            .replace("\\)".toRegex(), "%29")   // 编码右括号

            .replace("\\'".toRegex(), "%27")   // 编码单引号

            .replace("\\[".toRegex(), "%5B")   // 编码左方括号

            .replace("\\]".toRegex(), "%5D")   // 编码右方括号

    }

    /**
     * POST 请求处理
     * @param request
     * @return
     */
    private fun signRequest(request: Request, encryptFlag: Boolean): Request {
        val body: RequestBody? = request.body

        // Only FormBody and MultipartBody are rewritten. A POST with any other body, or with no
        // body, is returned unchanged and gets no added parameters.
        return when {
            body is FormBody -> signFormRequest(
                request,
                body,
                encryptFlag
            ) // form-data 请求
            body is MultipartBody -> signMultipartRequest(
                request,
                body
            ) // multipart 请求
            else -> request
        }
    }

    /**
     * 签名带param参数的请求
     * @param request Request
     * @param originalBody MultipartBody
     * @return Request
     */
    private fun signMultipartRequest(request: Request, originalBody: MultipartBody): Request {
        // The rebuilt body is always multipart/form-data, whatever subtype the original had.
        val newMultipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val parts = originalBody.parts
        // Starts from an empty map, so unlike the form path the dynamic parameters are computed
        // without the existing parts and with no device fields from buildCommonParams.
        val signMap = addDynamicParams(TreeMap())
        for (part in parts) {
            newMultipartBuilder.addPart(part)
        }
        // Appended after the copied parts without checking names, so a part with the same name can
        // appear twice.
        for ((key, value) in signMap) {
            newMultipartBuilder.addFormDataPart(key, value)
        }
        // The new body is always sent with POST and is never encrypted, even when encryption mode
        // is on.
        return request.newBuilder()
            .post(newMultipartBuilder.build())
            .build()
    }

    /**
     * 签名带param参数的请求
     * @param request 请求对象
     * @param originalBody FormBody 4 formRequest
     * @param encryptFlag 是否需要加密
     * @return 新的请求对象
     */
    private fun signFormRequest(
        request: Request,
        originalBody: FormBody,
        encryptFlag: Boolean
    ): Request {
        // 从FormBody中构建一个Map，里面有原有的参数表单数据
        val params = TreeMap<String, String>()
        // TreeMap keeps fields sorted by name; a repeated form name keeps only its last value.
        for (i in 0 until originalBody.size) {
            params[originalBody.name(i)] = originalBody.value(i)
        }
        // Common device fields overwrite any form field with the same name.
        params.putAll(buildCommonParams())

        // 调用业务的签名方法，给我们新的参数（原有参数+新参数）
        val signMap: TreeMap<String, String> = addDynamicParams(params)
        requireNonNull(signMap, "newParams==null")
        return if (encryptFlag) {
            // --- 业务加密方式 开始 ---
            val newParams: Map<String, String> = signMap
                .mapKeys { encodeParam(it.key) }
                .mapValues { encodeParam(it.value) }
            // Pairs are joined in TreeMap key order, e.g. {b="x y", a="1"} gives "a=1&b=x%20y".
            val params = newParams.entries.joinToString("&") {
                it.key + "=" + it.value
            }
            // The query-style string is AES-encrypted with the key and IV from ApiClient, and the
            // result is sent as hex text.
            val encrypt = AesUtil.doEncriptySameWithPhp(
                ApiClient.getApiSecrityKey(),
                ApiClient.getApiSecrityIV(),
                params
            )
            val hex = Hex.hex(encrypt)
            // This body replaces the form entirely, so the server receives no form fields, only
            // the hex text with type application/x-stream.
            val requestBody = RequestBody.create(
                "application/x-stream".toMediaTypeOrNull(), hex.toByteArray()
            )
            val newRequest = request.newBuilder()
                .post(requestBody)
                .build()
            newRequest
        } else {
            // 把新的参数（原有参数+新参数），放到新的FormBody中
            val builder = FormBody.Builder()
            // Without encryption, the merged and sorted map becomes a plain form body.
            // FormBody.Builder encodes names and values itself, so encodeParam is not used here.
            for ((key, value) in signMap) {
                builder.add(key, value)
            }

            // 生成新的Request
            val newRequest = request.newBuilder()
                .post(builder.build())
                .build()
            newRequest
        }
    }

    /**
     * Throws NullPointerException carrying the message when the value is null; otherwise returns
     * it unchanged.
     */
    private fun <T> requireNonNull(t: T?, message: String): T {
        if (t == null) {
            throw NullPointerException(message)
        }
        return t
    }

    /**
     * 业务加密方式
     * @param response 原始响应
     * @return 新的响应对象
     */
    private fun decryptResponse(response: Response): Response {
        val responseBody = response.body ?: return response
        val source = responseBody.source()
        // Asks the source to load the whole body into its buffer so it can be read in one piece.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        val contentType = responseBody.contentType()
        // Uses the charset from Content-Type when one is present, otherwise UTF-8.
        val charset = contentType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
        // Reading from a clone leaves the original buffer intact, so when decryption fails the
        // untouched response can still be returned and read by the caller.
        val bufferClone = buffer.clone()
        val bodyString = bufferClone.readString(charset)
        try {
            val encryptStr = bodyString
            // The body text is treated as hex, turned back into bytes and AES-decrypted with the
            // same key and IV used for requests.
            val resp = AesUtil.decryptStringSameWithPhp(
                ApiClient.getApiSecrityKey(),
                ApiClient.getApiSecrityIV(),
                Hex.fromHex(encryptStr)
            )
            // A null decryption result throws at resp!!. The catch below then returns the original
            // response, as it does for any hex or cipher error.
            return response.newBuilder()
                .body(resp!!.toResponseBody("application/x-stream".toMediaTypeOrNull()))
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return response
    }


    /**
     * 业务签名（添加公共参数）
     * @param dynamicMap
     * @return
     */
    fun addDynamicParams(dynamicMap: TreeMap<String, String>): TreeMap<String, String> {
        // 1. 添加基础动态参数
        if (isTimestampEnabled()) {
            // Overwrites any _timestamp the caller already put in the map.
            dynamicMap["_timestamp"] = System.currentTimeMillis().toString()
        }

        // 2. 添加用户相关参数
        if (isUserParamsEnabled()) {
            // A uid of 0 or less is treated as absent, and no uid is added.
            val uid = UserLoginInfo.getInstance().uid.takeIf { it > 0 }?.let { Integer.valueOf(it) }
            if (uid != null) {
                dynamicMap[SettingKeys.KEY_UID] = uid.toString()
            }
            // Token and IM token are added only when non-null and not blank; otherwise any value
            // already in the map under those keys is left as is.
            UserLoginInfo.getInstance().token?.takeIf { it.isNotBlank() }?.let {
                dynamicMap[SettingKeys.KEY_TOKEN] = it
            }
            ImCredentialStore.getImToken()?.takeIf { it.isNotBlank() }?.let {
                dynamicMap[SettingKeys.KEY_IM_TOKEN] = it
            }
        }

        // 3. 添加业务自定义参数
        if (signEnabled) {
            // Runs last, so the signer sees every entry added above plus the caller's originals.
            // The same map instance is mutated and returned to the caller.
            RequestSigner.getInstance().addSignParams(dynamicMap)
        }

        return dynamicMap
    }

    private fun buildCommonParams(): HashMap<String, String> {
        val commonParams = HashMap<String, String>()
        // A missing offset or ad id becomes an empty string, so these keys are always present.
        commonParams["tzone"] = DeviceUtils.getGmtOffset() ?: ""
        commonParams["time_zone_id"] = DeviceUtils.getTimeZoneId()
        commonParams["gaid"] = DeviceUtils.getGoogleAdId(GlobalHolder.getContext()) ?: ""
        commonParams["os_ver"] = Build.VERSION.RELEASE
        commonParams["os_sdk"] = Build.VERSION.SDK_INT.toString()
        commonParams["android_id"] = DeviceUtils.getAndroidId(GlobalHolder.getContext())
        commonParams["pixel_w"] = DeviceUtils.getScreenWidth(GlobalHolder.getContext()).toString()
        commonParams["pixel_h"] = DeviceUtils.getScreenHeight(GlobalHolder.getContext()).toString()
        commonParams["is_sim_cn"] = if (SimInfo.isSimCn()) "1" else "0"
        commonParams["sim_network_operator"] = SimInfo.getNetworkOperator()

        // VPN and proxy flags are sent only when the network probe switch is on; each is "1" or
        // "0".
        if (AnalyticsUtils.isNetworkProbeEnabled()) {
            commonParams["params_is_vpn"] =
                if (NetworkStatus.getInstance().isVpnNetwork(GlobalHolder.getContext())) "1" else "0"
            commonParams["params_is_wifi_proxy"] =
                if (NetworkStatus.getInstance().isProxyEnabled(GlobalHolder.getContext())) "1" else "0"
        }

        commonParams[SettingKeys.KEY_PLATFORM] = "android"
        commonParams[SettingKeys.KEY_CHANNEL] = "nalachat" //代表渠道。
        commonParams[SettingKeys.KEY_VERSION_CODE] = LoginHelper.getInstance().versionCode.toString()

        commonParams[SettingKeys.KEY_DEVICE_ID] =  LoginHelper.getInstance().deviceId
        commonParams[SettingKeys.KEY_DEVICE_INFO] =
            LoginHelper.getInstance().deviceSerial + " " + LoginHelper.getInstance().deviceModel + " " + LoginHelper.getInstance().advertisingId

        var country = LanguageManager.getInstance().country
        var appLanguage =
            LanguageManager.getInstance().systemLanguage
        // An empty system language falls back to "en".
        if (appLanguage.isEmpty()) appLanguage = "en"
        commonParams[SettingKeys.KEY_LANGUAGE] = appLanguage // 系统语言码
        commonParams[SettingKeys.KEY_COUNTRY] = country // 国家

        var imei = LoginHelper.getInstance().imei
        var mac2 = LoginHelper.getInstance().macAddress2
        // IMEI and MAC are sent only as a pair: if either is empty, neither key is added.
        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(mac2)) {
            commonParams["imei"] = imei
            commonParams["macaddress"] = mac2
        }

        commonParams["lang"] = LanguageManager.getInstance().languageTag

        commonParams[SettingKeys.KEY_SHUMEI_DEVICE_ID] =
            LoveClubApplication.getApplication().getShuMeiDeviceId()

        // Added only when a reporter of that class is registered and its id is non-null.
        ReportSdk.getShared().get(AppsflyerReportorImp::class.java)?.appsFlyerId?.let {
            commonParams["flyer_device_id"] = it
        }

        // Unlike gaid above, adid is left out entirely when the ad id is null or blank.
        DeviceUtils.getGoogleAdId(GlobalHolder.getContext())?.let { id ->
            id.takeIf { it.isNotBlank() }?.let {
                commonParams["adid"] = it
            }
        }
        commonParams[protoConstants.PARAM_BUVID] = ApiClient.loadBuvid()
        return commonParams
    }

    fun isUserParamsEnabled(): Boolean {
        return userParamsEnabled
    }


    private fun stripQuery(url: String): String {
        return if (url.contains("?")) {
            url.substringBefore("?")
        } else url
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var chainRequest = chain.request()
        val chainUrl = chainRequest.url
        // Requests without a NetTagNew tag are treated as SELF.
        var netTagNew =
            chainRequest.tag(NetTagNew::class.java) ?: NetTagNew.SELF

        // Encryption applies only when encryptMode is 1 and the request is not tagged
        // SELF_NO_ENCRYPT.
        var isEncrypt: Boolean = encryptMode == 1
        if (isEncrypt && netTagNew == NetTagNew.SELF_NO_ENCRYPT) {
            isEncrypt = false
        }

        return when (netTagNew) {
            NetTagNew.SELF, NetTagNew.SELF_NO_ENCRYPT -> {
                val signedUrl = AnalyticsUtils.signUrl(chainUrl, isEncrypt)
                // The request is rebuilt only when signUrl returns a different URL.
                if (signedUrl != chainUrl) {
                    chainRequest = chainRequest.newBuilder().url(signedUrl).build()
                }

                // When this flag is off no parameters are added, but the response is still
                // decrypted if isEncrypt is true.
                if (isEncryptEnabled()) {
                    // Methods other than GET and POST pass through without added parameters. GET
                    // parameters go into the URL in plain form even in encryption mode.
                    when (chainRequest.method) {
                        "GET" -> {
                            lastUrl = stripQuery(chainRequest.url.toString()).toHttpUrlOrNull()
                            chainRequest =
                                signGetRequest(chainRequest)
                        }
                        "POST" -> {
                            lastUrl = chainRequest.url
                            chainRequest = signRequest(chainRequest, isEncrypt)
                        }
                    }
                }

                // 执行请求
                val response = chain.proceed(chainRequest)

                // 加密模式下解密响应
                if (isEncrypt) decryptResponse(response) else response
            }
            // MID requests skip URL signing, added parameters and decryption entirely.
            NetTagNew.MID -> {
                chain.proceed(chainRequest)
            }
        }
    }

    fun isEncryptEnabled(): Boolean {
        return encryptEnabled
    }

    fun isTimestampEnabled(): Boolean {
        return timestampEnabled
    }
}
