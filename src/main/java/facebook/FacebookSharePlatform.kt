package facebook

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import app.share2.PlatformContext
import app.share2.SharePlatform
import app.share2.SharePlatform.ShareParamsImpl
import com.torletor.share.lib.utils.ImageDownloader
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Shares to the Facebook app by a send intent addressed to it. Share type 2 sends an image (a
 * local imagePath, or imageUrl downloaded first) with the hashtag as its text; share type 3 sends
 * the url with the quote before it. The activity in the params starts the intent when set.
 */
class FacebookSharePlatform : SharePlatform() {

    init {
        setName("com.facebook.katana")
    }

    companion object {
        private val TAG: String = FacebookSharePlatform::class.java.simpleName

        private const val TYPE_IMAGE = 2
        private const val TYPE_LINK = 3
    }

    override fun getPlatformName(): String = TAG

    override fun getPlatformKey(): String = getName()

    override fun doShare(shareParams: ShareParamsImpl?) {
        if (shareParams == null) {
            listener?.onError(this, 9, Throwable("share params is null"))
            return
        }
        val hashtag = shareParams.getParam("HASHTAG", String::class.java)
        if (shareParams.shareType == TYPE_IMAGE) {
            val imagePath = shareParams.imagePath
            if (!imagePath.isNullOrEmpty()) {
                send(shareParams, hashtag, imagePath)
                return
            }
            val imageUrl = shareParams.imageUrl
            if (imageUrl.isNullOrEmpty()) {
                listener?.onError(this, 9, Throwable("image is null"))
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                val path: String? = try {
                    val context = PlatformContext.getInstance().getContext()!!
                    val downloader = ImageDownloader.getInstance(context, CoroutineScope(Dispatchers.IO))
                    val savePath = context.filesDir.absolutePath + File.separator + "SocialShareSDK" + File.separator + "image.png"
                    downloader.downloadImage(imageUrl, savePath)
                } catch (e: Throwable) {
                    listener?.onError(this@FacebookSharePlatform, 9, e)
                    return@launch
                }
                if (!path.isNullOrEmpty() && File(path).exists()) {
                    send(shareParams, hashtag, path)
                } else {
                    listener?.onError(this@FacebookSharePlatform, 9, Throwable("image is null"))
                }
            }
            return
        }
        val url = shareParams.url
        if (url.isNullOrEmpty()) {
            listener?.onError(this, 9, Throwable("url is null"))
            return
        }
        val quote = shareParams.quote
        send(shareParams, if (quote.isNullOrEmpty()) url else "$quote $url", null)
    }

    private fun send(shareParams: ShareParamsImpl, text: String?, imagePath: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (imagePath != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlatformContext.getInstance().getContext()!!, "yx.glo.pala.fileprovider", File(imagePath)))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        if (!text.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        intent.setPackage(getPlatformKey())
        val activity = shareParams.activity
        try {
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                PlatformContext.getInstance().getContext()!!.startActivity(intent)
            }
            val resultMap: HashMap<String, Any> = HashMap()
            resultMap["ShareParams"] = shareParams
            listener?.onSuccess(this, 9, resultMap)
        } catch (e: Throwable) {
            Log.e("SocialShareSDK", e.message ?: "")
            listener?.onError(this, 9, e)
        }
    }
}
