/*
 * Defines the hook that turns an OkHttp Response into a requested type. DefaultConverter handles
 * raw targets: String, ByteString, byte arrays, File and the Response itself.
 */
package app.convert

import app.file.ResponseFileReader
import com.drake.net.exception.ConvertException
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

interface NetConverter {

    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        val DEFAULT: DefaultConverter = DefaultConverter
    }

    object DefaultConverter : NetConverter {

        override fun <R> onConvert(succeed: Type, response: Response): R? {
            return when {
                // Every target except Response needs a 2xx status; a failed response falls through
                // to the else branch and throws ConvertException.
                succeed === String::class.java && response.isSuccessful -> response.body?.string() as R
                // A null body casts to null, so the caller gets null rather than an exception.
                succeed === ByteString::class.java && response.isSuccessful -> response.body?.byteString() as R
                // Matches a byte array class, or a GenericArrayType whose component is primitive byte.
                (succeed === ByteArray::class.java || succeed is GenericArrayType && succeed.genericComponentType === Byte::class.javaPrimitiveType) && response.isSuccessful -> response.body?.bytes() as R
                succeed === File::class.java && response.isSuccessful -> ResponseFileReader.read(response) as R
                // Returned without reading the body and whatever its status, so the caller owns
                // the unread body.
                succeed === Response::class.java -> response as R
                else -> throw ConvertException(response, "An exception occurred while converting the NetConverter.DEFAULT")
            }
        }
    }
}
