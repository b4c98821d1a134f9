package download

import android.app.Application
import app.util.AppUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadLog

class FileDownloaderHelper private constructor() {

    companion object {
        /**
         * One shared instance, created on first access under a lock.
         */
        val holder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileDownloaderHelper()
        }

        val instance by holder
    }

    private var application: Application? = null
    private val defaultListener = NoOpDownloadListener()

    /**
     * 下载多个文件
     *
     * @param urls 文件URL列表
     * @param fileDir 文件存储目录
     * @param sync 是否同步下载
     * @param fileDownloadListener 下载监听器
     */
    fun downloadAll(urls: List<String>, fileDir: String, sync: Boolean, fileDownloadListener: FileDownloadListener?) {
        // A null listener falls back to the no-op one, so the queue always has a listener.
        val queue = FileDownloadQueueSet(fileDownloadListener ?: defaultListener)
        val tasks = mutableListOf<BaseDownloadTask>()

        for (url in urls) {
            // The name is the URL's MD5 plus the text after the last dot of its last path segment,
            // e.g. "x/a.png?v=1" gives "<md5>.png"; a segment without a dot gives no extension.
            val fileName = fileNameFor(url)

            val task = FileDownloader.getImpl()
                .create(url)
                .setPath(fileDir + fileName)

            tasks.add(task)
        }

        if (sync) {
            queue.downloadSequentially(tasks)
        } else {
            queue.downloadTogether(tasks)
        }

        queue.start()
    }

    /**
     * 下载单个文件
     *
     * @param url 文件URL
     * @param fileDir 文件存储目录
     * @param fileDownloadListener 下载监听器
     */
    fun download(url: String, fileDir: String, fileDownloadListener: FileDownloadListener?) {
        // Same naming rule as downloadAll, so both methods store a given URL at the same path.
        val fileName = fileNameFor(url)

        val task = FileDownloader.getImpl()
            .create(url)
            .setPath(fileDir + fileName)

        task.setListener(fileDownloadListener ?: defaultListener)
            .start()
    }

    private fun fileNameFor(url: String): String {
        val lastSegment = url.substringBefore("?").substringBefore("#").substringAfterLast("/")
        val extension = lastSegment.substringAfterLast(".", "")
        return if (extension.isEmpty()) AppUtils.md5(url) else "${AppUtils.md5(url)}.$extension"
    }

    fun init(context: Application) {
        application = context
        FileDownloadLog.NEED_LOG = false
        FileDownloader.setup(context)
    }
}
