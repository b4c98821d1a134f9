/*
 * Starts an outgoing video call. It asks for camera and audio permission on the current activity,
 * checks with the server whether the call is allowed, and then shows either the call dialog or a
 * reply that depends on the result code. requestCallPermission is the only public entry. The
 * permission grant leads to sendVideoCallRequest. The AVChatHelper callback hands the server reply
 * to handleCheckResponse, which branches into the success or error handling. On success the dialog
 * is stored in AgoraAVChatManager along with the new call state.
 */
package yx.glo.pala.component.avchat.helper

import android.app.Activity
import android.view.View
import avchat.dialog.AvChatCallDialog
import app.call.AVChatHelper
import com.mt.http.bean.HttpBaseResponse
import com.mt.logan.LoganEngine
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import app.dialogs.ConfirmDialog2
import app.jump.JumpHelper
import loading.LoadingDialogs
import anr.report.NetworkErrorReporter
import sdk.SdkConfig
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.noble.NobleKickoutDialog
import yx.glo.pala.data.bean.http.ImCheckResponse
import yx.glo.pala.data.bean.http.VideoCallToParams
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * 视频通话请求辅助类
 * 
 * 单例模式，处理视频通话请求相关的业务逻辑
 */
class VideoCallHelper private constructor() {
    
    companion object {
        private object InstanceHolder {
            val videoCallHelper = VideoCallHelper()
        }
        
        /**
         * Read once when the companion initialises, so every caller shares one instance.
         */
        val instance: VideoCallHelper = InstanceHolder.videoCallHelper
    }
    
    /**
     * 请求通话权限
     * 
     * @param avChatType 音视频类型
     * @param touid 目标用户ID
     */
    fun requestCallPermission(avChatType: AgoraAVChatType?, touid: String?) {
        // A null type or target, or no current activity, returns with no permission prompt.
        if (avChatType == null || touid == null) return
        
        val activity = ActivityStack.getCurrentActivity() ?: return
        
        val permissions = PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO
        
        PermissionUtils().requestPermission(activity, permissions, object : PermissionResult {
            override fun onDenied(deniedPermissions: List<String>?) {
                // 权限被拒绝时不做处理
            }
            
            override fun onGranted(grantedPermissions: List<String>?) {
                // The grant always requests a video call, whatever avChatType was passed in.
                sendVideoCallRequest(activity, AgoraAVChatType.VIDEO, touid)
            }
        })
    }
    
    /**
     * 发送视频通话请求到服务器
     * 
     * @param activity Activity上下文
     * @param avChatType 音视频类型
     * @param touid 目标用户ID
     */
    private fun sendVideoCallRequest(activity: Activity, avChatType: AgoraAVChatType, touid: String) {
        val avChatHelper = AVChatHelper()
        // The callback is attached before any request, so the reply always goes to
        // handleCheckResponse with this activity and target.
        avChatHelper.callback = AVChatHelper.ResponseCallback { response ->
            handleCheckResponse(activity, touid, avChatType, response)
        }
        
        // When checkLiveAvailable(1) returns false, no check request is sent and no loading
        // dialog is shown.
        if (!JumpHelper.checkLiveAvailable(1)) {
            return
        }
        
        val loadingDialog = LoadingDialogs.show(
            activity,
            AppUtils.getString(R.string.loading1),
            false
        )
        
        // 记录日志
        val tag = "callVideoByLive--->,LiveSessionHelper--->startAudioVideo,tuid=$touid"
        LoganEngine.getInstance().insertLog("agora_video_tag", tag)
        
        val params = VideoCallToParams(tuid = touid)
        // The loading dialog is handed to AVChatHelper along with the request.
        avChatHelper.checkVideoCall(loadingDialog, params)
    }
    
    /**
     * 处理服务器返回的检查结果
     * 
     * @param activity Activity上下文
     * @param touid 目标用户ID
     * @param avChatType 音视频类型
     * @param response HTTP响应
     */
    private fun handleCheckResponse(
        activity: Activity,
        touid: String, 
        avChatType: AgoraAVChatType, 
        response: HttpBaseResponse?
    ) {
        // A null reply shows a network-failure toast and reports the check URL. Any error from the
        // report is swallowed so the method can still return.
        if (response == null) {
            AppUtils.showToast(R.string.fail_to_net)
            
            try {
                NetworkErrorReporter.reportNetworkError(DomainConfig.getAPIUrl(DomainConfig.VIDEO_CALL_CHECK), "response == null")
            } catch (e: Exception) {
                // Exception handled silently
            }
            return
        }
        
        // The cast expects the helper to deliver an ImCheckResponse; any other type throws
        // ClassCastException here.
        val imCheckResponse = response as ImCheckResponse
        
        // Success needs both result 1 and non-null data. A result of 1 without data goes to the
        // error branch and ends in a toast.
        if (imCheckResponse.result == 1 && imCheckResponse.data != null) {
            handleSuccessResponse(activity, touid, avChatType, imCheckResponse)
        } else {
            handleErrorResponse(activity, imCheckResponse)
        }
    }
    
    /**
     * 处理成功响应
     * 
     * @param activity Activity上下文
     * @param touid 目标用户ID
     * @param avChatType 音视频类型
     * @param imCheckResponse 服务器响应
     */
    private fun handleSuccessResponse(
        activity: Activity,
        touid: String,
        avChatType: AgoraAVChatType,
        imCheckResponse: ImCheckResponse
    ) {
        if (imCheckResponse.data != null) {
            val checkResponse = imCheckResponse.data
            val avChatDialog = AvChatCallDialog(activity, touid, avChatType, checkResponse)
            // The call state is set and the dialog is stored after showIfAllowed runs, whether or
            // not the dialog actually appears.
            avChatDialog.showIfAllowed()
            
            // 更新通话状态
            AgoraAVChatManager.getInstance().setCallState(AgoraAVChatState.INCOMING_VIDEO_CALLING)
            AgoraAVChatManager.getInstance().setSecondDialog(avChatDialog)
            
            // 记录日志
            val tag = "callVideoByLive--->,VideoCallToCheckOnSuccess--->AVChatCallingDialog-->show"
            LoganEngine.getInstance().insertLog("agora_video_tag", tag)
        }
    }
    
    /**
     * 处理错误响应
     * 
     * @param activity Activity上下文
     * @param imCheckResponse 服务器响应
     */
    private fun handleErrorResponse(activity: Activity, imCheckResponse: ImCheckResponse) {
        when {
            imCheckResponse.result == -5 -> {
                // 余额不足
                SdkConfig.getInstance().scaleFactor = 10
                // needCharge is the price minus the user's coins. For example, price 100 and 30
                // coins gives 70. With no data it is 0.
                val needCharge = imCheckResponse.data?.let { it.price - it.get_mycoin() } ?: 0
                JumpHelper.openAppPayDialogWithCoin("ps_av_chat_pay_guide", needCharge)
            }
            
            imCheckResponse.result == -10008 -> {
                // 需要充值
                val confirmDialog = ConfirmDialog2(activity)
                confirmDialog.setMessage(imCheckResponse.msg)
                confirmDialog.setPositiveButton(AppUtils.getString(R.string.pay)) { view ->
                    onPayClicked(confirmDialog, view)
                }
                confirmDialog.setNegativeButton(AppUtils.getString(R.string.cancel)) { view ->
                    onCancelClicked(confirmDialog, view)
                }
                confirmDialog.show()
            }
            
            imCheckResponse.result == -10013 -> {
                // 显示通用错误提示
                val confirmDialog = ConfirmDialog2(activity)
                confirmDialog.setMessage(imCheckResponse.msg)
                confirmDialog.setPositiveButton(AppUtils.getString(R.string.iknow)) { view ->
                    onIknowClicked(confirmDialog, view)
                }
                confirmDialog.show()
            }
            
            // Result 23 shows nothing at all.
            imCheckResponse.result == 23 -> {
                // 不做提示
            }
            
            imCheckResponse.result == -5009 -> {
                // 贵族弹窗提示
                NobleKickoutDialog(activity).show()
            }
            
            else -> {
                // 显示其它错误提示
                AppUtils.showToast(imCheckResponse.msg)
            }
        }
    }
    
    /**
     * 充值按钮回调
     */
    private fun onPayClicked(dialog: ConfirmDialog2, view: View) {
        // The confirm dialog is dismissed before the pay dialog opens, so the two are never shown
        // together.
        dialog.dismiss()
        JumpHelper.openPayDialog()
    }
    
    /**
     * 取消按钮回调
     */
    private fun onCancelClicked(dialog: ConfirmDialog2, view: View) {
        dialog.dismiss()
    }
    
    /**
     * 我知道了按钮回调
     */
    private fun onIknowClicked(dialog: ConfirmDialog2, view: View) {
        dialog.dismiss()
    }
}
