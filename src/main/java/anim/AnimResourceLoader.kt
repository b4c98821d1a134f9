package anim

import android.content.Context
import app.gift.GiftDownloadManager
import yx.glo.pala.common.gift.download2.AppCfgDownloadManager
import yx.glo.pala.data.bean.http.pay.PayProportionResponse

/**
 * Finds the local files of gift and ride animations by their id: the effect and mp3 URLs come
 * from the cfg lists, the downloaded file of each URL from the gift store. An empty path means
 * the file is not on the device (yet).
 */
object AnimResourceLoader {

    /** Local animation file (SVGA or MP4) of the id, or "". */
    @JvmStatic
    fun getAnimPath(id: Int, context: Context): String {
        return AppCfgDownloadManager.getGiftFilePath(id.toString())
    }

    /** Same as [getAnimPath]: the file that plays for the id. */
    @JvmStatic
    fun resolvePath(id: Int, context: Context): String {
        return getAnimPath(id, context)
    }

    /** Local sound file of the id, or "". */
    @JvmStatic
    fun getMp3Path(id: Int, context: Context): String {
        return AppCfgDownloadManager.getGiftMp3FilePath(id.toString())
    }

    /**
     * Hands a gift to the gift downloader: its effect URL is registered under its id, and the
     * effect and mp3 files are fetched unless already stored.
     */
    @JvmStatic
    fun load(gift: PayProportionResponse.BigGift) {
        val urls = mutableListOf<String>()
        val url = gift.url
        if (!url.isNullOrEmpty()) {
            if (!gift.giftid.isNullOrEmpty()) {
                AppCfgDownloadManager.putGiftEffectUrl(gift.giftid, url)
            }
            urls.add(url)
        }
        val mp3Url = gift.mp3_url
        if (!mp3Url.isNullOrEmpty()) {
            urls.add(mp3Url)
        }
        if (urls.isNotEmpty()) {
            GiftDownloadManager.getInstance().downloadGifts(urls)
        }
    }
}
