/*
 * Runs a face liveness check through either the ZOLOZ or the Tencent SDK, plus the related backend
 * calls for audit checks and appeals. initFace must run first, because it sets hostUrl and
 * faceMode, which every later call reads. start sends device meta info to the initialize endpoint,
 * then hands the parsed response to the SDK chosen by faceMode. When the SDK finishes,
 * getImgFromRemote fetches the result by the id from that response and delivers the base64 face
 * image. Every failure reaches FaceCallback as a numeric code through onFaceError.
 */
package com.mt.faceverification

import android.content.Context
import androidx.activity.ComponentActivity
import app.log.Logger2
import com.ap.zoloz.hummer.api.IZLZCallback
import com.ap.zoloz.hummer.api.ZLZFacade
import com.ap.zoloz.hummer.api.ZLZRequest
import com.ap.zoloz.hummer.api.ZLZResponse
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.tag.NetTagNew
import com.drake.net.utils.scope
import com.google.gson.Gson
import com.mt.faceverification.base.CommonParamsBean
import com.mt.faceverification.net.AppealResponse
import com.mt.faceverification.net.CheckResponse
import com.mt.faceverification.net.ClientConfigsBean
import com.mt.faceverification.net.SdkAvatarImgResponse
import com.mt.faceverification.net.SdkConfigResponse
import com.mt.faceverification.net.converter.GsonResponseConverter
import com.tencent.could.huiyansdk.entity.HuiYanOsAuthResult
import com.tencent.could.huiyansdk.entity.LanguageStyle
import com.tencent.could.huiyansdk.overseas.HuiYanOsApi
import com.tencent.could.huiyansdk.overseas.HuiYanOsAuthCallBack
import com.tencent.could.huiyansdk.overseas.HuiYanOsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FaceDetectionHelper private constructor(){

    private val TAG = "FaceDetection"

    companion object {
        /**
         * by lazy uses synchronized initialization by default, so every caller gets this one
         * instance; the private constructor blocks any other.
         */
        val Instance: FaceDetectionHelper by lazy {
            FaceDetectionHelper()
        }
    }

    /**
     * 活体服务商
     */
    var faceMode = FaceVendor.ZOLOZ.value
        /**
         * Only initFace changes this; until then it holds the ZOLOZ value.
         */
        private set
    private var commonParamsBean: CommonParamsBean? = null
    /**
     * Prefixed to every request path in this class; it stays empty until initFace runs.
     */
    internal var hostUrl = ""


    //region 腾讯活体
    fun initFace(commonParamsBean: CommonParamsBean,faceMode: String,hostUrl: String){
        // Each call overwrites all three fields. faceMode should equal a FaceVendor value:
        // otherwise start still sends the initialize request, but neither SDK branch runs and the
        // callback gets no result.
        this.commonParamsBean = commonParamsBean
        this.faceMode = faceMode
        this.hostUrl = hostUrl
    }

    /**
     * Only the Tencent SDK is initialized here; the ZOLOZ path needs no separate init call in this
     * class.
     */
    fun initTencent(context: Context){
        HuiYanOsApi.init(context)
    }

    /**
     * 启动活体检测
     */
    fun start(context: ComponentActivity,faceType: Int,language: String = "en",callback: FaceCallback) {
        // The whole flow runs in a coroutine scope tied to the activity, so the awaits below
        // suspend instead of blocking the UI thread.
        context.scope {

            // The meta info is read on the IO dispatcher and parsed into a JSONObject, so it nests
            // under client_params as an object rather than as a quoted string.
            val clientParams = withContext(Dispatchers.IO){
                return@withContext JSONObject(ZLZFacade.getMetaInfo(context))
            }

            // Example body: {"driver":"tencent","platform":"android","client_params":{...}}.
            val jsonObj = JSONObject().apply {
                put("driver",faceMode)
                put("platform","android")
                put("client_params",clientParams)
            }

            val response = Post<SdkConfigResponse>(hostUrl + "/object-storage/api/v2/biopsy_initializes") {
                tag(NetTagNew::class.java, NetTagNew.MID)
                converter = GsonResponseConverter()
                json(jsonObj)
            }.await()

            // Any code other than 200 in the parsed response ends the flow with 709, and no SDK is
            // launched.
            if (response.code != 200) {
                Logger2.e(TAG, "api_getSdkConfig  code:${response.code}")
                callback.onFaceError(709)
                //网络异常
                return@scope
            }


            // The same response is passed on, because its data.client_configs configures the SDK
            // and its data.id later locates the result.
            if (faceMode == FaceVendor.ZOLOZ.value){
                zLZFacadeStart(context, response, language, callback, faceType)
            }else if (faceMode == FaceVendor.TENCENT.value){
                tencentFaceStart(context, response, language, callback, faceType)
            }
        }


    }

    /**
     * 验证检测,拉取最新的状态码
     *
     * @param activity  Activity 上下文
     * @param faceType  为1时比对(compare),否则搜索(search)
     * @param callback  结果回调
     */
    fun startCheck(
        activity: ComponentActivity,
        faceType: Int,
        callback: FaceCallback
    ) {
        activity.scope {

            // A faceType of 1 sends "compare"; any other value, including 0 or negative ones,
            // sends "search".
            val jsonObj = mapOf(
                "action" to if (faceType == 1) "compare" else "search"
            )

            val response = Post<CheckResponse>(hostUrl + "/auth/api/v2/account_face_audit_checks") {

                tag(NetTagNew::class.java, NetTagNew.MID)
                converter = GsonResponseConverter()
                json(jsonObj)
            }.await()

            if (response.code != 200) {
                callback.onFaceError(709)
                //网络异常
                return@scope
            }
            // If data is null, the status is null and falls to the else branch, giving 709.
            val auditStatus = response.data?.status

            // Status mapping: 1 gives 702 with the literal "bzid"; 2 gives 701 for search and 704
            // otherwise; 3 gives 703 for both actions; 4 calls onCompleted with no image.
            when (auditStatus) {
                1 -> {
                    //异常
                    callback.onFaceError(702, "bzid")
                }
                2 -> {
                    if (response.data?.action == "search") {
                        callback.onFaceError(701) //不存在
                    } else {
                        callback.onFaceError(704) //名字不匹配
                    }
                }
                3 -> {
                    if (response.data?.action == "search") {
                        callback.onFaceError(703) //人脸重复
                    } else {
                        callback.onFaceError(703) //人脸重复
                    }
                }
                4 -> callback.onCompleted()
                else -> {
                    callback.onFaceError(709)
                }
            }

        }
    }

    //endregion

    //region zoloz
    private fun zLZFacadeStart( activity: ComponentActivity,
                                sdkConfigResult: SdkConfigResponse,
                                language: String = "en",
                                callback: FaceCallback, faceType: Int
    ) {
        val request = ZLZRequest()
        val bizConfig: MutableMap<String, Any> = HashMap()
        // The map is attached before it is filled, so the puts below land in the request's own
        // bizConfig.
        request.bizConfig = bizConfig

        request.bizConfig["zlzContext"] = activity
        request.bizConfig["zlzLocale"] = language
        request.bizConfig["chameleon_config_path"] = "face_check_res.zip"
        // The raw client_configs value goes to ZOLOZ unchanged; the Tencent path instead parses
        // the same field with Gson.
        request.zlzConfig =sdkConfigResult.data?.client_configs
        Logger2.d(TAG, "活体语言:language：${language}")

        // onCompleted counts as SDK success whatever retCode holds; the final verdict comes from
        // the backend result fetched next.
        ZLZFacade.getInstance().start(request, object : IZLZCallback {
            override fun onCompleted(response: ZLZResponse) {
                Logger2.d(TAG, "成功：活体检测  code:${response.retCode}  extInfo:${response.extInfo}")

                callback.onSdkStatus(true)
                getImgFromRemote(activity, sdkConfigResult, callback, faceType)


            }

            // An interruption reports 602 before onSdkStatus(false) and does not query the
            // backend, unlike the Tencent failure path.
            override fun onInterrupted(response: ZLZResponse) {
                callback.onFaceError(602)
                callback.onSdkStatus(false)
                Logger2.d(TAG, "失败：活体检测返回结果  code:${response.retCode}  extInfo:${response.extInfo}")
            }
        })
    }
    //endregion

    //region 统一方法获取图片
    private fun getImgFromRemote(
        activity: ComponentActivity,
        sdkConfigResult: SdkConfigResponse,
        callback: FaceCallback,
        faceType: Int
    ) {
        activity.scope {
            // The result is looked up by the id returned from the initialize call in start.
            val response = Get<SdkAvatarImgResponse>(hostUrl + "/object-storage/api/v2/biopsy_results/${sdkConfigResult.data?.id}") {
                tag(NetTagNew::class.java, NetTagNew.MID)
                converter = GsonResponseConverter()
            }.await()
            // A non-200 code reports 609; the 610 check below only runs after a 200.
            if (response.code != 200) {
                callback.onFaceError(609)
                Logger2.d(TAG, "获取人脸图片失败")
                return@scope
            }

            Logger2.d("测试人脸", "获取人脸结果接口返回200")

            // Only status 1 counts as a usable result; a missing data object or any other status
            // reports 610.
            if (response.data == null || response.data?.status != 1) {
                callback.onFaceError(610)
                return@scope
            }
            val base64Data: String? = response.data?.face_image
            // A missing face_image is delivered as an empty string, so onCompleted still fires.
            callback.onCompleted(base64Data ?: "")
        }
    }

    //endregion


    //region 腾讯
    private fun tencentFaceStart(
        context: ComponentActivity,
        sdkConfigResult: SdkConfigResponse,
        language: String = "en",
        callback: FaceCallback, faceType: Int
    ) {
        val tencentConfig = HuiYanOsConfig()
        tencentConfig.authLicense = "limited_tencent_face.license" // license文件名称
        tencentConfig.languageStyle = LanguageStyle.CUSTOMIZE_LANGUAGE
        tencentConfig.languageCode = language
        tencentConfig.isShowGuidePage = false

        val json = sdkConfigResult.data?.client_configs
        // client_configs is read as JSON for ClientConfigsBean; a null SdkToken is passed to the
        // SDK as an empty string.
        val tencentSdkConfig = Gson().fromJson(json, ClientConfigsBean::class.java)

        val sdkToken = tencentSdkConfig.SdkToken
        HuiYanOsApi.startHuiYanAuth(sdkToken ?: "", tencentConfig, object :
            HuiYanOsAuthCallBack {

            // A failure still fetches the backend result after onSdkStatus(false), so the server
            // outcome decides between onCompleted, 609 and 610; this path never reports 602.
            override fun onFail(errorCode: Int, errorMsg: String?, errorDesc: String?) {
                // 失败
                Logger2.d("测试人脸", "腾讯活体失败")


                callback.onSdkStatus(false)

                // faceType is passed along but getImgFromRemote does not read it.
                getImgFromRemote(context, sdkConfigResult, callback, faceType = faceType)
            }

            override fun onSuccess(result: HuiYanOsAuthResult?) {
                Logger2.d(TAG, "成功：腾讯活体检测  token:${result?.token}")
                // 成功
                Logger2.d("测试人脸", "腾讯活体通过")

                callback.onSdkStatus(true)

                getImgFromRemote(context, sdkConfigResult, callback, faceType = faceType)
            }
        })

    }
    //endregion

    //region 申诉提交
    /**
     * 人脸申诉
     */
    fun submitAppeal(activity: ComponentActivity, bzid: String,  callback: FaceCallback) {
        activity.scope {
            val request = HashMap<String, String>()
            // The body always sends status "4"; the record is chosen by bzid in the path.
            request["status"] = "4"
            val response = Post<AppealResponse>(hostUrl+"/auth/api/v2/account_face_compares/${bzid}") {
                tag(NetTagNew::class.java, NetTagNew.MID)
                converter = GsonResponseConverter()
                json(request)
            }.await()


            // A non-200 code and a thrown exception (caught below) both report 605, so the caller
            // cannot tell them apart.
            if (response.code != 200) {
                callback.onFaceError(605)

                Logger2.d(TAG, "人脸申诉：提交失败")
                return@scope
            }

            callback.onCompleted()
            Logger2.d(TAG, "人脸申诉：提交成功")
        }.catch {
            callback.onFaceError(605)
        }
    }

    //endregion

    enum class FaceVendor(val value: String) {
        /**
         * start compares these strings against faceMode to choose the SDK path.
         */
        ZOLOZ("zoloz"), TENCENT("tencent")
    }
}
