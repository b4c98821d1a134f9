/*
 * Sample dialog built on the binding base: it inflates SdkcDialogTestBinding, closes when
 * testClose is clicked, and sets the window up as a bottom sheet.
 */
package com.mt.sdk.core.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mt.sdk.core.databinding.SdkcDialogTestBinding

class TestDialogFragment : CommonBindingDialogFragment<SdkcDialogTestBinding>() {
    /**
     * Inflated without a parent, so the layout root's params are not applied; the window size
     * comes from windowCustomSetting.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = SdkcDialogTestBinding.inflate(inflater)

    override fun initView(view: View) {
        mBinding?.run {
            // 点击事件
            testClose?.setOnClickListener {
                dismiss() // 关闭弹窗
            }
        }
    }

    /**
     * Same steps as the base initWindow, except that cancelable is set before the bottom style is
     * applied.
     */
    override fun initWindow() {
        dialog?.window?.let { window ->
            windowCommonSetting(window)
            setCancelable0(true)
            windowCustomSetting(styleModeBottomClip, window)
        }
    }
}
