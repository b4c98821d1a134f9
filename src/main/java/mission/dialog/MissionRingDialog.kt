/*
 * Adds the invited user's data, a looping ringtone and a shared countdown timer slot to the
 * mission dialog base. The constructor calls initView, which each subclass must override. The
 * ringtone plays from attach to detach when isRingEnabled allows it, and dismissing the dialog
 * also tells MissionDispatcher to reset dialogs for this mission id.
 */
package mission.dialog

import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import app.jump.JumpHelper
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher

/**
 * 任务弹窗父类
 */
abstract class MissionRingDialog(
    context: Context,
    protected val userInfo: MissionGetResponse.MissionUserInfo
) : AbstractMissionDialog(context) {
    protected var accepted = false
    private var ringPlayer: MediaPlayer? = null
    protected var countDownTimer: CountDownTimer? = null
    protected var sourceText = ""
    protected var typeText = ""

    //邀请弹窗播放呼叫铃声
    private val ringEnabled: Boolean
        get() = true

    //由子类初始化视图
    init {
        // The fields above are declared before this block, so they are initialised before initView
        // runs, and any subclass writes to them survive.
        initView(context)
    }

    private fun startRing() {
        ringPlayer = MediaPlayer.create(context, R.raw.avchat_supei_ring)
        // MediaPlayer.create can return null; in that case no ringtone plays and stopRing has
        // nothing to release.
        if (ringPlayer != null) {
            ringPlayer!!.isLooping = true
            ringPlayer!!.start()
        }
    }

    private fun stopRing() {
        if (ringPlayer != null) {
            ringPlayer!!.stop()
            ringPlayer!!.release()
        }
        ringPlayer = null
    }

    protected open fun isRingEnabled(): Boolean {
        return ringEnabled
    }

    open fun initView(context: Context) {
        throw NullPointerException()
    }

    fun enterCall() {
        JumpHelper.openPayDialogWithAvChatTip(true)
    }

    override fun dismiss() {
        super.dismiss()
        MissionDispatcher.instance.resetDialogs(userInfo.id)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRingEnabled()) {
            startRing()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRing()
    }

    override fun cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    fun dismissIfMission(missionId: Int) {
        if (missionId == userInfo.id) {
            dismiss()
        }
    }

    /**
     * This is 1 when free calls remain and 2 otherwise; pageType likewise maps page_type 2 to 1
     * and any other value to 2.
     */
    protected val freeStatus: Int
        get() = if (userInfo.free_num > 0) 1 else 2

    protected val pageType: Int
        get() = if (userInfo.page_type == 2) 1 else 2
}
