package yx.glo.pala.common.gift.download2

import com.liulishuo.filedownloader.a_2
import com.liulishuo.filedownloader.l_2

/**
 * Every callback is an empty override, so subclasses override only the ones they need.
 */
open class GiftDownloadListener: l_2() {

    override fun b(task: a_2) {
    }

    override fun d(task: a_2, e: Throwable?) {
    }

    override fun f(task: a_2, soFarBytes: Int, totalBytes: Int) {
    }

    override fun g(task: a_2, soFarBytes: Int, totalBytes: Int) {
    }

    override fun h(task: a_2, soFarBytes: Int, totalBytes: Int) {
    }

    override fun k(task: a_2) {
    }

}
