/*
 * Listener with empty callbacks that FileDownloaderHelper falls back to when a caller passes no
 * listener, so every task and queue gets one.
 */
package download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * 空的下载监听器
 */
class NoOpDownloadListener : FileDownloadListener() {
    /**
     * Every callback ignores its event, errors included.
     */
    override fun completed(task: BaseDownloadTask){}
    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun warn(task: BaseDownloadTask) {}
    override fun error(task: BaseDownloadTask, e: Throwable) {}
}
