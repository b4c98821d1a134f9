package com.torletor.share.lib.platform.line

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.share2.PlatformContext
import app.share2.PlatformListener
import app.share2.SharePlatform
import com.torletor.share.lib.utils.ImageDownloader
import com.torletor.share.lib.utils.UrlUtils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LineSharePlatform : SharePlatform() {
    /**
     * Created in init; doShare only ever calls setParams on it.
     */
    private var state: ShareState? = null
    private val platformListener: PlatformListener?
        get() = listener

    init {
        // The LINE app package id, returned again as the platform key.
        setName("jp.naver.line.android")
        state = ShareState(this)
    }

    override fun getPlatformName(): String = simpleName

    override fun getPlatformKey(): String = getName()

   /**
    * Content goes into the URL as given. Only the text path URL-encodes it first. Start failures
    * are logged here and rethrown, so callers report them as errors.
    */
   private  fun openLineIntent(type:String,content:String){
        val url = "line://msg/$type/$content"
        val appIntent = Intent(Intent.ACTION_VIEW)
        appIntent.data = Uri.parse(url)
        // Needed because the shared context may not be an Activity.
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // With a null context the call is skipped without an exception, so callers go on to
            // report success.
            PlatformContext.getInstance().getContext()?.startActivity(appIntent)
        } catch (e: Throwable) {
            Log.e("SocialShareSDK", e.message?:"")
            throw e
        }
    }
    override fun doShare(shareParams: ShareParamsImpl?) {
        if (shareParams == null) {
            platformListener?.onError(this, 9, Throwable("share params is null"))
            return
        }
        // Recorded before any path is chosen, so it holds these params even when the share then
        // fails.
        state?.setParams(shareParams, platformListener)
        val text = shareParams.text
        if (!text.isNullOrEmpty()) {
            try {
                val encodedContent = UrlUtils.urlEncode(text, "utf-8")
                openLineIntent("text", encodedContent)
                val map = HashMap<String, Any>()
                map["ShareParams"] = shareParams

                platformListener?.onSuccess(this, 9, map)
            } catch (e: Throwable) {
                platformListener?.onError(this, 9, e)
            }

            return
        }
        val imagePath = shareParams.imagePath
        // If imagePath is set but no file exists there, control falls through to the imageUrl
        // download.
        if (!imagePath.isNullOrEmpty()) {

            val imageFile = File(imagePath)
            if (imageFile.exists()) {
                try {
                    // Unlike text, the path goes into the URL without encoding.
                    openLineIntent("image", imagePath)
                    val map = HashMap<String, Any>()
                    map["ShareParams"] = shareParams

                    platformListener?.onSuccess(this, 9, map)
                } catch (e: Throwable) {
                    platformListener?.onError(this, 9, e)
                }
                return
            }
        }
        // Neither text nor a local image: download the image URL, then share the saved file
        GlobalScope.launch(Dispatchers.Main) {
            val url = shareParams.imageUrl
            val data = if(!url.isNullOrEmpty()){
                try {
                    // A null context throws here, and the catch reports it as an error.
                    val downloader = ImageDownloader.getInstance(PlatformContext.getInstance().getContext()!!, CoroutineScope(Dispatchers.IO))
                    // Every download targets the same fixed file name under filesDir, so each
                    // share overwrites the last image.
                    val destinationPath = PlatformContext.getInstance().getContext()!!.filesDir.absolutePath + File.separator + "SocialShareSDK" + File.separator + "image.png"
                    Log.d("SocialShareSDK", "destinationPath:$destinationPath")
                    downloader.downloadImage(url, destinationPath)
                }catch (e:Throwable){
                    platformListener?.onError(this@LineSharePlatform, 9, e)
                    // Ends the coroutine after an error, so the listener is not called a second
                    // time.
                    return@launch
                }
            }else{
                null
            }
            // data is null when there is no imageUrl or the download gave no path.
            if(!data.isNullOrEmpty()){
                val imageFile = File(data)
                if (imageFile.exists()) {
                    try {
                        openLineIntent("image", data)
                        val map = HashMap<String, Any>()
                        map["ShareParams"] = shareParams
                        platformListener?.onSuccess(this@LineSharePlatform, 9, map)
                    } catch (e: Throwable) {
                        platformListener?.onError(this@LineSharePlatform, 9, e)
                    }
                }else{
                    platformListener?.onError(this@LineSharePlatform, 9, Throwable("both text and image are null"))
                }
            }else{
                platformListener?.onError(this@LineSharePlatform, 9, Throwable("both text and image are null"))
            }

        }

    }

    companion object {
        /**
         * Computed once, and used as the platform name.
         */
        private val simpleName = LineSharePlatform::class.java.simpleName
    }
}
