package com.mt.sdk.core.base.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * activity基类，使用viewbinding，其它同CommonBaseFragment规则
 * 如果需要使用EventBus，调用setEventBus()方法开启，onDestroy中会自动注销
 * 具体写法如下
 * // 订阅
 * setEventBus();
 *
 * // 监听订阅事件
 *  @Subscribe(threadMode = ThreadMode.MAIN)
 * public void onMessageEvent(Object bean) {}
 *
 * 如果需要使用Handler，在onDestroy方法中请及时关闭，需要记得如下写法
 * override fun onDestroy() {
 *         super.onDestroy()
 *         mMHandler.destroy()
 *     }
 */
abstract class CommonBindingBaseActivity<VB : ViewBinding> : CommonBaseActivity() {
    final override fun getLayoutId() = 0 // 无用，表达含义

    lateinit var mBinding: VB
        protected set
    protected abstract fun createViewBinding(): VB
    protected var bindingOrNull: VB? = null
        private set

    /**
     * Final, so the binding is always created here; getLayoutId is never used.
     */
    final override fun getLayoutView(): View { // 禁止重写
        mBinding = createViewBinding()
        bindingOrNull = mBinding
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy, bindingOrNull is null while mBinding still holds the last binding; use
        // bindingOrNull in late callbacks.
        bindingOrNull = null
    }
}
