/*
 * Minimal subclass of the binding fragment base using SdkcDialogDefaultBinding, with every
 * lifecycle hook left empty.
 */
package com.mt.sdk.core.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mt.sdk.core.databinding.SdkcDialogDefaultBinding

class TestFragment : CommonBindingBaseFragment<SdkcDialogDefaultBinding>() {
    /**
     * Inflates with the fragment's own layoutInflater instead of the one passed in, and ignores
     * the container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = SdkcDialogDefaultBinding.inflate(layoutInflater)

    override fun initParams() {
        super.initParams()
    }

    override fun initView() {

    }

    override fun initListener() {
    }

    override fun getData(isRefresh: Boolean) {

    }

    override fun initViewModelListener() {

    }
}
