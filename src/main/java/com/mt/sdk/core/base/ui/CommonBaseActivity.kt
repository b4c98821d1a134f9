/*
 * Activity base class that fixes the setup order in onCreate: initParams, then the content view
 * from getLayoutView, initSystemBar, initView, initListener and, unless isGetDataAuto returns
 * false, getData(true). Back presses go through an OnBackPressedCallback to the overridable
 * onBackPressedDispatcher(), which finishes the activity by default. EventBus registration is
 * opt-in through setEventBus and is undone in onDestroy.
 */
package com.mt.sdk.core.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus

/**
 * activity基类，不使用viewbinding，其它同CommonBaseFragment规则
 */
abstract class CommonBaseActivity : FragmentActivity() {
    private var isEventBus = false //是否订阅EventBus总线

    /**
     * Override to change what a back press does; the callback registered in onCreate always routes
     * here instead of the default back handling.
     */
    open fun onBackPressedDispatcher() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParams() // 初始化参数
        // The content view is set before initSystemBar and initView, so both run against an
        // inflated view.
        setContentView(getLayoutView()) // 设置layout
        initSystemBar() // 初始化沉浸状态栏
        initView() // 初始化控件数据
        initListener() // 初始化监听
        if (isGetDataAuto()) getData(true) // 初始化数据
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { // 监听导航键者或返回键被按下时，获取相应回调
                    this@CommonBaseActivity.onBackPressedDispatcher()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isEventBus) EventBus.getDefault() // 注销EventBus
            .unregister(this)
    }

    /**
     * 沉浸模式设置状态栏，必须在initView之前执行
     */
    open fun initSystemBar() {}

    /**
     * 设置EventBus
     */
    fun setEventBus() {
        // The flag lets onDestroy unregister only when registration actually happened.
        isEventBus = true
        EventBus.getDefault().register(this) // 注册EventBus
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getIntent would keep returning the original launch intent when a
        // singleTop activity is reused.
        setIntent(intent) // 更新Intent，以获取 singleTop模式下的数据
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
    open fun getLayoutView(): View {
        // With a null parent, the layout root's own layout params are not applied.
        return layoutInflater.inflate(getLayoutId(), null, false)
    }

    open fun initParams() {} // 初始化参数

    abstract fun initView() // 初始化控件数据

    abstract fun initListener() // 初始化监听

    /**
     * 是否在initView之后自动获取数据
     * */
    open fun isGetDataAuto() = true

    abstract fun getData(isRefresh: Boolean) // 获取数据
}
