/*
 * Fragment base class that builds its view from getLayoutView in onCreateView. In onViewCreated it
 * then runs initParams (only when arguments exist), initView, initListener, initViewModelListener
 * and, by default, getData(true). mRootView holds the returned root and is assigned in
 * onCreateView, so reading it earlier throws. EventBus subscription is opt-in via setEventBus and
 * is removed in onDestroy.
 */
package com.mt.sdk.core.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus

/**
 * fragment基类
 * 规则：
 * 一个fragment页面（对应方法），注意层级和顺序
 * 1、初始化参数（initParams）、
 * 2、初始化布局文件（getLayoutView）、
 * 3、初始化布局（initView）、
 * 4、初始化监听器（initListener）、
 * 5、初始化加载动态数据（getData）
 *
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
abstract class CommonBaseFragment : Fragment() {
    private var isEventBus = false //是否订阅EventBus总线
    protected lateinit var mRootView: View // fragment的根布局，可通过findViewById来查找控件，一般不使用，使用viewbinding，可通过mBinding.root来获取

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = getLayoutView(inflater, container)
        return mRootView
    }

    /**
     * Unregistering happens in onDestroy rather than onDestroyView, so the subscription stays
     * across a view rebuilt from the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isEventBus) EventBus.getDefault().unregister(this) // 注销EventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initParams is skipped when no arguments bundle was passed, so an override runs only when
        // a bundle is present.
        if (arguments != null) initParams() // 初始化参数
        initView() // 初始化控件数据
        initListener() // 初始化view监听
        initViewModelListener() // 初始化viewModel监听
        // The first load always passes isRefresh = true.
        if (isGetDataAuto()) getData(true) // 初始化数据
    }

    /**
     * 设置EventBus
     */
    fun setEventBus() {
        isEventBus = true
        // The isRegistered check makes a second call a no-op; the flag stays true, so onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this) // 注册EventBus
    }

    /**
     * 获取布局
     * return
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 获取布局view视图
     */
    protected open fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Passing the container with attachToRoot false gives the root the container's layout
        // params, while attaching it is left to the fragment manager.
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun initView() // 初始化控件数据
    open fun initParams() {} // 初始化参数
    abstract fun initListener() // 初始化view监听
    /**
     * 初始化viewModel监听
     */
    abstract fun initViewModelListener()

    /**
     * 是否在initView之后自动获取数据
     * */
    open fun isGetDataAuto() = true

    /**
     * 数据加载逻辑
     * */
    abstract fun getData(isRefresh: Boolean) // 获取数据
}
