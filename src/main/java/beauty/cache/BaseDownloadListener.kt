package beauty.cache

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

open class BaseDownloadListener : FileDownloadListener() {
    override fun f(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun g(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
    }

    // Every listener built on this class supplies its own completion handling
    override fun b(task: BaseDownloadTask?) {
        throw AbstractMethodError()
    }

    override fun h(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun k(task: BaseDownloadTask?) {
    }
}
