/*
 * Keeps one shared registry from provider keys to objects; build stores a provider's object under
 * its key and replaces any earlier entry with the same key.
 */
package com.mt

import com.mt.reportor.IProvider

class ReportSdk {
    val impMap = mutableMapOf<String, Any?>()

    fun <T> build(obj: IProvider<T>): T? {
        val key = obj.key()
        val any = obj.get()
        // A null key skips registration, but the object is still returned to the caller.
        if (key != null) {
            impMap[key] = any
        }
        return any
    }

    /**
     * Only an exact simple-name match is found, so with ReportProviderImp keys the caller must
     * pass the object's runtime class, not an interface it implements.
     */
    fun <T> get(clazz: Class<T>): T? {
        return impMap.keys.find {
            try {
                clazz.simpleName == it
            } catch (e: Throwable) {
                false
            }
        }?.let {
            impMap[it]
        } as? T
    }

    companion object {
        private val shared = ReportSdk()
        fun getShared(): ReportSdk {
            return shared
        }
    }
}
