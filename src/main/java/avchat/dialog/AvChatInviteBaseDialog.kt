/*
 * Base class for incoming mission-invite dialogs. The constructor runs the subclass's
 * configureWindow and bindViews hooks, then schedules RingerStopTask to play the video ringer 500
 * ms later. dismiss removes that pending task, cancels the timer and the animator, and tells
 * MissionDispatcher to reset the dialogs for this mission. onMissionCancelled closes the dialog
 * only for its own mission id.
 */
package avchat.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.CountDownTimer
import dialog.BaseDialog
import yx.glo.pala.component.common.LoveClubApplication
import yx.glo.pala.component.vlive.room.constants.SoundPlayer
import yx.glo.pala.data.bean.http.MissionGetResponse
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher

abstract class AvChatInviteBaseDialog(
    private val ownerContext: Context,
    data: MissionGetResponse.MissionUserInfo
) : BaseDialog(ownerContext,false) {

    protected val missionInfo: MissionGetResponse.MissionUserInfo = data
    protected var countDownTimer: CountDownTimer? = null
    private var animator: ObjectAnimator? = null
    private var timeoutTask: Runnable = RingerStopTask()

    /**
     * These hooks run during base construction. Base fields declared above this block are already
     * set, but a subclass's own property initializers have not run yet.
     */
    init {
        configureWindow()
        bindViews()
        LoveClubApplication.getApplication().pushTask(timeoutTask, 500L)
    }

    abstract fun configureWindow()
    abstract fun bindViews()

    /**
     * Cancellations for other missions are ignored. For this mission, the pending ringer task is
     * removed before the dialog closes.
     */
    fun onMissionCancelled(missionId: Int) {
        if (missionId != missionInfo.id) return
        LoveClubApplication.getApplication().removeTask(timeoutTask)
        dismissIfShowing()
    }


    fun dismissIfShowing() {
        if (!isActivityAlive() || !isShowing) return
        dismiss()
    }


    override fun dismiss() {
        super.dismiss()
        LoveClubApplication.getApplication().removeTask(timeoutTask)
        animator?.run {
            cancel()
            animator = null
        }
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        MissionDispatcher.instance.resetDialogs(missionInfo.id)
    }

    internal class RingerStopTask :
        Runnable {
        /**
         * Plays the ringer once, then removes itself from the application's task queue.
         */
        override fun run() {
            SoundPlayer.getInstance().playRinger(SoundPlayer.RingerTypeEnum.VIDEO_PA_RING)
            LoveClubApplication.getApplication().removeTask(this)
        }

    }
}
