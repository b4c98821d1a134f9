/*
 * Fragment base that replaces layout-id inflation with a subclass-created ViewBinding, holding it
 * only from getLayoutView until onDestroyView.
 */
package com.mt.sdk.core.base.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * fragment基类 实现viewBinding
 */
abstract class CommonBindingBaseFragment<VB : ViewBinding> : CommonBaseFragment() {
    private var _binding: VB? = null
    protected val bindingOrNull: VB?
        get() = _binding
    /**
     * mBinding throws IllegalStateException outside that window, while bindingOrNull returns null
     * for callbacks that may arrive late.
     */
    protected val mBinding
        get() = checkNotNull(_binding) { "Attempt to access binding outside of view lifecycle" }

    protected abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    /**
     * Returns 0 because getLayoutView no longer inflates by id.
     */
    final override fun getLayoutId() = 0 // 无用，表达含义

    final override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View = createViewBinding(inflater, container)
        .also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops the reference to the view tree while the fragment itself may stay
        // alive on the back stack.
        _binding = null
    }
}
