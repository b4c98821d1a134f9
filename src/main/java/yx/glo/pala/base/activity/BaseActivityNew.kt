/*
 * A base activity built on a ViewBinding-typed parent that adds a single replaceable loading
 * dialog, soft keyboard helpers and resume/pause timestamps. onResume records the start time.
 * onPause hides the keyboard, records the end time and then calls onPageStayEvent, so a subclass
 * hook sees both stamps. onDestroy releases the dialog and focus before the parent tears down.
 * onSaveInstanceState measures the saved bundle and empties it when it grows too large, while
 * getResources applies ScreenAdapter's density restore on each lookup.
 */
package yx.glo.pala.base.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.log.Logger2
import com.common.other.view.LoadingDialog
import com.mt.sdk.core.base.ui.CommonBindingBaseActivity
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.utils.systembar.SystemBarHelper

/**
 * 基于官方 CommonBindingBaseActivity 的基础 Activity 类
 * 
 * 功能：
 * - ViewBinding 管理
 * - 页面停留时间记录
 * - 软键盘管理
 * - Loading 对话框管理
 */
abstract class BaseActivityNew<VB : ViewBinding> : CommonBindingBaseActivity<VB>() {
    
    /**
     * Holds at most one dialog. showLoading replaces it and dismissLoading nulls it, so each show
     * builds a fresh instance.
     */
    private var loadingDialog: LoadingDialog? = null
    
    protected var onPauseTime: Long = 0// 页面停留结束时间
    protected var onResumeTime: Long = 0// 页面停留开始时间
    
    /**
     * Any existing dialog is dismissed and its dismiss listener detached before a new one is made,
     * so repeated calls never stack dialogs. cancelable drives both back-key and outside-touch
     * cancelling.
     */
    fun showLoading(cancelable: Boolean = true, isDark: Boolean = false) {
            if (loadingDialog != null) {
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
                loadingDialog?.setOnDismissListener(null)
                loadingDialog = null
            }
            loadingDialog = LoadingDialog(this)
            loadingDialog?.setCancelable(cancelable)
            loadingDialog?.setCanceledOnTouchOutside(cancelable)
            try {
                // Exceptions from show() are printed and swallowed, and the field still refers to
                // the new dialog.
                loadingDialog?.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    
        /**
         * Does nothing when no dialog exists. Otherwise it dismisses the dialog if it is showing
         * and clears the field even when dismiss throws.
         */
        fun dismissLoading() {
            if (loadingDialog != null) {
                try {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog?.dismiss()
                    }
                } catch (ignore: Throwable) {
                    ignore.printStackTrace()
                }
                loadingDialog = null
            }
        }


    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    /**
     * 隐藏软键盘
     */
    protected fun hideKeyboard() {
        try {
            val view: View? = currentFocus
            if (view != null) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // Hiding is only requested while the input method manager reports active; flag 0
                // passes no extra hide options.
                if (inputMethodManager?.isActive == true) {
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            
            // 额外清除焦点，确保键盘完全隐藏
            try {
                // Clearing focus from the decor view runs even when no view had focus.
                window?.decorView?.clearFocus()
            } catch (e: Exception) {
                // 忽略异常
            }
        } catch (e: Exception) {
            Logger2.error("BaseActivityNew", "Error hiding keyboard", e)
        }
    }
    
    /**
     * 显示软键盘
     * 
     * @param editText 需要显示键盘的View
     */
    protected fun showKeyboard(editText: View?) {
        try {
            // 确保 editText 和 Activity 都是有效的
            if (editText != null && !isFinishing && !isDestroyed) {
                editText.requestFocus()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (inputMethodManager != null) {
                    // SHOW_IMPLICIT makes this an implicit request rather than a forced show.
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        } catch (e: Exception) {
            Logger2.error("BaseActivityNew", "Error showing keyboard", e)
        }
    }
    
    override fun onPause() {
        super.onPause()
        hideKeyboard()
        onPauseTime = System.currentTimeMillis()
        // Runs after both timestamps are set, so the stay time is onPauseTime minus onResumeTime.
        // For example, a resume at 10000 ms and a pause at 13500 ms gives 3500 ms.
        onPageStayEvent()
    }
    
    override fun onResume() {
        super.onResume()
        onResumeTime = System.currentTimeMillis()
    }

    /**
     * Cleanup runs before super.onDestroy, while the window and focused view still exist.
     */
    override fun onDestroy() {
        // 确保清理资源
        dismissLoading()
        hideKeyboard()
        // 清除当前焦点
        try {
            currentFocus?.let { view ->
                view.clearFocus()
            }
        } catch (e: Exception) {
            // 忽略异常
        }
        super.onDestroy()
    }
    
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
            // 检查Bundle大小
            // 注意：如果关键数据被错误覆盖，说明子类需要重写此方法，保存更具体的数据
            val parcel = android.os.Parcel.obtain()
            try {
                parcel.writeBundle(outState)
                val size = parcel.dataSize()
                // 500 * 1024 is 512000 bytes. A 600000-byte bundle logs every key over 10240
                // bytes, is then cleared, and keeps only activity_name, so all state saved by
                // super is dropped.
                if (size > 500 * 1024) { // 500KB阈值
                    Logger2.error("BaseActivityNew", "${javaClass.simpleName} Bundle size too large: $size bytes (${size / 1024} KB)")
                    outState.keySet().forEach { key ->
                        val valueParcel = android.os.Parcel.obtain()
                        try {
                            valueParcel.writeValue(outState.get(key))
                            val valueSize = valueParcel.dataSize()
                            if (valueSize > 10 * 1024) { // 大于10KB的key
                                Logger2.warn("BaseActivityNew", "  Large key: $key = $valueSize bytes")
                            }
                        } finally {
                            valueParcel.recycle()
                        }
                    }
                    // 清空Bundle，防止TransactionTooLargeException
                    // 注意：子类应该重写onSaveInstanceState，保存关键数据，而不是在父类中清空
                    outState.clear()
                    // 保存一些最基本的信息
                    outState.putString("activity_name", javaClass.simpleName)
                    Logger2.warn("BaseActivityNew", "Bundle cleared to prevent TransactionTooLargeException")
                }
            } finally {
                parcel.recycle()
            }
        } catch (e: Exception) {
            // Any failure while saving or measuring also empties the bundle.
            Logger2.error("BaseActivityNew", "Error in onSaveInstanceState", e)
            // 清空Bundle，避免TransactionTooLargeException
            outState.clear()
        }
    }
    
    /**
     * Empty hook called from onPause after both timestamps are recorded.
     */
    protected open fun onPageStayEvent() {
    }
    
    override fun getResources(): android.content.res.Resources {
        return try {
            // On success the density restore is applied to the returned resources. Both fallbacks
            // call super again and return it without the restore.
            val resources = super.getResources()
            // Restore original density after base configuration
            ScreenAdapter.restoreDensity(resources)
            resources
        } catch (e: android.content.res.Resources.NotFoundException) {
            Logger2.error("BaseActivityNew", "getResources() NotFoundException, returning original resources", e)
            // Fallback to original resources if there's a NotFoundException
            super.getResources()
        } catch (e: Exception) {
            Logger2.error("BaseActivityNew", "Unexpected exception in getResources()", e)
            // Fallback to original resources for any other exception
            super.getResources()
        }
    }
    
    /**
     * 初始化系统栏
     * 子类可以重写此方法来自定义系统栏样式
     */
    override fun initSystemBar() {
        // 使用SystemBarHelper设置系统栏为透明边到边
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.DARK,  // 暗色图标（适用于亮色背景）
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,  // 透明背景
            true,  // 启用边到边支持
            true
        )
    }
}
