/*
 * Turns an incoming mission notification into an on-screen invite and then handles the user's
 * answer. The notification flows from onMissionReceived to fetchMissionInfo, which asks the server
 * for mission details, and then on the main thread to dispatchMissionDialog, which picks a dialog
 * by the logged-in user's sex and shows it on the top activity if canShowDialog allows. The answer
 * flows from replyMission to postMissionReply; an accepted mission then goes through
 * checkAvChatAvailable and onAskRealtimeResponse before the call page opens. The one shared
 * instance keeps three dialog references. Dismiss listeners and the public dismiss and reset
 * methods clear these references, and each listener also asks DialogManager2 to show its next
 * queued dialog.
 */
package yx.glo.pala.thirds.av.old.mission

import android.app.Activity
import android.content.DialogInterface
import app.call.AVChatHelper
import app.dialogs.ConfirmDialog2
import app.jump.JumpHelper
import app.urlconfig.DomainConfig
import app.util.AppUtils
import avchat.dialog.AvChatInviteBaseDialog
import avchat.dialog.GirlInviteDialog
import app.log.Logger2
import call.analytics.CallTimestamps
import com.common.other.activity.start.StartActivity
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.BaseDialog
import game.luck.GameHandlerProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import loading.DelayedLoadingDialog
import loading.LoadingDialogs
import maledialog.MissionAcceptDialog
import mission.dialog.MissionDiscoverDialog
import mission.dialog.MissionInviteDialog
import mission.dialog.MissionRingDialog
import anr.report.NetworkErrorReporter
import net.HttpClient
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.avchat.AgoraAVChatActivity
import yx.glo.pala.component.avchat.dialog.view.MissionRefuseType
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthActivity
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity
import yx.glo.pala.component.dialog.manager.DialogManager2
import yx.glo.pala.component.find.activity.SearchUserActivity
import yx.glo.pala.component.game.ui.GameProcessWebActivity
import yx.glo.pala.component.msg.cupid.CupidActivity
import yx.glo.pala.component.msg.newmsg.activity.WantToKnowActivity
import yx.glo.pala.component.my.activity.EditUserActivity
import app.pala.component.newpay.AppPayNewActivity
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.LiveOnActivity
import yx.glo.pala.component.web.activity.CacheRoundWebViewDialogActivity
import yx.glo.pala.component.web.activity.H5WebViewActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.ImCheckResponse
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.data.bean.http.VideoCallToParams
import yx.glo.pala.data.bean.http.match.MatchAskResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.nim.business.session.activity.P2PMessageActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatLauncher
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.data.bean.http.MissionGetResponse.MissionUserInfo

/**
 * 约聊分发控制类，持有约聊相关的弹窗。
 */
class MissionDispatcher private constructor() {

    /**
     * The lazy delegate uses its default synchronized mode, so the first access from any thread
     * creates the single instance and every later access returns that same object.
     */
    companion object {
        private const val TAG = "VideoMissionDispatch"

        private val instanceHolder = lazy { MissionDispatcher() }
        val instance: MissionDispatcher
            get() = instanceHolder.value

    }

    /**
     * 当前展示的约聊弹窗。
     */
    private var activeDialog: BaseDialog? = null


    /**
     * 女生约聊弹窗。
     */
    private var femaleDialog: AvChatInviteBaseDialog? = null

    /**
     * 男生约聊弹窗。
     */
    private var maleDialog: MissionRingDialog? = null

    /**
     * 显示男生弹窗
     */
    private fun showMaleDialog(activity: Activity, data: MissionUserInfo) {
        // Any dialog already on screen is closed first. Its own dismiss listener then calls
        // clearDialogRef with the old dialog, and the identity checks there keep it from clearing
        // the references assigned just below.
        activeDialog?.dismiss()

        // Only page_type 2 selects MissionInviteDialog; every other value, such as 0 or 1, gets
        // MissionAcceptDialog. Both are stored in the maleDialog field, which is typed
        // MissionRingDialog.
        val dialog = if (data.page_type == 2) {
            MissionInviteDialog(activity, data)
        } else {
            MissionAcceptDialog(activity, data)
        }
        this.maleDialog = dialog
        activeDialog = dialog

        // When the dialog closes, its references are dropped first, and then the dialog manager is
        // allowed to show whatever it has queued.
        dialog.setOnDismissListener { clearDialogRef(it)
            DialogManager2.instance.showNextDialog() }
        dialog.show()
        Logger2.log(TAG, "显示男生约聊弹窗 - missionId(${data.id})")

    }

    /**
     * 显示女生弹窗
     */
    private fun showFemaleDialog(activity: Activity, data: MissionUserInfo) {
        activeDialog?.dismiss()

        // The female path ignores page_type and always uses GirlInviteDialog.
        val dialog = GirlInviteDialog(activity, data)
        this.femaleDialog = dialog
        activeDialog = dialog

        dialog.setOnDismissListener { clearDialogRef(it)
            DialogManager2.instance.showNextDialog() }
        dialog.show()
        Logger2.log(TAG, "显示女生约聊弹窗 - missionId(${data.id})")
    }


    /**
     * 清除已关闭弹窗的引用.
     */
    private fun clearDialogRef(dialog: DialogInterface?) {
        // Identity (===) comparisons mean a dialog that closes late only clears the fields that
        // still point to it, never a newer dialog stored in the same field.
        if (activeDialog === dialog) {
            activeDialog = null
        }
        if (femaleDialog === dialog) {
            femaleDialog= null
        }
        if (maleDialog === dialog) {
            maleDialog = null
        }
    }

    /**
     * 判断是否展示约聊弹窗
     */
    private fun isDialogShowing(): Boolean {
        // Only the male and female fields are checked, and only while their dialogs are actually
        // showing. A reference kept after a dialog closes does not block a new mission.
        return femaleDialog?.isShowing == true || maleDialog?.isShowing == true
    }

    /**
     * 判断是否在房间内部
     */
    private fun isInLiveRoom(): Boolean {
        // Counts as "in room" when LiveOnActivity is on top or when LiveRoomManager reports
        // isMuted. The result is sent to the server as the inroom flag, "1" or "0".
        return ActivityStack.getCurrentActivity() is LiveOnActivity || LiveRoomManager.getInstance()
            .isMuted
    }


    /**
     * 获得Mission实体
     */
    private fun fetchMissionInfo(missionData: Mission2MatchData) {
        val params = AppUtils.getCommonParams()
        params.put("id", missionData.missionId)
        params.put("inroom", if (isInLiveRoom()) "1" else "0")
        val url = DomainConfig.getAPIUrl("/social/supei/get")
        val requestParams = RequestParams(params)

        HttpClient.post(
            url,
            requestParams,
            object : JSONHttpResponseHandler<Any>(MissionGetResponse::class.java) {
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    Logger2.log(TAG, "获取约聊信息失败${e.message}")
                }

                // Only result 1 counts as success. In that case the show timestamp is recorded
                // even when the response carries no data, and a null data field ends the flow
                // without a log.
                override fun onSuccess(data: HttpBaseResponse) {
                    if (data.result == 1) {
                        CallTimestamps.instance.boyShowMissionDialogTs =
                            System.currentTimeMillis()

                        (data as MissionGetResponse).data?.let {
                            // MainScope dispatches on the main thread, so the dialog is built
                            // there whatever thread delivers the HTTP callback. Each success
                            // creates a new scope that is never cancelled.
                            MainScope().launch { dispatchMissionDialog(it) }
                        }
                    } else {
                        Logger2.log(TAG, "获取约聊信息失败${data.msg}")
                    }
                }
            })
    }

    /**
     * 是否当前可以展示弹窗
     */
    private fun canShowDialog(activity: Activity?): Boolean {
        // A fixed set of screens always blocks the dialog: profile editing, face authentication,
        // start, matching, calls, search and the game web page. A missing, finishing or destroyed
        // activity blocks it as well.
        if (activity == null || activity.isDestroyed || activity.isFinishing
            || activity is EditUserActivity
            || activity is AppfaceAuthResultActivity
            || activity is AppfaceAuthActivity
            || activity is StartActivity
            || activity is MissionMatchActivity
            || activity is AgoraAVChatActivity
            || activity is SearchUserActivity || activity is GameProcessWebActivity
        ) {
            return false
        }

        // The remaining rules depend on the server-sent match_dialog_ignore list, and each key
        // turns on one rule. A null list matches no key. Any exception thrown while reading the
        // config returns true, so failures allow the dialog.
        return try {
            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("im") == true
                && activity is P2PMessageActivity
            ) {
                return false
            }
            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("cupid_list") == true
                && activity is CupidActivity
            ) {
                return false
            }

            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("want_know_list") == true
                && activity is WantToKnowActivity
            ) {
                return false
            }
            // The "pay" rule looks through the whole activity stack, not just the top screen,
            // matching the payment activity by the string form of its KClass.
            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("pay") == true
                && ActivityStack.findActivityByClassName(AppPayNewActivity::class.toString()) != null
            ) {
                return false
            }

            // The "game_h5" rule blocks only when a web activity somewhere in the stack entered
            // with a game home path. For example, an enterUrl of "/game/center/home?x=1" blocks
            // the dialog, while "/help/game/home" does not, because startsWith is used.
            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("game_h5") == true && (
                        ActivityStack.findActivityByClassName(CacheRoundWebViewDialogActivity::class.toString()) != null
                                || ActivityStack.findActivityByClassName(H5WebViewActivity::class.toString()) != null)
            ) {
                ActivityStack.getActivityStack().forEach {
                    val currActivity = it.get()
                    if (currActivity is H5WebViewActivity || currActivity is CacheRoundWebViewDialogActivity) {
                        val webActivity = currActivity as BaseActivity
                        val url = when (webActivity) {
                            is H5WebViewActivity -> {
                                webActivity.enterUrl
                            }
                            is CacheRoundWebViewDialogActivity -> {
                                webActivity.enterUrl
                            }
                            else -> {
                                ""
                            }
                        }
                        if (url.startsWith("/game/home") || url.startsWith("/game/center/home")) {
                            return false
                        }
                    }
                }
            }

            // The "game_dialog" rule blocks only on the live room and the chat screen, and only
            // while the game provider reports that games are enabled.
            if (AppConfigManager.getInstance().initSyncBean.match_dialog_ignore?.contains("game_dialog") == true) {
                when (activity) {
                    is LiveOnActivity -> {
                        if (GameHandlerProvider.instance.provider.isGameEnabled) {
                            return false
                        }
                    }
                    is P2PMessageActivity -> {
                        if (GameHandlerProvider.instance.provider.isGameEnabled) {
                            return false
                        }
                    }
                }
            }
            // Returned when no rule matched.
            true
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Looks up the top activity again when the fetch returns, because the screen may have changed
     * while the request was in flight. Sex 2 gets the female dialog, and any other value gets the
     * male dialog.
     */
    private fun dispatchMissionDialog(data : MissionUserInfo ){
        var activity = ActivityStack.getCurrentActivity()
        if (!canShowDialog(activity)) {
            activity = null
        }
            if (activity != null) {
                if (UserLoginInfo.getInstance().sex == 2) {
                    showFemaleDialog(activity, data)
                } else {
                    showMaleDialog(activity, data)
                }
                Logger2.log(TAG, "已触发弹窗显示逻辑 - missionId(${data.id})")
            } else {
                Logger2.log(TAG, "当前activity无效，不显示约聊弹窗 - missionId(${data.id})")
            }

    }


    /**
     * 收到218消息时，拉取约聊信息并分发弹窗。
     */
    fun onMissionReceived(missionData: Mission2MatchData) {
        // The receive timestamp is recorded before any gate, so it is set even for missions that
        // are then dropped.
        CallTimestamps.instance.boyGetMissionTs = System.currentTimeMillis()
        Logger2.log(TAG, "收到218消息，开始处理约聊分发-missionId(${missionData.missionId})--bizid (${missionData.bizid})")
        if (!UserLoginInfo.getInstance().isLogin) {
            Logger2.log(TAG, "没有登陆，不处理此次约聊分发missionId(${missionData.missionId})--bizid (${missionData.bizid})")
            return
        }
        // An active call drops the mission without writing a log.
        if (AgoraAVChatManager.getInstance().isCallActive) {
            // 通话状态下禁止弹窗
            return
        }

        // This only covers dialogs already on screen. Two notifications arriving close together
        // can both pass here, and the later fetch then replaces the earlier dialog through the
        // dismiss of activeDialog.
        if (isDialogShowing()) {
            Logger2.log(TAG, "当前正在展示约聊弹窗，不处理此次约聊分发missionId(${missionData.missionId})--bizid (${missionData.bizid})")
            return
        }

        fetchMissionInfo(missionData)
    }

    /**
     * 处理约聊弹窗的操作结果，并上报。
     */
    fun replyMission(callType: MissionRefuseType, data: MissionUserInfo) {
        // If the availability check with argument 5 fails, nothing is posted at all, including the
        // refuse_match report below.
        if (!JumpHelper.checkLiveAvailable(5)) {
            return
        }

        // The outcomes map to requests as follows: REFUSE posts a refusal with type 0, ACCEPT
        // posts an apply, JUMP posts a refusal with type 1, and ERROR posts no reply.
        when (callType) {
            MissionRefuseType.REFUSE -> {
                postMissionReply(false, data, 0)
            }

            MissionRefuseType.ACCEPT -> {   // 点击接听
                Logger2.log("测试1v1重构", "邀约-点击接听")
                postMissionReply(true, data, 0)
            }

            MissionRefuseType.JUMP -> {
                postMissionReply(false, data, 1)
            }

            // 约聊异常，不进行接听操作
            MissionRefuseType.ERROR -> {

            }

        }

        // Every outcome that passes the gate is reported here, including ERROR. ERROR posts
        // nothing above, so when the reply and check handlers call replyMission(ERROR), it ends
        // after this report without looping.
        sendRefuseMatch(callType, data)
    }

    /**
     * 请求音视频状态检测
     */
    private fun checkAvChatAvailable(avChatType: AgoraAVChatType, data: MissionUserInfo) {
        Logger2.log("测试1v1重构", "开始调用检测接口")
        // A live activity is needed to host the loading dialog. Without one, the accepted mission
        // stops here with no error report.
        val currentActivity = ActivityStack.getCurrentActivity()
        if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }

        val avChatHelper = AVChatHelper()
        // The check result is sent to onAskRealtimeResponse together with the mission and this
        // dispatcher.
        avChatHelper.setCallback { response ->
            onAskRealtimeResponse(data, this, avChatType, response)
        }

        val dialog: DelayedLoadingDialog = LoadingDialogs.showLoading(
            currentActivity,
            AppUtils.getString(R.string.loading1),
            false
        )
        // The loading dialog is handed to the helper together with the callee uid, bizid,
        // from_type and income_type.
        avChatHelper.checkVideoCall(
            dialog, VideoCallToParams(
                data.uid,
                data.bizid,
                data.from_type,
                income_type = data.income_type
            )
        )
    }

    /**
     * 提交约聊接听或拒绝
     */
    private fun postMissionReply(accept: Boolean, data: MissionUserInfo, type: Int) {
        // The mission id is always sent. The type value is added only to refusals, where 0 means a
        // plain refusal and 1 means a jump.
        val params = AppUtils.getCommonParams()
        params.put("id", data.id.toString())
        val url = if (accept) {
            DomainConfig.getAPIUrl("/social/supei/apply")
        } else {
            params.put("type", type.toString())
            DomainConfig.getAPIUrl(DomainConfig.MISSION_REFUSE)
        }
        val requestParams = RequestParams(params)
        HttpClient.post(
            url,
            requestParams,
            object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    // When an accept fails, the mission is marked as an error and reported.
                    // Dialogs are closed on every failure except a jump refusal (type 1), so a
                    // failed jump leaves the dialog on screen. The network toast is always shown.
                    if (accept) {
                        data.setErrorMsg("mission/apply接口失败，" + e.message)
                        replyMission(MissionRefuseType.ERROR, data)
                    }
                    if (accept || type != 1) {
                        dismissAllDialogs()
                    }

                    AppUtils.showToast(R.string.fail_to_net)
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        // The acceptance timestamp is recorded whenever the reply succeeds,
                        // including refusals. Only an accept goes on to the availability check.
                        CallTimestamps.instance.boyAcceptSuccessTs =
                            System.currentTimeMillis()
                        if (accept) {
                            checkAvChatAvailable(AgoraAVChatType.VIDEO, data)
                        }
                    } else {
                        // A rejected reply follows the same rules as a network failure, but the
                        // toast shows the server's message.
                        if (accept) {
                            data.setErrorMsg("mission/apply接口失败，" + response.msg)
                            replyMission(MissionRefuseType.ERROR, data)
                        }
                        if (accept || type != 1) {
                            dismissAllDialogs()
                        }
                        AppUtils.showToast(response.msg)
                    }
                    Logger2.log("测试1v1重构", "邀约-点击接听-接口返回")
                }
            })
    }

    // 调用检测接口返回
    private fun onAskRealtimeResponse(
        info: MissionUserInfo,
        dispatcher: MissionDispatcher, type: AgoraAVChatType,
        response: HttpBaseResponse?
    ) {
        // A null response is treated as a network failure. The user sees a toast, the error is
        // reported, and the network-error report swallows any exception it throws.
        if (response == null) {
            AppUtils.showToast(R.string.fail_to_net)
            info.setErrorMsg("askforrealtime接口失败，")
            dispatcher.replyMission(MissionRefuseType.ERROR, info)
            try {
                NetworkErrorReporter.reportNetworkError(
                    DomainConfig.getAPIUrl(DomainConfig.ASK_FOR_REALTIME),
                    "response == null"
                )
            } catch (e: Throwable) {
            }

            return
        }
        val result = response!!.result
        // Result codes: 1 opens the call page, -5 and -10008 lead to payment prompts, 23 only
        // closes the dialogs, and any other code shows the server message. Only code 23 and the
        // success path send no ERROR report.
        if (result == 1) {
            Logger2.log("测试1v1重构", "开始调用检测接口-接口返回")
            CallTimestamps.instance.boyCallSuccessTs = System.currentTimeMillis()
            // The cast assumes the helper delivers an ImCheckResponse for result 1. If its data is
            // null, nothing further happens and the dialogs stay open.
            val data = response as ImCheckResponse
            if (data.data != null) {
                dispatcher.dismissAllDialogs()
                // The call page receives the callee uid as a string, the numeric value of the call
                // type, the constant 1, the check data and its chatFrom.
                AVChatLauncher.startAVChatPage(info.uid.toString(),
                    type.value,
                    1,
                    data.data,
                    data.data.chatFrom
                )

                Logger2.log("测试1v1重构", "打开音视频页面")
            }
        } else if (result == -5) {
            // For -5 the scale factor is set to 12 before the pay dialog opens.
            SdkConfig.getInstance().scaleFactor = 12
            dispatcher.dismissAllDialogs()
            JumpHelper.openPayDialogWithAvChatTip(true)
            info.setErrorMsg("askforrealtime接口失败，" + response.result + " / 余额不足")
            dispatcher.replyMission(MissionRefuseType.ERROR, info)
        } else if (result == -10008) {
            dispatcher.dismissAllDialogs()
            // The confirmation is shown on whichever activity is on top when the response arrives.
            // Its pay button opens the same pay dialog that is used for -5.
            val confirmDialog = ConfirmDialog2(ActivityStack.getCurrentActivity()!!)
            confirmDialog.setCanceledOnTouchOutside(true)
            confirmDialog.setMessage(response.msg)
            confirmDialog.setPositiveButton(AppUtils.getString(R.string.pay)) { v ->
                confirmDialog.dismiss()
                JumpHelper.openPayDialogWithAvChatTip(true)
            }
            confirmDialog.setNegativeButton(AppUtils.getString(R.string.cancel)) { v -> confirmDialog.dismiss() }
            confirmDialog.show()
            info.setErrorMsg("askforrealtime接口失败，" + response.result + " / 余额不足三分钟")
            dispatcher.replyMission(MissionRefuseType.ERROR, info)
        } else if (response!!.result == 23) {
            dispatcher.dismissAllDialogs()
        } else {
            dispatcher.dismissAllDialogs()
            AppUtils.showToast(response.msg)
            info.setErrorMsg("askforrealtime接口失败，" + response.msg)
            dispatcher.replyMission(MissionRefuseType.ERROR, info)
        }
    }


    /**
     * 解除所有约聊弹窗显示.
     */
    fun dismissMission(missionId: Int) {
        // Each dialog is asked to handle the cancellation for this missionId, and whether it
        // actually closes is up to that dialog's own method. Both references are dropped either
        // way, while activeDialog is left as it was.
        if (femaleDialog?.isShowing == true) {
            femaleDialog?.onMissionCancelled(missionId)
        }
        femaleDialog= null
        if ( maleDialog?.isShowing == true) {
            maleDialog?.dismissIfMission(missionId)
        }
        maleDialog = null
    }

    /**
     * 重置约聊弹窗对象.
     */
    fun resetDialogs(missionId: Int) {
        // missionId is not used. The references are dropped without dismissing anything, so
        // dialogs still on screen stay visible, but isDialogShowing and hasShowingDialog then
        // report false.
        femaleDialog = null
        maleDialog = null
    }

    /**
     * 关闭约聊弹窗.
     */
    fun dismissAllDialogs() {
        // The fields are nulled right after dismiss is requested. activeDialog is cleared only if
        // the dialog's own dismiss listener runs clearDialogRef.
        if (femaleDialog?.isShowing == true) {
            femaleDialog?.dismissIfShowing()
        }
        femaleDialog = null
        if (maleDialog?.isShowing == true) {
            maleDialog?.dismiss()
        }
        maleDialog = null
    }


    /**
     * 约聊弹窗是否处于显示状态.
     */
    fun hasShowingDialog(): Boolean {
        // Gives the same answer as isDialogShowing, but checks the male dialog first and is
        // public.
        val male = maleDialog?.isShowing == true
        if (male) {
            return true
        }
        val female = femaleDialog?.isShowing == true
        if (female) {
            return true
        }
        return false
    }

    fun sendRefuseMatch(callType: MissionRefuseType, data: MissionUserInfo) {

        // Reports the outcome with the current user's uid and the other party's uid. The empty
        // success handler ignores the response, and failures are not handled here.
        val params = AppUtils.getCommonParams()
        params.put("call_type", callType.type)
        params.put("uid", UserLoginInfo.getInstance().uid.toString())
        params.put("tuid", data.uid)
        val url = DomainConfig.getAPIUrl("/social/match/refuse_match")
        val requestParams = RequestParams(params)
        HttpClient.post(
            url,
            requestParams,
            object : JSONHttpResponseHandler<Any>(MatchAskResponse::class.java) {
                override fun onSuccess(data: HttpBaseResponse) {}
            })
    }

    fun showMaleInviteEndDialog(data: MissionUserInfo) {
        // The end dialog goes into the maleDialog slot regardless of the user's sex. If no
        // suitable activity is on top, only the current dialog is closed, and its listener still
        // triggers the next queued dialog.
        var ac = ActivityStack.getCurrentActivity()
        if (!canShowDialog(ac)) {
            ac = null
        }
        if (ac == null) {
            activeDialog?.dismiss()
            return
        }

        // 关闭之前的弹窗
        activeDialog?.setOnDismissListener(null)
        activeDialog?.dismiss()

        clearDialogRef(activeDialog)
        val dialog = MissionDiscoverDialog(ac, data)

        maleDialog = dialog
        activeDialog = dialog

        dialog.setOnDismissListener { clearDialogRef(it)
            DialogManager2.instance.showNextDialog() }
        dialog.show()
        Logger2.log(TAG, "显示男生邀约结束弹窗 - missionId(${data.id})")
    }
}
