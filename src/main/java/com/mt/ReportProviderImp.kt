/*
 * Holds one object given to create and returns it from get; key and securty both name it by its
 * runtime simple class name, or an empty string when nothing is held.
 */
package com.mt

import com.mt.reportor.IProvider

class ReportProviderImp<T> : IProvider<T> {
    var report: T? = null
    override fun create(obj: T?): IProvider<T> {
        this.report = obj
        return this
    }

    override fun get(): T? {
        return report
    }

    override fun key(): String? {
        return report?.javaClass?.simpleName ?: ""
    }

    override fun securty(): String? {
        return report?.javaClass?.simpleName ?: ""
    }
}
