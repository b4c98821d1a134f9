/*
 * Shows a server-chosen sequence of popups one at a time. A dialog-list request fills a queue of
 * integer codes, and showNextDialog takes the head code and routes it to one handler: sign-in,
 * default location, activity alert or guide. Each handler either shows a dialog whose dismiss
 * listener calls onDialogDismissed, or calls onDialogDismissed itself when there is nothing to
 * show or a request fails. That call pulls the next code, so the queue drains as a chain of
 * dismissals. The singleton's queue is the only state shared between these steps.
 */
package yx.glo.pala.component.dialog.manager

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.drake.net.Post
import com.drake.net.utils.scope
import com.mt.http.bean.HttpBaseResponse
import app.dialog.NightTipsDialog
import app.dialogs.ConfirmDialog2
import guid.HomeGuidMatchDialog
import guid.HomeGuidDialog
import jsonresponse.JsonStringResponseParser
import json.GsonUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listener.DialogListener
import app.log.Logger2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.home.dialog.SignInDialog
import yx.glo.pala.component.home.dialog.SignInNewDialog
import yx.glo.pala.component.my.activity.UserDefaultAreaActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.guid.GuidImgsBean
import yx.glo.pala.data.bean.guid.GuidResonpse
import yx.glo.pala.data.bean.guid.SimpleGuidBean
import yx.glo.pala.data.bean.http.DialogAlertResponse
import yx.glo.pala.data.bean.http.DialogResponse
import yx.glo.pala.data.bean.http.NewRewardResponse
import yx.glo.pala.data.bean.http.sign.SignBeans
import yx.glo.pala.thirds.av.old.mission.MissionDispatcher
import java.util.LinkedList

class DialogManager2 private constructor() {

    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first accesses to
         * instance still yield one DialogManager2.
         */
        private val instanceHolder: Lazy<DialogManager2> = lazy { DialogManager2() }
        val instance: DialogManager2 by instanceHolder
    }

    /**
     * Pending dialog codes in server order. A code is removed when it is dispatched. It stays
     * queued while another dialog is showing or the activity is unusable.
     */
    private val taskQueue = LinkedList<Int>()

    /**
     * Starts the chain. Each call appends the fetched codes behind any still queued, so calling it
     * twice can queue the same code twice.
     */
    fun initDialog(activity: FragmentActivity) {
        activity.scope {
            try {
                val response = Post<DialogResponse>(DomainConfig.getAPIUrl(DomainConfig.PATH_DIALOG_LIST)) {
                    setConverter(JsonStringResponseParser())
                }.await()

                val tasks = response.data
                tasks?.forEach { taskCode ->
                    taskQueue.offer(taskCode)
                }
                // Runs once the fetched codes are queued. When the request throws, the error is
                // only logged and the queue is left as it was.
                showNextDialog(activity)
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }

    /**
     * The single re-entry point used by every handler's dismiss listener and failure path, so the
     * queue keeps advancing.
     */
    fun onDialogDismissed(activity: FragmentActivity?) {
        showNextDialog(activity)
    }

    /**
     * With no activity passed, the current activity from ActivityStack2 is used. If that is
     * missing or is not a FragmentActivity, the method returns and the queue is untouched.
     */
    fun showNextDialog(activity: FragmentActivity? = null) {
        if (taskQueue.isEmpty()) return
        val targetActivity = activity ?: (ActivityStack2.getCurrentActivity() as? FragmentActivity) ?: return
        if (!isActivityValid(targetActivity)) {
            // the pending task stays at the head of the queue
            taskQueue.offerFirst(taskQueue.poll())
            return
        }

        // While MissionDispatcher reports a showing dialog, the head code is not polled. Nothing
        // in this class retries, so a later showNextDialog or onDialogDismissed call is needed to
        // continue.
        if (!MissionDispatcher.instance.hasShowingDialog()) {
            // An unrecognised code is dropped and the next one is tried at once. For example, with
            // a queue of [5, 8], code 5 is discarded and 8 opens the activity alert.
            when (taskQueue.poll()) {
                14 -> showSignInDialog(targetActivity)
                10 -> showDefaultLocationDialog(targetActivity)
                8 -> showActivityDialog(targetActivity)
                99 -> showGuideDialog(targetActivity)
                else -> showNextDialog(targetActivity)
            }
        }
    }

    /**
     * Guards against showing a dialog on an activity that is finishing or already destroyed.
     */
    private fun isActivityValid(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Fetches the sign-in tasks. A null payload or a failed request skips straight to the next
     * queued dialog.
     */
    private fun showSignInDialog(activity: FragmentActivity) {
        activity.scope {
            try {
                val extras = Post<SignBeans>(DomainConfig.getAPIUrl("/task-v1/Task/signTasks")) {
                    setConverter(JsonStringResponseParser())
                }.await()
                val data = extras.data
                if (null == data) {
                    onDialogDismissed(activity)
                } else {
                    // A null or empty merged_reward_list selects SignInDialog. Otherwise
                    // SignInNewDialog is used; either one's dismissal calls onDialogDismissed.
                    if (data.merged_reward_list.isNullOrEmpty()) {
                        val signInDialog = SignInDialog(activity, data)
                        signInDialog.setListener { taskId ->
                            claimReward(activity, signInDialog, taskId)
                        }
                        signInDialog.setOnDismissListener {
                            onDialogDismissed(activity)
                        }
                        signInDialog.show()
                        // Stores the moment the old-style sign-in dialog was shown.
                        // SignInNewDialog does not write this key.
                        UserLoginInfo.getInstance().spUtils.put("show_singed_dialog_time", System.currentTimeMillis())
                    } else {
                        // The listener callbacks add no behaviour here. Queue advancement depends
                        // only on the dismiss listener set below.
                        val signInNewDialog = SignInNewDialog(activity, data, object : DialogListener {

                            override fun onConfirm() {
                                super.onConfirm()
                            }

                            override fun onInput(inputStr: String) {
                            }

                            override fun onDismiss() {
                            }
                        })
                        signInNewDialog.setOnDismissListener {
                            onDialogDismissed(activity)
                        }
                        signInNewDialog.show()
                    }
                }
            } catch (e: Exception) {
                onDialogDismissed(activity)
                Logger2.e("CTS_NET", e)
            }
        }
    }

    /**
     * Called when the user picks a task in SignInDialog. It posts that task's id to the sign-in
     * endpoint.
     */
    private fun claimReward(activity: FragmentActivity, signInDialog: SignInDialog, taskId: Int) {
        activity.scope {
            try {
                val data = Post<NewRewardResponse>(DomainConfig.getAPIUrl("/task-v1/Task/signIn")) {
                    setConverter(JsonStringResponseParser())
                    addParam("task_id", taskId.toString())
                }.await()
                // On a reward payload, the reward is shown inside the same dialog and the sign-in
                // icon flag is cleared. A null payload dismisses the dialog, which in turn
                // advances the queue through its dismiss listener.
                data.data?.let {
                    signInDialog.showReward(it)
                    UserLoginInfo.getInstance().setShowSigninIcon(false)
                } ?: signInDialog.dismiss()
            } catch (e: Exception) {
                // A failed claim also dismisses the dialog, so the queue still moves on.
                signInDialog.dismiss()
            }

        }
    }

    /**
     * Shown only to logged-in users. Otherwise this code is skipped.
     */
    private fun showDefaultLocationDialog(activity: FragmentActivity) {
        if (UserLoginInfo.getInstance().isLogin()) {
            activity.scope {
                // Waits 15000 ms before showing. The activity is checked again afterwards because
                // it may have finished during the wait.
                delay(15000)
                if (isActivityValid(activity)) {
                    // Falls back to an empty string when no name is stored, so the message then
                    // shows a blank location.
                    val locationName = UserLoginInfo.getInstance().spUtils.get("user_default_location_name", "") as String
                    val confirmDialog = ConfirmDialog2(activity).apply {
                        setMessage(String.format(AppUtils.getStringFromRes(R.string.dialog_default_title), locationName))
                        // The "go set" action opens UserDefaultAreaActivity instead of saving.
                        // Dismissing still continues the queue.
                        setNegativeButton(AppUtils.getStringFromRes(R.string.dialog_go_set)) {
                            activity.startActivity(Intent(activity, UserDefaultAreaActivity::class.java))
                            dismiss()
                        }
                        // Confirms the stored default location with the server, then closes.
                        setPositiveButton(AppUtils.getStringFromRes(R.string.ok)) {
                            requestSetLocation(activity)
                            dismiss()
                        }
                        setCancelable(false)
                        // Both buttons call dismiss(), so this listener is what moves to the next
                        // queued code.
                        setOnDismissListener { onDialogDismissed(activity) }
                    }
                    confirmDialog.show()
                } else {
                    onDialogDismissed(activity)
                }
            }
        } else {
            onDialogDismissed(activity)
        }
    }

    /**
     * Fire-and-forget save. A request error is swallowed, and the dialog chain does not wait for
     * the result.
     */
    private fun requestSetLocation(activity: FragmentActivity) {
        activity.scope {
            try {
                Post<HttpBaseResponse>(DomainConfig.getAPIUrl(DomainConfig.PATH_SET_DEFAULT_LOCATION)) {
                    setConverter(JsonStringResponseParser())
                    // Sends the stored location code, or an empty string when none is saved.
                    addParam("default_location", UserLoginInfo.getInstance().spUtils.get("user_default_location_code", "") as String)
                }.await()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the server alert only when the response carries one. A missing alert or a request
     * error advances the queue.
     */
    private fun showActivityDialog(activity: FragmentActivity) {
        activity.scope {
            try {
                val bean = Post<DialogAlertResponse>(DomainConfig.getAPIUrl(DomainConfig.PATH_DIALOG_ALERT)) {
                    setConverter(JsonStringResponseParser())
                }.await()
                val alert = bean.data?.alert
                alert?.let {
                    NightTipsDialog(activity, it).apply {
                        setOnDismissListener { onDialogDismissed(activity) }
                    }.show()
                } ?: onDialogDismissed(activity)
            } catch (e: Exception) {
                onDialogDismissed(activity)
            }
        }
    }

    /**
     * Waits 2000 ms on a MainScope that is not tied to the activity, then makes the request in the
     * activity's scope.
     */
    private fun showGuideDialog(activity: FragmentActivity) {
        MainScope().launch {
            delay(2000)
            activity.scope {
                try {
                    val response = Post<GuidResonpse>(DomainConfig.getAPIUrl("/dialog/checkLeadDialog")) {
                        setConverter(JsonStringResponseParser())
                    }.await()
                    // Only the first entry of the returned list is used. A null list or an empty
                    // list hits the trailing elvis, so the queue advances exactly once.
                    response.data?.let { dataList ->
                        dataList.firstOrNull()?.let {
                            // An empty data string cannot be parsed into a guide, so the entry is
                            // skipped.
                            if (TextUtils.isEmpty(it.data)) {
                                onDialogDismissed(activity)
                            } else {
                                when (it.type) {
                                    1, 2 -> {
                                        // Types 1 and 2 show only when sex is 2, and types 3 and 4
                                        // only when sex is 1. Otherwise the queue advances
                                        // without a dialog.
                                        if (UserLoginInfo.getInstance().sex == 2) {
                                            val simpleGuidBean = GsonUtils.getGson().fromJson(it.data, SimpleGuidBean::class.java)
                                            val dialog = HomeGuidDialog(activity, it.type, simpleGuidBean)
                                            dialog.setOnDismissListener { onDialogDismissed(activity) }
                                            dialog.show()
                                        } else {
                                            onDialogDismissed(activity)
                                        }
                                    }
                                    3, 4 -> {
                                        if (UserLoginInfo.getInstance().sex == 1) {
                                            val guidImgsBean = GsonUtils.getGson().fromJson(it.data, GuidImgsBean::class.java)
                                            // Needs at least three images. For example, two images
                                            // skip the dialog and continue the queue.
                                            if ((guidImgsBean.imgs?.size ?: 0) >= 3) {
                                                val dialog = HomeGuidMatchDialog(activity, guidImgsBean)
                                                dialog.setOnDismissListener { onDialogDismissed(activity) }
                                                dialog.show()
                                            } else {
                                                onDialogDismissed(activity)
                                            }
                                        } else {
                                            onDialogDismissed(activity)
                                        }
                                    }
                                    else -> {
                                        // Guide types other than 1 to 4 produce no dialog.
                                        onDialogDismissed(activity)
                                    }
                                }
                            }
                        }
                    } ?: onDialogDismissed(activity)
                } catch (e: Exception) {
                    // A request failure, or a JSON parse error from either fromJson call, lands
                    // here and continues the queue.
                    onDialogDismissed(activity)
                }

            }
        }
    }
}
