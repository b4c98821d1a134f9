/*
 * Keeps beauty-effect resources (the SenseME model, filters, makeups, stickers and styles) as
 * downloaded files and records their local paths in DAOs from SenseDatabase. The single instance
 * needs init first, which sets the folder root and every DAO. The apply*Cache methods walk a list
 * from the caller and reuse a stored path only when the file on disk still hashes to the item's
 * md5. Otherwise they clear cachePath and, for filters, makeups and styles, start a download. When
 * most downloads complete, the file's MD5 is checked, a mismatching file is deleted, and a
 * matching one gets its path written to the item and the item inserted into its DAO.
 */
package beauty.cache

import android.content.Context
import android.text.TextUtils
import app.beauty.db.FilterDao
import app.beauty.db.MakeupDao
import app.beauty.db.SenseMEDao
import app.beauty.db.SenseStickerDao
import app.beauty.db.SenseStyleDao
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem
import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerState
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleParentBean
import yx.glo.pala.thirds.av.agora.beauty.db.SenseDatabase

class SenseBeautyCache private constructor() {
    /**
     * Root prefix for every cache folder; the subfolder name is appended with no separator
     * between, e.g. "/cache/" + "senseFilter" + "/" gives "/cache/senseFilter/".
     */
    private var fileFolderPath: String? = null
    private var context: Context? = null
    /**
     * Assigned only in init; reading any of these DAOs before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var senseMeDao: SenseMEDao
    private lateinit var senseFilterDao: FilterDao
    private lateinit var senseStickerDao: SenseStickerDao
    private lateinit var senseMakeupDao: MakeupDao
    private lateinit var senseStyleDao: SenseStyleDao

    //| SenseMe 目录       | `/senseME`  |
    //| SenseMe 贴纸目录    | `/senseSticker` |
    //| SenseMe 滤镜目录   | `/senseFilter` |
    //| SenseMe 美妆目录   | `/senseMakeup` |

    private val senseMeFolder = "senseME"
    private val senseStickerFolder = "senseSticker"
    private val senseFilterFolder = "senseFilter"
    private val senseMakeupFolder = "senseMakeup"

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance still
         * create a single instance.
         */
        private val instance = lazy { SenseBeautyCache() }
        fun getInstance() = instance.value
    }

    /**
     * Called only by downloadSenseMe, which therefore fails fast when init has not set a folder.
     */
    private fun checkFolderPath() {
        if (TextUtils.isEmpty(fileFolderPath)) {
            throw RuntimeException("FileFolderPath is not null")
        }
    }

    private fun downloadFilter(filterItem: FilterItem) {
        val filterFolder = fileFolderPath + senseFilterFolder + File.separator
        // A timestamp plus a random UUID gives each download its own file name, so two items
        // started in the same millisecond still write to different paths.
        FileDownloader.getImpl().create(filterItem.url).setPath(filterFolder + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".bin")
            .setListener(object : BaseDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    // When the hash check fails, keepIfMd5Matches has already deleted the file,
                    // and nothing is stored.
                    if (!keepIfMd5Matches(task?.path, filterItem.md5)) {
                        return
                    }
                    filterItem.cachePath = task?.path
                    senseFilterDao.insert(filterItem)
                }
            }).start()
    }

    private fun downloadMakeup(makeupItem: MakeupsItem) {
        val filterFolder = fileFolderPath + senseMakeupFolder + File.separator
        FileDownloader.getImpl().create(makeupItem.url).setPath(filterFolder + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".zip")
            .setListener(object : BaseDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    if (!keepIfMd5Matches(task?.path, makeupItem.md5)) {
                        return
                    }
                    makeupItem.cachePath = task?.path
                    senseMakeupDao.insert(makeupItem)
                }
            }).start()
    }

    /**
     * A null first argument never matches. Case is ignored, so "AB12" matches "ab12", the
     * lowercase hex form that fileMd5 produces.
     */
    private fun md5Matches(md5: String?, other: String?): Boolean {
        return md5 != null && md5.equals(other, ignoreCase = true)
    }

    /**
     * Returns null for a null path, a path that is not a regular file, or an IOException. It reads
     * in 8 KB chunks, so a large file is never held in memory whole.
     */
    private fun fileMd5(path: String?): String? {
        path ?: return null
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters;
            // a byte 0x0f turns into "0f".
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Returns true only when the file hashes to md5. In every other case, including an unreadable
     * file or a null md5, it deletes whatever is at path.
     */
    private fun keepIfMd5Matches(path: String?, md5: String?): Boolean {
        if (md5Matches(fileMd5(path), md5)) {
            return true
        }
        path?.let { File(it).delete() }
        return false
    }

    /**
     * Skips the download only when a row for the same url has a cachePath, its stored md5 equals
     * the new one, and the file still hashes to it. If any one of these fails, the model is
     * downloaded again.
     */
    fun downloadSenseMe(newSenseMe: SenseMEEntity?) {
        checkFolderPath()
        newSenseMe ?: return
        if (TextUtils.isEmpty(newSenseMe.url) || TextUtils.isEmpty(newSenseMe.md5)) {
            return
        }
        val oldSente = senseMeDao.findByUrl(newSenseMe.url)
        val hasCache = oldSente != null && !TextUtils.isEmpty(oldSente.cachePath)
        if (hasCache
            && md5Matches(oldSente?.md5, newSenseMe.md5)
            && md5Matches(fileMd5(oldSente?.cachePath), newSenseMe.md5)
        ){
            return
        }
        // 下载，md5 不相等，或 md5 相等，但没下载到本地
        val senseMeFolder = fileFolderPath + senseMeFolder + File.separator
        val dirFile = File(senseMeFolder)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // This name uses only the timestamp, so two SenseME downloads started in the same
        // millisecond would share a path.
        FileDownloader.getImpl().create(newSenseMe.url).setPath(senseMeFolder + System.currentTimeMillis() + ".bin")
            .setListener(object : BaseDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    if (!keepIfMd5Matches(task?.path, newSenseMe.md5)) {
                        return
                    }
                    // Clearing the table before the insert leaves only this verified entry for
                    // getSenseMeCachePath to find.
                    senseMeDao.deleteAll()
                    newSenseMe.cachePath = task?.path
                    senseMeDao.insert(newSenseMe)
                }
            }).start()
    }

    /**
     * Must run before any other public method. Each DAO comes from
     * SenseDatabase.getInstance(context), and `!!` throws NullPointerException if that returns
     * null.
     */
    fun init(context: Context, fileFolderPath: String) {
        this.context = context
        this.fileFolderPath = fileFolderPath
        senseMeDao = SenseDatabase.getInstance(context)?.senseMeDao()!!
        senseFilterDao = SenseDatabase.getInstance(context)?.filterDao()!!
        senseStickerDao = SenseDatabase.getInstance(context)?.stickerDao()!!
        senseMakeupDao = SenseDatabase.getInstance(context)?.makeupDao()!!
        senseStyleDao = SenseDatabase.getInstance(context)?.styleDao()!!
    }

    // 下载贴纸
    fun downloadSticker(stickerItem: StickerItem,successMethod: () ->Unit) {
        // 下载
        val stickerFolder = fileFolderPath + senseStickerFolder + File.separator
        val dirFile = File(stickerFolder)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // The completed file is stored without a hash check, and successMethod runs only after the
        // path is set and the row is inserted.
        FileDownloader.getImpl().create(stickerItem?.url).setPath(stickerFolder + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".bin")
            .setListener(object : BaseDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    stickerItem?.cachePath = task?.path
                    senseStickerDao.insert(stickerItem)
                    successMethod()
                }
            }).start()
    }

    /**
     *
     * 下载风格妆
     */
    fun downloadStyle(styleBean: StyleBean) {
        // 下载
        val styleFolder = fileFolderPath + senseStickerFolder + File.separator
        val dirFile = File(styleFolder)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // Style files go into the folder computed above from senseStickerFolder.
        FileDownloader.getImpl().create(styleBean.url).setPath(styleFolder + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".bin")
            .setListener(object : BaseDownloadListener() {
                override fun completed(task: BaseDownloadTask?) {
                    if (!keepIfMd5Matches(task?.path, styleBean.md5)) {
                        return
                    }
                    styleBean.cachePath = task?.path
                    senseStyleDao.insert(styleBean)
                }
            }).start()
    }

    /**
     * Returns null when there is no cached row or its cachePath is empty.
     */
    fun getSenseMeCachePath(): String? {
        val senseMeEntity = senseMeDao.findCached()
        return if (senseMeEntity != null && !TextUtils.isEmpty(senseMeEntity.cachePath)) {
            senseMeEntity.cachePath
        } else null
    }

    fun getMakeupDao(): MakeupDao {
        return senseMakeupDao
    }

    fun getStyleDao(): SenseStyleDao {
        return senseStyleDao
    }

    /**
     * Mutates the given items in place and returns the same list. Example: a row whose file was
     * deleted hashes to null, so the item gets a null cachePath and a new download. When that
     * download completes, the path is written into this same item object. A null md5 throws at the
     * `!!`.
     */
    fun applyFilterCache(filterEntities: List<FilterItem>?): List<FilterItem>? {
        filterEntities ?: return null
        for (item in filterEntities) {
            val oldItem = senseFilterDao.findByMd5(item.md5!!)
            if (oldItem?.cachePath!=null
                && md5Matches(fileMd5(oldItem.cachePath), item.md5)) {
                item.cachePath = oldItem.cachePath
            } else {
                item.cachePath = null
                downloadFilter(item)
            }
        }
        return filterEntities
    }

    /**
     * Uses the same lookup, hash check and download fallback as applyFilterCache, but through the
     * makeup DAO and downloadMakeup.
     */
    fun applyMakeupCache(makeups: List<MakeupsItem>?): List<MakeupsItem>? {
        makeups ?: return null
        for (item in makeups) {
            val oldItem = senseMakeupDao.findByMd5(item.md5!!)
            if (oldItem?.cachePath!=null
                && md5Matches(fileMd5(oldItem?.cachePath), item.md5)) {
                item.cachePath = oldItem.cachePath
            } else {
                item.cachePath = null
                downloadMakeup(item)
            }
        }
        return makeups
    }

    /**
     * Sets DONE_STATE with the cached path when the stored file still hashes correctly, and
     * NORMAL_STATE with a null path otherwise. It starts no download; downloadSticker is a
     * separate call.
     */
    fun applyStickerCache(stickerEntities: List<StickBean>?): List<StickBean>? {
        stickerEntities ?: return null
        for (item in stickerEntities) {
            val oldItem = senseStickerDao.findByMd5(item.md5!!)
            if (oldItem?.cachePath!=null
                && md5Matches(fileMd5(oldItem?.cachePath), item.md5)) {
                item.state = StickerState.DONE_STATE
                item.cachePath = oldItem.cachePath
            } else {
                item?.state = StickerState.NORMAL_STATE
                item.cachePath = null
            }
        }
        return stickerEntities
    }

    /**
     *应用样式缓存
     */
    fun applyStyleCache(styleEntity: List<StyleParentBean>?): List<StyleParentBean>? {
        // Checks every child of every parent bean; a null child list or a null md5 throws at `!!`.
        // Each missing or stale child triggers its own downloadStyle.
        styleEntity ?: return null
        for (bean in styleEntity) {
            for (item in bean.list!!) {
                val cache = senseStyleDao.findByMd5(item.md5!!)
                if (cache?.cachePath!=null
                    && md5Matches(fileMd5(cache?.cachePath), item.md5)) {
                    item.cachePath = cache.cachePath
                } else {
                    item.cachePath = null
                    downloadStyle(item)
                }
            }
        }
        return styleEntity
    }

}
