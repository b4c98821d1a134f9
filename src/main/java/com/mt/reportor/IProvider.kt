package com.mt.reportor

/**
 * 报告设备提供者
 * */
interface IProvider<T> {
    /**
     * 默认的key调用
     * */
    fun key(): String?
    /**
     * 默认的securty调用
     * */
    fun securty(): String?
    /**
     * 创建
     * */
    fun create(internal: T?): IProvider<T>?
    /**
     * 默认的get调用
     * */
    fun get(): T?
}
