/*
 * Shares text or an image to WhatsApp through an ACTION_SEND intent that is limited to the
 * platform key as its package. doShare picks one path in priority order: a local image path, then
 * an image URL that is first downloaded into the app's files directory, then plain text. Each path
 * ends in sendAndReport, which fires the intent through sendIntent and reports success or an error
 * to the listener. The context comes from PlatformContext, and the !! lookups throw if it is null.
 */
package com.torletor.share.lib.platform.whatsapp

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import app.share2.PlatformContext
import app.share2.PlatformListener
import app.share2.SharePlatform
import app.share2.SharePlatform.ShareParamsImpl
import com.torletor.share.lib.utils.ImageDownloader
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WhatsAppShare : SharePlatform() {

    init {
        // set the unique key for platform
        setName("com.whatsapp")
    }

    companion object {
        private val TAG: String = WhatsAppShare::class.java.simpleName

        private const val TYPE_TEXT = 1
        private const val TYPE_IMAGE = 2

    }


    override fun getPlatformName(): String {
        return TAG
    }

    /**
     * Returns the name set in init, which sendIntent also uses as the intent's target package.
     */
    override fun getPlatformKey(): String {
        return getName()
    }

    /**
     * execute share operation
     */
    override fun doShare(shareParams: ShareParamsImpl?) {

        // Null params end the share with an error before any intent is built.
        if (null == shareParams) {
            listener?.onError(this, 9, Throwable("share params is null"))
            return
        }

        val text = shareParams.text
        var imagePath = shareParams.imagePath
        val imageUrl = shareParams.imageUrl

        // share path
        if (null != imagePath && imagePath.isNotEmpty()) {
            // A non-empty local path wins even when text or a URL is also given, and a missing
            // file ends the share with an error instead of falling through to the URL or text.
            if (File(imagePath).exists()) {
                sendAndReport(TYPE_IMAGE, text, imagePath, shareParams)
            } else {
                listener?.onError(this, 9, Throwable("image file does not exist"))
            }
            return
        }

        // share image url
        if (null != imageUrl && imageUrl.isNotEmpty()) {
            val scope = GlobalScope

            // The coroutine runs on the main dispatcher, while downloadImage switches to IO.
            // doShare returns right after launching, so the listener is called later from this
            // coroutine.
            scope.launch(Dispatchers.Main) {
                val destinationPath: String? = try {
                    val downloader = ImageDownloader.getInstance(context = PlatformContext.getInstance().getContext()!!, CoroutineScope(Dispatchers.IO))
                    // Every URL share writes to this same file, so each download replaces the
                    // previous image.
                    val savePath = PlatformContext.getInstance().getContext()!!.filesDir.absolutePath + File.separator + "SocialShareSDK" + File.separator + "image.png"
                    Log.d("SocialShareSDK", "destinationPath:$savePath")
                    downloader.downloadImage(imageUrl, savePath)
                } catch (e: Throwable) {
                    // This catches throws from the context lookups or from getInstance. Download
                    // failures inside downloadImage come back as null instead and are handled
                    // below.
                    listener?.onError(this@WhatsAppShare, 9, e)
                    return@launch
                }

                if (destinationPath != null && destinationPath.isNotEmpty() && File(destinationPath).exists()) {
                    sendAndReport(TYPE_IMAGE, text, destinationPath, shareParams)
                } else {
                    listener?.onError(this@WhatsAppShare, 9, Throwable("both text and image are null"))
                }
            }
            return
        }

        // share text
        if (null != text && text.isNotEmpty()) {
            sendAndReport(TYPE_TEXT, text, "", shareParams)
        } else {
            listener?.onError(this, 9, Throwable("both text and image are null"))
        }

    }


    /** Sends the share intent and reports its result to the listener. */
    private fun sendAndReport(shareType: Int, text: String?, imagePath: String?, shareParams: ShareParamsImpl) {
        try {
            sendIntent(shareType, text, imagePath)

            // The success result carries the original params under the "ShareParams" key.
            val resultMap: HashMap<String, Any> = HashMap()
            resultMap["ShareParams"] = shareParams
            // Success is reported once startActivity returns without throwing, not when the user
            // finishes sharing in WhatsApp.
            listener?.onSuccess(this, 9, resultMap)
        } catch (e: Throwable) {
            listener?.onError(this, 9, e)
        }
    }

    private fun sendIntent(shareType: Int, text: String?, imagePath: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        if (shareType == TYPE_TEXT && null != text && text.isNotEmpty()) {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, text)
            intent.putExtra(Intent.EXTRA_TEXT, text)

        } else if (shareType == TYPE_IMAGE && null != imagePath && imagePath.isNotEmpty()) {
            try {
                // FileProvider throws if the file lies outside the paths configured for this
                // authority. The error is logged and rethrown so that sendAndReport reports it.
                val imageUri = FileProvider.getUriForFile(PlatformContext.getInstance().getContext()!!, "yx.glo.pala.fileprovider", File(imagePath))
                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                // The read grant lets WhatsApp open the content URI, which it could not otherwise
                // read.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.type = "image/*"
                if (!TextUtils.isEmpty(text)) {
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                }
            } catch (e: Throwable) {
                Log.e(
                    "SocialShareSDK", "whatsapp shareActivity image path switch bitmap catch: $e"
                )
                throw e
            }
        }

        // This targets WhatsApp only. Launch failures below are logged and rethrown to the
        // caller.
        intent.setPackage(getPlatformKey())
        // Android requires NEW_TASK when startActivity is called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        try {
            val context = PlatformContext.getInstance().getContext()
            // If WhatsApp is not installed, startActivity throws ActivityNotFoundException, which
            // is logged and rethrown to sendAndReport.
            context?.startActivity(intent)
        } catch (e: Throwable) {
            Log.e("SocialShareSDK", e.message ?: "")
            throw e
        }
    }

}
