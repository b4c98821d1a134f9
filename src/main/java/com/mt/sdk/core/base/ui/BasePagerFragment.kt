package com.mt.sdk.core.base.ui

/**
 * Pager模式下的fragment
 */
abstract class BasePagerFragment : CommonBaseFragment() {
    /**
     * 页面标题
     * */
    open var pageTitle = "未命名"
}
