/*
 * Adapts FileDownloadListener with every callback left empty, so subclasses override only the
 * download events they handle.
 */
package yx.glo.pala.common.gift.download2

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener

/**
 * Being open with no-op bodies, instances need no abstract method implementations.
 */
open class GiftDownloadListener: FileDownloadListener() {

    override fun completed(task: BaseDownloadTask) {
    }

    override fun error(task: BaseDownloadTask, e: Throwable?) {
    }

    override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
    }

    override fun warn(task: BaseDownloadTask) {
    }

}
