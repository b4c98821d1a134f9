/*
 * Downloads gift files into a gift_file folder under the app's private files directory and
 * records, in the gift_kv MMKV store, the local path each URL was saved to. downloadGifts skips
 * URLs that already have a path and hands the rest to FileDownloaderHelper with the default
 * listener, whose completed callback writes the URL-to-path entry. downloadGift fetches one URL,
 * and saveGiftFilePath lets callers record a path themselves.
 */
package app.gift

import app.log.Logger2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import prefs.PrefsManager
import java.io.File
import agora.GlobalHolder
import download.FileDownloaderHelper

class GiftDownloadManager private constructor() {
    
    private val giftDir: String = GlobalHolder.getContext().filesDir.path + File.separator + "gift_file" + File.separator
    private val kv = PrefsManager.getInstance().getMMKV("gift_kv")

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // instance.
        private val instanceHolder = lazy { GiftDownloadManager() }
        
        fun getInstance(): GiftDownloadManager {
            return instanceHolder.value
        }
    }

    // 默认监听器
    private val listener: FileDownloadListener = object : FileDownloadListener() {
        // 记录下载地址对应的本地文件路径
        override fun completed(task: BaseDownloadTask?) {
            task?.let {
                kv.putString(it.getUrl(), it.getTargetFilePath())
            }
        }
        
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
        override fun error(task: BaseDownloadTask?, e: Throwable?) {}
        override fun warn(task: BaseDownloadTask?) {}
        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    }

    /**
     * 批量下载礼物
     */
    fun downloadGifts(files: List<String>) {
        try {
            // A URL counts as downloaded once any non-empty path is stored for it, and a failed
            // lookup counts as missing; for example, with a stored path only for URL A, passing
            // [A, B] downloads just B.
            val downloadFiles = files.filter { file ->
                try {
                    val filePath = kv.getString(file, "")
                    filePath.isNullOrEmpty()
                } catch (e: OutOfMemoryError) {
                    Logger2.e("NewGiftDownloadManager", "OOM while checking file: $file, error: ${e.message}")
                    true
                } catch (e: Exception) {
                    Logger2.e("NewGiftDownloadManager", "Error checking file: $file, error: ${e.message}")
                    true
                }
            }

            // An empty result skips the downloader call entirely.
            if (downloadFiles.isNotEmpty()) {
                FileDownloaderHelper.instance
                    .downloadAll(
                        downloadFiles,
                        giftDir,
                        true,
                        listener
                    )
            }
        } catch (e: OutOfMemoryError) {
            Logger2.e("NewGiftDownloadManager", "OOM in downloadGifts: ${e.message}")
        } catch (e: Exception) {
            Logger2.e("NewGiftDownloadManager", "Error in downloadGifts: ${e.message}")
        }
    }

    /**
     * 下载单个礼物文件
     */
    fun downloadGift(url: String, giftFileDownloadListener: FileDownloadListener?) {
        FileDownloaderHelper.instance
            .download(
                url,
                giftDir,
                giftFileDownloadListener ?: listener
            )
    }

    /**
     * 保存礼物文件路径到缓存
     */
    fun saveGiftFilePath(url: String, path: String) {
        try {
            kv.putString(url, path)
        } catch (e: OutOfMemoryError) {
            Logger2.e("NewGiftDownloadManager", "OOM in saveGiftFilePath: $url")
        } catch (e: Exception) {
            Logger2.e("NewGiftDownloadManager", "Error in saveGiftFilePath: ${e.message}")
        }
    }
}
