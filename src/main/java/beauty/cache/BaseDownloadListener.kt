/*
 * Gives FileDownloader listeners empty handlers for every event except completion, so each
 * subclass only has to react to a finished download.
 */
package beauty.cache

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

open class BaseDownloadListener : FileDownloadListener() {
    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
    }

    // Every listener built on this class supplies its own completion handling
    override fun completed(task: BaseDownloadTask?) {
        // A subclass that does not override completed fails here when its download finishes.
        throw AbstractMethodError()
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun warn(task: BaseDownloadTask?) {
    }
}
