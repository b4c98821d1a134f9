/*
 * Stores share settings in a string-keyed map. The setters write through putParam, and the typed
 * getters read through getParam, which casts stored values and fills in defaults for missing ones.
 * Keys must match exactly between setter and getter. The hashtag has a setter only, so it can be
 * read back only with getParam("HASHTAG", ...).
 */
package app.share2

import android.app.Activity

abstract class ShareParams {
    /**
     * The constructor always assigns this map, so the !! uses in getParam and putParam rely on
     * that.
     */
    private var params: HashMap<String?, Any?>? = null

    constructor() {
        params = HashMap()
    }

    /**
     * A stored null is treated the same as a missing key. A present value goes through Class.cast,
     * which throws ClassCastException when the value is not of the requested type.
     */
    fun <T> getParam(key: String?, type: Class<T>): T? {
        val value = params!![key]
        if (value != null) {
            return type.cast(value)
        }

        // Default values for primitive types when the key is missing
        if (java.lang.Byte.TYPE == type || Byte::class.java == type) {
            return 0.toByte() as T
        } else if (java.lang.Short.TYPE == type || Short::class.java == type) {
            return 0.toShort() as T
        } else if (Integer.TYPE == type || Int::class.java == type) {
            return 0 as T
        } else if (java.lang.Long.TYPE == type || Long::class.java == type) {
            return 0L as T
        } else if (java.lang.Float.TYPE == type || Float::class.java == type) {
            return 0f as T
        } else if (java.lang.Double.TYPE == type || Double::class.java == type) {
            return 0.0 as T
        } else if (java.lang.Boolean.TYPE == type || Boolean::class.java == type) {
            return false as T
        } else if (HashMap::class.java == type || Map::class.java == type) {
            // Covers requests for both HashMap and Map, since a new HashMap satisfies either type.
            return type.cast(HashMap<Any, Any>())
        }
        // Any other class, such as String or Activity, gets null when the key is missing.
        return null
    }

    val activity: Activity?
        get() = getParam("activity", Activity::class.java)

    val imagePath: String?
        get() = getParam("imagePath", String::class.java)

    val imageUrl: String?
        get() = getParam("imageUrl", String::class.java)

    val quote: String?
        get() = getParam("QUOTE", String::class.java)

    /**
     * Int::class.javaObjectType is java.lang.Integer, whereas Int::class.java is the primitive
     * int, the same as Integer.TYPE. Integer therefore matches no default branch, and a missing
     * shareType reads as null rather than 0.
     */
    val shareType: Int?
        get() = getParam("shareType", Int::class.javaObjectType)


    val text: String?
        get() = getParam("text", String::class.java)

    val url: String?
        get() = getParam("url", String::class.java)

    fun putParam(key: String?, value: Any?) {
        params!![key] = value
    }

    fun setActivity(activity: Activity?) {
        putParam("activity", activity)
    }

    fun setHashtag(hashtag: String?) {
        putParam("HASHTAG", hashtag)
    }

    fun setImagePath(imagePath: String?) {
        putParam("imagePath", imagePath)
    }

    fun setImageUrl(imageUrl: String?) {
        putParam("imageUrl", imageUrl)
    }


    fun setQuote(quote: String?) {
        putParam("QUOTE", quote)
    }

    fun setShareType(shareType: Integer) {
        putParam("shareType", shareType)
    }


    fun setText(text: String?) {
        putParam("text", text)
    }

    fun setUrl(url: String?) {
        putParam("url", url)
    }

    /**
     * Always returns an empty string, so printing a ShareParams never shows its map contents.
     */
    override fun toString(): String {
        return ""
    }

    companion object Companion
}
