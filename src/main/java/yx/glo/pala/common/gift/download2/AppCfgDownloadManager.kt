/*
 * Fetches gift, honor and language configuration from the API, keeps in-memory maps from gift id
 * to effect and mp3 URLs, and schedules delayed background downloads. refreshConfigs starts the
 * chain: language config, then honor config, then five gift and driver effect lists. Those lists
 * are merged by cacheGiftInfo into the shared maps and preload list before preloadGiftFiles runs.
 * Finding a local file takes two steps: gift id to URL through the maps, then URL to path in the
 * "gift_kv" preferences that saveGiftFilePath writes. Lookups made before a fetch has filled the
 * maps return empty strings.
 */
package yx.glo.pala.common.gift.download2

import android.text.TextUtils
import com.drake.net.Post
import com.drake.net.utils.scope
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import jsonresponse.JsonStringResponseParser
import app.gift.GiftDownloadManager
import http.ApiClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import prefs.PrefsManager
import app.glide2.ProductCache
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.data.bean.cfg.CfgGiftData
import yx.glo.pala.data.bean.cfg.CfgGiftDataInfo
import yx.glo.pala.data.bean.cfg.CfgGiftResponse
import yx.glo.pala.data.bean.cfg.CfgHonorResponse
import yx.glo.pala.data.bean.cfg.CfgLanguageResponse
import yx.glo.pala.utils.language.LanguageManager
import java.util.LinkedList

object AppCfgDownloadManager {

    /**
     * Holds gifts whose is_preload is 1, appended by cacheGiftInfo. Only updateHeightGift clears
     * it, and entries are not deduplicated, so each getGiftEffect run appends its preload gifts
     * again.
     */
    private val preloadGifts = LinkedList<CfgGiftDataInfo>()
    /**
     * Maps gift id to effect URL. A later list with the same id overwrites the earlier entry, so
     * in getGiftEffect the last awaited list that contains an id decides its URL.
     */
    private val giftEffectUrls: MutableMap<String, String> = LinkedHashMap()
    private val giftMp3Urls: MutableMap<String, String> = LinkedHashMap()

    /**
     * Gathers url and mp3_url from every preload gift, skipping null or empty values. For example,
     * one gift with both URLs and one with only url gives three download URLs.
     */
    private fun preloadGiftFiles() {

        if (preloadGifts.isNotEmpty()) {
            val fileUrls = mutableListOf<String>()
            for (giftInfo in preloadGifts) {
                if (!giftInfo.url.isNullOrEmpty()) {
                    fileUrls.add(giftInfo.url!!)
                }

                if (!giftInfo.mp3_url.isNullOrEmpty()) {
                    fileUrls.add(giftInfo.mp3_url!!)
                }
            }

            if (fileUrls.isNotEmpty()) {
                // fileUrls is built fresh on each call, so the delayed download uses the URLs as
                // they were at call time. Each call launches its own coroutine that waits 15
                // seconds first.
                MainScope().launch {
                    delay(15000)
                    GiftDownloadManager.getInstance().downloadGifts(fileUrls)
                }
            }
        }
    }

    private fun getGiftEffect() {
        // All five Post requests are started before any await, so they run concurrently and their
        // results are then consumed in a fixed order.
        scope {
            Logger2.info("测试头饰座驾问题", "getGiftEffect")
            val heightGift = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/activeFrameCfg")) {
                converter = JsonStringResponseParser()
            }

            val giftEffectHigh = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/giftEffectHigh")) {
                converter = JsonStringResponseParser()
            }

            val otherGift = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/giftEffectOther")) {
                converter = JsonStringResponseParser()
            }

            val heighDirver = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/driverEffectHigh")) {
                converter = JsonStringResponseParser()
            }

            val otherDirver = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/driverEffectOther")) {
                converter = JsonStringResponseParser()
            }

            // Each await has its own try, so one failed or malformed response is logged and
            // skipped while the other lists are still cached.
            try {
                heightGift.await().run {
                    if (result == 1 && data != null) {
                        Logger2.info(
                            "测试直播封面动画",
                            "heightGift：$result， data:${data?.list?.size}"
                        )
                        cacheGiftInfo(data!!)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("网络请求报错", e.message)
            }

            try {
                giftEffectHigh.await().run {
                    if (result == 1 && data != null) {
                        Logger2.info(
                            "测试头饰座驾问题",
                            "heightGift：$result， data:${data?.list?.size}"
                        )
                        cacheGiftInfo(data!!)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("网络请求报错", e.message)
            }

            try {
                otherGift.await().run {
                    if (result == 1 && data != null) {
                        Logger2.info(
                            "测试头饰座驾问题",
                            "otherGift：$result， data:${data?.list?.size}"
                        )
                        cacheGiftInfo(data!!)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("网络请求报错", e.message)
            }

            try {
                heighDirver.await().run {
                    if (result == 1 && data != null) {
                        Logger2.info(
                            "测试头饰座驾问题",
                            "heighDirver：$result， data:${data?.list?.size}"
                        )
                        cacheGiftInfo(data!!)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("网络请求报错", e.message)
            }

            try {
                otherDirver.await().run {
                    if (result == 1 && data != null) {
                        Logger2.info(
                            "测试头饰座驾问题",
                            "otherDirver：$result， data:${data?.list?.size}"
                        )
                        cacheGiftInfo(data!!)
                    }
                }
            } catch (e: Exception) {
                Logger2.error("网络请求报错", e.message)
            }

            // Runs once, after all five lists have been merged, so the preload list covers every
            // response that succeeded.
            preloadGiftFiles()
        }.catch {
            Logger2.error("测试头饰座驾问题", it.message)
        }

    }

    /**
     * Refetches only the giftEffectHigh list. It clears the preload list first, so only this
     * list's preload gifts are downloaded, but the URL maps are not cleared and keep entries from
     * the other lists.
     */
    fun updateHeightGift() {
        scope {
            val heightGift = Post<CfgGiftResponse>(DomainConfig.getAPIUrl("/cfg/giftEffectHigh")) {}
            val response = heightGift.await()
            if (response.result == 1 && response.data != null) {
                preloadGifts.clear()
                cacheGiftInfo(response.data!!)
                preloadGiftFiles()
            }
        }
    }

    /**
     * Does nothing when the list is null or empty. Preloading depends only on is_preload, so a
     * gift without giftid can still be queued for download but cannot be looked up by id.
     */
    private fun cacheGiftInfo(data: CfgGiftData) {
        val gifts = data.list
        if (!gifts.isNullOrEmpty()) {
            Logger2.info("测试头饰座驾问题", "handleHeightGift-size：${data.list?.size}")
            data.list!!.forEach { cfg ->

                if (cfg.is_preload == 1) {
                    preloadGifts.add(cfg)
                }

                // An entry needs both a giftid and a url; if either is missing, any existing
                // mapping for that id stays unchanged.
                if (!cfg.url.isNullOrEmpty() && !cfg.giftid.isNullOrEmpty()) {
                    giftEffectUrls[cfg.giftid!!] = cfg.url!!
                }

                // 缓存mp3 url
                if (!cfg.mp3_url.isNullOrEmpty() && !cfg.giftid.isNullOrEmpty()) {
                    giftMp3Urls[cfg.giftid!!] = cfg.mp3_url!!
                }
            }
        }
    }

    /**
     * Lets callers add or replace a mapping. A later cacheGiftInfo that carries the same id
     * overwrites it.
     */
    fun putGiftEffectUrl(giftId: String, url: String) {
        giftEffectUrls[giftId] = url
    }

    /**
     * Returns "" when the id has no URL or no path was saved for that URL. For example, if id "7"
     * maps to URL u and saveGiftFilePath(u, p) ran earlier, the result is p. OutOfMemoryError is
     * caught as well as exceptions, and both yield "".
     */
    fun getGiftFilePath(giftId: String): String {
        return try {
            getGiftEffectUrl(giftId).takeIf { it.isNotEmpty() }
                ?.let { PrefsManager.getInstance().getPrefs("gift_kv").getString(it, "") }
                ?: ""
        } catch (e: OutOfMemoryError) {
            Logger2.error("AppCfgDownloadManager", "OOM in getGiftFilePath for giftId: $giftId")
            ""
        } catch (e: Exception) {
            Logger2.error("AppCfgDownloadManager", "Error in getGiftFilePath: ${e.message}")
            ""
        }
    }

    /**
     * Same two-step lookup as getGiftFilePath, but through the mp3 map, in the same "gift_kv"
     * store.
     */
    fun getGiftMp3FilePath(giftId: String): String {
        return try {
            giftMp3Urls[giftId].orEmpty().takeIf { it.isNotEmpty() }
                ?.let { PrefsManager.getInstance().getPrefs("gift_kv").getString(it, "") }
                ?: ""
        } catch (e: OutOfMemoryError) {
            Logger2.error("AppCfgDownloadManager", "OOM in getGiftMp3FilePath for giftId: $giftId")
            ""
        } catch (e: Exception) {
            Logger2.error("AppCfgDownloadManager", "Error in getGiftMp3FilePath: ${e.message}")
            ""
        }
    }

    /**
     * Unknown ids give "" rather than null, which getGiftFilePath relies on with its isNotEmpty
     * check.
     */
    fun getGiftEffectUrl(giftId: String): String {
        return giftEffectUrls[giftId].orEmpty()
    }

    /**
     * When result is 1 and the list is non-empty, hands the product list to ProductCache. Failures
     * and other results are ignored.
     */
    class HonorConfigHandler(c: Class<CfgHonorResponse>) :
        JSONHttpResponseHandler<Any>(c) {
        override fun onFailure(throwable: Throwable?) {
        }

        override fun onSuccess(response: HttpBaseResponse) {
            // The cast holds only because fetchHonorConfig builds this handler with
            // CfgHonorResponse.
            val cfgResponse = response as CfgHonorResponse
            if (cfgResponse.result == 1) {
                cfgResponse.data?.list?.takeIf { it.isNotEmpty() }?.let { productList ->
                    ProductCache.getInstance().addProducts(productList)
                }


            }
        }
    }

    class LanguageConfigHandler(responseClass: Class<CfgLanguageResponse>) :
        JSONHttpResponseHandler<Any>(responseClass) {
        override fun onFailure(throwable: Throwable?) {
            // no-op
        }

        override fun onSuccess(response: HttpBaseResponse) {
            val cfgResponse = response as CfgLanguageResponse
            if (cfgResponse.result != 1) return
            val data = cfgResponse.data ?: return

            val languageUrlList = mutableListOf<String>()
            // language_file_files takes priority; when it has entries, language_file and
            // gift_language_file are not read. An entry with a null url adds an empty string to
            // the list.
            if (!data.language_file_files.isNullOrEmpty()) {
                data.language_file_files?.forEach { languageUrlList.add(it.url ?: "") }
            } else {
                if (!TextUtils.isEmpty(data.language_file?.url)) {
                    languageUrlList.add(data.language_file?.url!!)
                }
                if (!TextUtils.isEmpty(data.gift_language_file?.url)) {
                    languageUrlList.add(data.gift_language_file?.url!!)
                }
            }

            if (languageUrlList.isNotEmpty()) {
                // Each successful response schedules its own preload, five seconds later.
                MainScope().launch {
                    delay(5000)
                    LanguageManager.getInstance().preload(languageUrlList)
                }
            }
        }
    }

    fun fetchHonorConfig() {
        // The common params are asserted non-null, so a null throws here before any request is
        // made.
        val params = RequestParams(AppUtils.getCommonParams()!!)
        val url = DomainConfig.getAPIUrl("/cfg/honorEffect")
        ApiClient.get2(
            url,
            params, HonorConfigHandler(
                CfgHonorResponse::class.java
            )
        )
    }

    fun fetchLanguageConfig() {
        val params = RequestParams(AppUtils.getCommonParams()!!)
        val url = DomainConfig.getAPIUrl("/cfg/languageFile")
        ApiClient.get2(
            url,
            params, LanguageConfigHandler(
                CfgLanguageResponse::class.java
            )
        )
    }

    /**
     * The delays stagger the start of the three fetches by 400 ms each. The handlers send no
     * completion signal back here, so responses may arrive in any order.
     */
    fun refreshConfigs() {
        MainScope().launch {
            fetchLanguageConfig()
            delay(400)
            fetchHonorConfig()
            delay(400)
            getGiftEffect()
        }
    }

    /**
     * Paths are keyed by download URL, not gift id, so gifts that share a URL share one saved
     * path. Errors, including OutOfMemoryError, are logged and not rethrown.
     */
    fun saveGiftFilePath(url: String, path: String) {
        try {
            PrefsManager.getInstance().getPrefs("gift_kv").putString(url, path)
        } catch (e: OutOfMemoryError) {
            Logger2.error("AppCfgDownloadManager", "OOM in saveGiftFilePath: $url")
        } catch (e: Exception) {
            Logger2.error("AppCfgDownloadManager", "Error in saveGiftFilePath: ${e.message}")
        }
    }
}
