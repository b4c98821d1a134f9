/*
 * DialogFragment base that inflates a subclass ViewBinding in onCreateView, sets up the dialog
 * window there, and then calls initView in onViewCreated, both only while isAlive holds. The
 * default window setup makes the background transparent, dims behind the dialog to 0.6, removes
 * decor padding, applies the bottom-sheet style, and makes the dialog cancelable both by back and
 * by touching outside. The binding is cleared in onDestroyView, which is why mBinding is nullable.
 */
package com.mt.sdk.core.base.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.mt.sdk.core.R

/**
 * 默认dialog基类，viewBinding模式，不需要再带出viewbinding
 * 注意顺序：
 * 1、createViewBinding
 * 2、initView
 */
abstract class CommonBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    private var _binding: VB? = null
    /**
     * Null before onCreateView and after onDestroyView, so callers use ?. as TestDialogFragment
     * does.
     */
    protected val mBinding get() = _binding // 不要用作ui读取

    // 页面仍挂载在activity上且未被移除
    private fun isAlive() = activity != null && isAdded && !isDetached && !isRemoving

    /**
     * DialogFragment creates its dialog before onCreateView, so the window is usually available
     * here; when dialog is null, the let skips all setup.
     */
    protected open fun initWindow() { // 初始化窗口， 特殊处理可重写
        dialog?.window?.let { window ->
            windowCommonSetting(window)
            windowCustomSetting(styleModeBottomClip, window)
            setCancelable0(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createViewBinding(inflater, container).also { _binding = it }.apply {
            // Window setup runs while the view is being created, before initView.
            if (isAlive()) initWindow() // 初始化窗口
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAlive()) initView(view) // 初始化view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    protected abstract fun initView(view: View) // 初始化view，if (isAlive())

    /**
     * 设置点击点击外部关闭
     * */
    fun setCancelable0(cancelable: Boolean = true) {
        // When the fragment is not alive the call is ignored entirely, including isCancelable.
        if (isAlive()) {
            dialog?.setCancelable(cancelable)
            dialog?.setCanceledOnTouchOutside(cancelable)
            // Sets the DialogFragment property as well as the dialog's own flags so that both
            // agree.
            isCancelable = cancelable
        }
    }

    /**
     * 窗口通用设置
     */
    protected fun windowCommonSetting(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 全透处理 -- 去掉弹窗自带圆角
        // This call replaces the ColorDrawable set just above, so the color resource is what ends
        // up as the background.
        window.setBackgroundDrawableResource(R.color.sdkr_color_transparent) // 全透处理 -- 去掉弹窗自带圆角
        window.setDimAmount(0.6f) // 阴影遮罩
        // Clears the decor view's default padding so content can reach the window edges.
        window.decorView.setPadding(0, 0, 0, 0) // 去掉默认的padding值
    }

    /**
     * 窗口定制化设置，特殊情况特殊处理 参数：dialog对应的window,styleMode：窗口模式
     */
    protected fun windowCustomSetting(styleMode: Int, window: Window) {
        // Any styleMode other than 1 or 2 leaves the animation, size and gravity unchanged.
        when (styleMode) {
            styleModeBottomClip -> {
                window.setWindowAnimations(R.style.sdkr_animBottomWithDecelerate) // 底部弹出动画 -- 去掉弹窗自带动画
                // Full width and content height, pinned to the bottom edge by the gravity below.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM) // bottom
            }
            styleModeCenterPop -> {
                window.setWindowAnimations(R.style.sdkr_animScale2) // 放大缩小动画 -- 去掉弹窗自带动画
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER) // center
            }
        }
    }
}

/**
 * Top-level constants passed as styleMode; e.g. styleModeCenterPop (2) gives a wrap-sized window,
 * centered, with the scale animation.
 */
const val styleModeBottomClip = 1 // 底部弹出框
const val styleModeCenterPop = 2 // 居中
