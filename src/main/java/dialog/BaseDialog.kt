/*
 * Base dialog that refuses to show when the host Activity is dead or the user is logged out, and
 * gives subclasses a main-thread coroutine scope. The running children of that scope are cancelled
 * on dismiss and on window detach. show calls super.show and then onShown only when its checks
 * pass. dismiss ends with onDismissed even when super.dismiss was skipped or threw. Subclasses
 * call applyWindowStyle and applyStyleMode to get a transparent, dimmed window with a bottom-sheet
 * or centered layout.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import app.log.Logger2
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.UserLoginInfo

/**
 * 弹窗基类：统一处理显示/关闭时的安全检查、协程作用域和窗口样式
 * @param themeResId 为 0 时使用 R.style.sdkr_BaseDialogStyle
 */
open class BaseDialog(
    private val ownerContext: Context,
    private val isLoginOutShow: Boolean = false,
    private val themeResId: Int = 0
) : Dialog(ownerContext, themeResId.takeIf { it != 0 } ?: R.style.sdkr_BaseDialogStyle) {

    // Subclasses can override this to tag this class's error logs.
    open fun getLogTag(): String = "BaseDialogNew"

    /** 延迟创建协程作用域，使用 IMMEDIATE 分发器以立即执行 */
    protected val scope by lazy { createScope() }

    /** 创建协程作用域 */
    private fun createScope(): CoroutineScope =
        CoroutineScope(Job() + Dispatchers.Main.immediate)

    /** 安全取消协程作用域 */
    private fun cancelScope() {
        // The scope is lazy, so this may create it just to cancel its work.
        scope.coroutineContext.cancelChildren()
    }

    /** 查找给定上下文中的 Activity 实例 */
    private tailrec fun findActivity(ctx: Context?): Activity? = when (ctx) {
        is Activity -> ctx
        is ContextWrapper -> findActivity(ctx.baseContext)
        else -> null
    }

    /** 安全关闭弹窗 */
    override fun dismiss() {
        // Exception is caught before Throwable, so only non-Exception errors such as Error reach
        // the branch that shows a toast.
        try {
            // When the activity is gone or the dialog is not showing, super.dismiss is skipped,
            // but the scope's work is still cancelled and onDismissed still runs.
            if (isActivityAlive() && isShowing) {
                super.dismiss()
            }
            cancelScope()
        }catch (e:Exception){
            Logger2.error(getLogTag(), "弹窗关闭异常")
        } catch (throwable: Throwable) {
            Logger2.error(getLogTag(), "弹窗关闭异常", throwable)
            AppUtils.showToast( "BaseDialogNew-dismiss Throwable")
        }
        onDismissed()
    }

    /**
     * 弹窗关闭后的扩展回调方法，供子类实现具体逻辑。
     */
    open fun onDismissed() {}

    /**
     * 弹窗显示后的扩展回调方法，供子类实现具体逻辑。
     */
    open fun onShown() {}

    /** 同时设置返回键和点击外部是否可取消 */
    fun setCancelableAll(isCancelable: Boolean) {
        // Back-key cancel and outside-touch cancel are kept in sync, so passing false leaves the
        // dialog closable only from code.
        setCancelable(isCancelable)
        setCanceledOnTouchOutside(isCancelable)
    }

    /** 应用窗口样式 */
    protected fun applyWindowStyle() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This replaces the drawable set on the line above with the transparent color
            // resource.
            it.setBackgroundDrawableResource(R.color.sdkr_color_transparent)
            // The content behind the dialog is dimmed at 60%.
            it.setDimAmount(0.6f)
            it.decorView.setPadding(0, 0, 0, 0)

            // 应用屏幕适配
            try {
                // A failure here is logged and not rethrown, so the window settings above remain
                // in place.
                ScreenAdapter.restoreDensity(context.resources)
            } catch (e: Exception) {
                Logger2.error(getLogTag(), "应用屏幕适配失败", e)
            }

        }
    }

    /** 应用样式模式 */
    protected fun applyStyleMode(styleMode: Int) {
        window?.let { dialogWindow ->
            // 1：底部全宽显示 2：居中显示
            when (styleMode){
                    // Any other styleMode leaves the animation, size and gravity that the theme
                    // set.
                    1 -> {
                        dialogWindow.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialogWindow.setGravity(Gravity.BOTTOM)
                    }
                    2 -> {
                        dialogWindow.setWindowAnimations(R.style.sdkr_animScale2)
                        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        dialogWindow.setGravity(Gravity.CENTER)
                    }
            }

        }
    }

    /** 从窗口分离时取消协程作用域 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only running work is cancelled. The scope stays usable if the dialog is shown again.
        cancelScope()
    }

    override fun show() {
        try {
            // 弹窗可见性检查：未登录时仅允许 isLoginOutShow 的弹窗显示
            if ((if (isLoginOutShow) isActivityAlive() else UserLoginInfo.getInstance().isLogin && isActivityAlive()) && !isShowing) {
                super.show()
                this.onShown()
            }
        } catch (e: WindowManager.BadTokenException) {
            // A stale window token is only logged, with no toast, unlike the other failures below.
            Logger2.error(getLogTag(), "显示弹窗失败：窗口令牌失效",e)

        } catch (e: Exception) {
            Logger2.error(getLogTag(), "显示弹窗未知异常",e)
            AppUtils.showToast("BaseDialogNew Error")
        } catch (throwable: Throwable){
            Logger2.error(getLogTag(), "显示弹窗未知异常",throwable)
            AppUtils.showToast( "BaseDialogNew Throwable")
        }
    }
    /**
     * 从上下文判断 Activity 的可用性
     */
    protected fun isActivityAlive():Boolean {
        // Walks through the ContextWrapper layers to find the Activity. A context without an
        // Activity counts as not alive, which blocks both show and super.dismiss.
        val activity: Activity? = this.findActivity(this.context)
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

}
