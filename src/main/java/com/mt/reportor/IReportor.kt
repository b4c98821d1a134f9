package com.mt.reportor

import android.app.Activity
import android.content.Context

/**
 * 行为上报
 * */
interface IReportor<T>{
    /**
     * 初始化
     * */
    fun init(contex: Context, key: String?)
    /**
     * 是否启用AndroidID
     * */
    fun enableAndroidID(enable:Boolean)
    /**
     * 自定义键值对上报
     * */
    fun report(event:T?,type:String,value:Map<String, Any>)
    /**
     * 标准化的上报
     * */
    fun report(event:T?)

 /**
     * app begin ->APP start
     * */
    fun onLanchStart(activity:Activity?)
    /**
     * app重新启动
     * */
    fun onReLanchStart(activity:Activity?)
    /**
     * 页面恢复
     * */
    fun onResume(activity:Activity?)
    /**
     * 页面暂停
     * */
    fun onPause(activity:Activity?)
}
