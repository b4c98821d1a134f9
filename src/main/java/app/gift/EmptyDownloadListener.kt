package app.gift

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * Subclasses must override b; this base version throws AbstractMethodError if called.
 */
open class EmptyDownloadListener : FileDownloadListener() {
    override fun g(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun h(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask, e: Throwable?) {
    }

    override fun k(task: BaseDownloadTask) {
    }

    override fun f(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    // 该回调需由子类实现
    override fun b(task: BaseDownloadTask?) {
        throw AbstractMethodError()
    }
}
