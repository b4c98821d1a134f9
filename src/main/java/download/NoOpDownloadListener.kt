package download

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * 空的下载监听器
 */
class NoOpDownloadListener : FileDownloadListener() {
    /**
     * Every callback is empty, so events are dropped when a caller gives no listener.
     */
    override fun b(task: BaseDownloadTask){}
    override fun h(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun f(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun g(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
    override fun k(task: BaseDownloadTask) {}
    override fun error(task: BaseDownloadTask, e: Throwable) {}
}
