/*
 * Runs a live face check and then sends the captured image to the server for verification. getData
 * calls loadAccount, which needs a mid token. It then fetches a vendor driver from the mid API,
 * initialises FaceDetectionHelper with it and starts detection. The SDK callback shows the face
 * layout when the SDK reports status, posts the image through verifyImage on completion, and
 * closes the screen on listed error codes. A successful verify opens AppfaceAuthResultActivity and
 * finishes; otherwise one retry dialog either restarts detection or exits.
 */
package yx.glo.pala.common.livedetection.ui.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import agora.GlobalHolder
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.tag.NetTagNew
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.mt.faceverification.FaceCallback
import com.mt.faceverification.FaceDetectionHelper
import com.mt.faceverification.base.CommonParamsBean
import com.mt.faceverification.net.SdkTypeResponse
import jsonresponse.JsonStringResponseParser as JsonConverter
import app.ui.binding.FaceResultBinding
import app.dialogs.ConfirmDialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.Logger2
import app.login.LoginHelper
import app.urlconfig.DomainConfig
import com.mt.sdk.core.utils.common.ActivityUtils
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity
import yx.glo.pala.data.bean.http.AppfaceAuthResponse
import yx.glo.pala.utils.account.AccountHelper

class  FaceDetectionResultActivity : BaseActivityNew<FaceResultBinding>() {

    /**
     * Looked up again on each startFaceDetection call; its alpha is set to 1 on SDK status and to
     * 0 on any face error.
     */
    private var faceLayout: LinearLayout? = null

    /**
     * Filled in initParams with "en" as the default, then passed to the SDK's start call.
     */
    private var language: String? = ""

    /**
     * Kept so showRetryDialog can skip when a dialog is already showing, and so the button
     * handlers can dismiss it.
     */
    private var dialog: ConfirmDialog2? = null

    private fun loadAccount() {
        // A null or empty token closes the screen without sending any request.
        AccountHelper.getMidToken {
            if (!it.isNullOrEmpty()) {
                scopeDialog {
                    val url = DomainConfig.getMidAPIUrl("/object-storage/api/v2/biopsy_drivers/melo")
                    val response: SdkTypeResponse? = Get<SdkTypeResponse>(url) {
                        tag(NetTagNew::class.java, NetTagNew.MID)
                        converter = JsonConverter()
                    }.await()
                    if (response != null) {
                        // Any code other than 200 closes the screen. On 200 the response's driver
                        // picks the vendor, and ZOLOZ is used when data or driver is null.
                        if (response.code != 200) {
                            finish()
                        } else {
                            val c = CommonParamsBean(LoginHelper.getInstance().getImei())
                            FaceDetectionHelper.Instance
                                .initFace(c, response.data?.driver ?: FaceDetectionHelper.FaceVendor.ZOLOZ.value, DomainConfig.getDomainMid())
                            startFaceDetection()
                        }
                    }
                }.catch {
                    // Any failure in the request or in SDK init closes the screen and logs the
                    // error.
                    finish()
                    Logger2.error(it)
                }
            } else {
                finish()
            }
        }
    }

    internal fun startFaceDetection() {
        faceLayout = findViewById(R.id.face_layout) as LinearLayout?
        faceLayout?.setOnClickListener { _ ->
        }

        Logger2.debug("测试人脸", "alpha = 0F")

        FaceDetectionHelper.Instance
            .start(this, -1, language ?: "en", object : FaceCallback {
                override fun onSdkStatus(isPass: Boolean) {
                    Logger2.debug("测试人脸", "alpha = 1F")
                    // The UI change is posted to Main through lifecycleScope, so it is dropped
                    // once the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.Main) {
                        faceLayout?.alpha = 1.0f
                        mBinding.faceTips.text = AppUtils.getString(R.string.face_auth_loading)
                    }
                }

                override fun onCompleted(imgUrl: String) {
                    // verifyImage only launches the request; onFaceDone runs straight after
                    // without waiting for its result.
                    verifyImage(imgUrl)

                    Logger2.debug("测试人脸", "finish()  start-onCompleted")
                    onFaceDone()
                }

                override fun onFaceError(code: Int, msg: String) {
                    dismissLoading()

                    // This runs in GlobalScope rather than lifecycleScope, so it is not tied to
                    // the activity's lifecycle.
                    GlobalScope.launch(Dispatchers.Main){
                        Logger2.debug("测试人脸", "alpha = 0F   code:${code}")
                        faceLayout?.alpha = 0.0f
                    }

                    // Codes 601–603, 605, 606, 608 and 609 show the network toast and close; 610
                    // shows the liveness toast and closes. Any other code keeps the screen open
                    // with the layout hidden.
                    when(code){
                        601,
                        602,
                        603,
                        605,
                        606,
                        608,
                        609 -> {
                            AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                            finish()
                        }
                        610 ->{
                            AppUtils.showToast(AppUtils.getString(R.string.face_auth_live_failed))
                            finish()
                        }
                        else ->{

                        }
                    }
                    onFaceDone()
                }

            })

    }

    private fun onFaceDone(){
    }

    private fun verifyImage(imgUrl: String) {
        // scopeNetLife ties the request to the activity's lifecycle.
        scopeNetLife {
            val url = DomainConfig.getAPIUrl("/v1-1/user/realpersonverify_photo")
            val result: AppfaceAuthResponse? = Post<AppfaceAuthResponse>(url) {
                converter = JsonConverter()
                param("type", "2")
                param("verify_photo", imgUrl)
            }.await()
            // Only result == 1 counts as success. For example, result 0 or a null body shows the
            // message, if any, and offers a retry.
            if (result != null && result.result == 1) {
                val intent =
                    Intent(this@FaceDetectionResultActivity, AppfaceAuthResultActivity::class.java)
                intent.putExtra("data", result.data)
                // The result screen gets the response data with from set to "record" and fromType
                // set to 1.
                intent.putExtra("from", "record")
                intent.putExtra("fromType", 1)
                startActivity(intent)
                finish()
            } else {
                AppUtils.showToast(result?.msg)
                showRetryDialog()
            }
        }.catch {
            // A network or parse failure offers a retry without showing a toast.
            showRetryDialog()
        }
    }

    private fun showRetryDialog() {
        // Prevents showing a dialog on an activity that has already been destroyed.
        if (ActivityUtils.isActivityDestroyed(this@FaceDetectionResultActivity)) return

        // Stops a second dialog from stacking when a retry path fires again while one is still
        // open.
        if (dialog?.isShowing == true) return

        dialog = ConfirmDialog2(this@FaceDetectionResultActivity).apply {
            setMessage(AppUtils.getString(R.string.appface_verify_record_fail_result))
            // Retry dismisses the dialog and starts face detection again; exit also closes it.
            setPositiveButton(AppUtils.getString(R.string.appface_verify_record_again)) {
                // The field is assigned before show(), so it is non-null by the time a button is
                // pressed.
                dialog!!.dismiss()
                startFaceDetection()
            }
            setNegativeButton(AppUtils.getString(R.string.exit)) {
                dialog!!.dismiss()
                finish()
            }
        }

        dialog!!.show()

    }

    override fun initView() {
        (findViewById(R.id.top_title) as TextView).text = AppUtils.getString(R.string.face_auth_title_new)
        (findViewById(R.id.top_back) as RelativeLayout).visibility = View.GONE
        // Uses the global context and runs in initView, ahead of getData, which starts the loading
        // flow.
        FaceDetectionHelper.Instance.initTencent(GlobalHolder.getContext())
    }

    override fun getData(isRefresh: Boolean) {
        // Entry point of the flow; it leads on to the token check, the driver fetch and detection.
        loadAccount()
    }

    override fun initParams() {
        super.initParams()
        // Makes language non-null before startFaceDetection reads it.
        language = intent.getStringExtra("params_language") ?: "en"
    }

    override fun initListener() {

    }

    override fun createViewBinding(): FaceResultBinding {
        return FaceResultBinding.inflate(layoutInflater)
    }
}
