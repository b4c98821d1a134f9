package app.file

import com.drake.net.NetConfig
import com.drake.net.exception.DownloadFileException
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Writes the body of a download answer into a file of the cache dir, named after the last segment
 * of the URL, and returns that file.
 */
object ResponseFileReader {

    fun read(response: Response): File? {
        val body = response.body ?: return null
        val name = response.request.url.pathSegments.lastOrNull { it.isNotEmpty() }
            ?: response.request.url.host
        val dir = File(NetConfig.app.cacheDir, "download")
        val file = File(dir, name)
        try {
            dir.mkdirs()
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            file.delete()
            throw DownloadFileException(response.request, e.message, e)
        }
        return file
    }
}
