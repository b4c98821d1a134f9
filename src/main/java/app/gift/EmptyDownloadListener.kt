/*
 * Gives empty bodies for the FileDownloader callbacks so subclasses override only the ones they
 * need; pending, progress, warn and paused stay empty.
 */
package app.gift

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * Subclasses must override completed; this base version throws AbstractMethodError if called.
 */
open class EmptyDownloadListener : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    /**
     * Download errors are dropped silently unless a subclass overrides this.
     */
    override fun error(task: BaseDownloadTask, e: Throwable?) {
    }

    override fun warn(task: BaseDownloadTask) {
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    // 该回调需由子类实现
    override fun completed(task: BaseDownloadTask) {
        throw AbstractMethodError()
    }
}
