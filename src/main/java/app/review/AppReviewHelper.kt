package app.review

import android.app.Activity
import android.content.DialogInterface
import app.analytics.events.RatingEvents
import app.util.AppUtils
import app.log.Logger2
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.lang.ref.WeakReference
import findnew.RatingDialog
import app.listener.DialogListener
import yx.glo.pala.R

/**
 * 应用评分辅助工具类。
 *
 * 功能：
 * 1. 显示自定义的评分提示对话框（RatingDialog），引导用户对应用进行评分。
 * 2. 监听弹窗回调并记录相关分析事件。
 * 3. 当用户选择评分时，调用 Google Play 的内置评分流程（In-App Review API）。
 * 4. 支持防重复弹窗、Activity 生命周期处理、异常捕获。
 * 5. 通过弱引用持有弹窗实例，避免内存泄漏。
 */
object AppReviewHelper {

    // 用于防止重复弹窗的弱引用
    private var dialogRef: WeakReference<RatingDialog>? = null

    /**
     * 清除弹窗引用，防止内存泄漏。
     *
     * @param dialog 已消失的弹窗
     */
    private fun clearDialogRef(dialog: DialogInterface) {
        // The dialog argument is never compared, so any dismissal clears whatever reference is
        // currently held.
        dialogRef = null
    }

    /**
     * 显示评分弹窗。
     *
     * 若当前已有评分弹窗在显示，则忽略本次调用以避免重复显示。
     *
     * @param activity 当前上下文 Activity
     * @param fromType 触发评分的来源类型，用于埋点统计
     */
    fun showRatingDialog(activity: Activity?, fromType: String?) {
        // 防止 Activity 为空或已销毁时出错
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            // Showing a dialog on a finishing or destroyed Activity can throw, so the call is
            // dropped and only logged.
            Logger2.w("AppReviewHelper", "Activity 为 null 或已销毁，无法显示评分弹窗")
            return
        }

        // 如果已有评分弹窗正在显示，直接忽略本次调用，避免重复弹窗
        val existing = dialogRef?.get()
        // This only blocks a repeat on the same Activity. A call from another Activity builds a
        // new dialog and replaces the reference.
        if (existing != null && existing.isShowing && existing.context === activity) {
            Logger2.w("AppReviewHelper", "已有评分提示弹窗正在显示，忽略此次调用")
            return
        }

        // 获取弹窗文案
        val ratingTips = AppUtils.getStringFromRes(R.string.app_rating_tips)  // 弹窗提示文字
        val ratingBt = AppUtils.getStringFromRes(R.string.app_rating_bt)      // 按钮文案

        // 创建监听器（封装点击事件逻辑）
        val listener = ReviewListener(activity, fromType)

        // 创建评分弹窗实例
        val dialog = RatingDialog(activity, ratingTips, ratingBt, listener)

        // 设置消失监听器，清除弱引用（防止内存泄漏）
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface -> clearDialogRef(dialog) })

        // 保存弹窗引用（弱引用）
        dialogRef = WeakReference(dialog)

        // The reference is stored before show() so that a failed show can clear it. The show event
        // is reported only after show() returns normally.
        try {
            dialog.show()
            // 记录弹窗展示事件到分析系统
            RatingEvents.showDialog(fromType)
        } catch (e: Exception) {
            Logger2.e("AppReviewHelper", "显示评分弹窗失败", e)
            dialogRef = null
        }
    }

    /**
     * 评分弹窗监听器类。
     *
     * 实现了 [DialogListener] 接口，处理两个回调：
     * 1. [onSkip] → 记录事件
     * 2. [onRate] → 发起 Google Play 应用内评分流程并记录事件
     *
     * @param activity 当前 Activity 上下文
     * @param fromType 触发来源类型，用于统计
     */
    class ReviewListener (
        private val activity: Activity,
        private val fromType: String?
    ) : DialogListener {

        /**
         * 记录跳过评分事件。
         */
        override fun onSkip() {
            RatingEvents.closeDialog(fromType)
        }

        /**
         * 当用户选择评分时触发。
         *
         * 流程：
         * 1. 检查 Activity 是否有效
         * 2. 获取 [ReviewManager] 实例
         * 3. 请求评分流程（requestReviewFlow）
         * 4. 若请求成功，启动 Google Play 应用内评分界面
         * 5. 记录事件到分析系统
         *
         * @param inputStr 用户输入内容（在此未使用）
         */
        override fun onRate(inputStr: String) {
            // 再次校验 Activity 是否可用，防止弹窗关闭后再触发
            if (activity.isFinishing || activity.isDestroyed) {
                // The button can be clicked while the Activity is already finishing. Starting the
                // review flow then is skipped.
                Logger2.w("AppReviewHelper", "Activity 已销毁，取消评分流程")
                return
            }

            // 使用 Google Play 的 In-App Review API
            val manager: ReviewManager = ReviewManagerFactory.create(activity)
            // requestReviewFlow is asynchronous. The rate event below is reported right away,
            // whether or not the flow later succeeds.
            val request = manager.requestReviewFlow()  // 异步请求评分流程

            // 监听请求结果
            request.addOnCompleteListener { task: Task<ReviewInfo> ->
                launchReview(manager, activity, task)
            }

            // 记录评分事件
            RatingEvents.clickRate(fromType)
        }

        /**
         * launchReview is private to this companion but still callable from ReviewListener.
         */
        companion object {
            /**
             * 启动 Google Play 评分流程。
             *
             * @param manager Google Play Review 管理器
             * @param activity 当前 Activity
             * @param task 请求结果任务
             */
            private fun launchReview(
                manager: ReviewManager,
                activity: Activity,
                task: Task<ReviewInfo>
            ) {
                // On failure the error is only logged. There is no retry, and the rate event
                // already sent is not reversed.
                if (task.isSuccessful) {
                    // 请求成功，启动评分界面
                    val reviewInfo: ReviewInfo = task.getResult()
                    // The Task returned by launchReviewFlow is not observed.
                    manager.launchReviewFlow(activity, reviewInfo)
                } else {
                    // 请求失败，记录错误日志
                    Logger2.w(
                        "AppReviewHelper",
                        "评分api调用失败：" + task.getException()
                    )
                }
            }
        }
    }
}
