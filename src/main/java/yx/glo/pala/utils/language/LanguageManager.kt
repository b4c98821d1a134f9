/*
 * Downloads language files whose top-level JSON object maps message codes to per-language text
 * maps, and stores each code's map as a JSON string in MMKV. Translations are then read through an
 * in-memory cache of code to language to text. preload starts one download flow per URL that has
 * no MMKV marker yet. downloadFlow streams the entries into MMKV and emits events, and
 * EventCollector marks the URL once the whole file is read. translate looks up a code's text, then
 * applies language_replace codes and literal replace pairs; getTranslatedMessage wraps it with a
 * language default and a fallback message.
 */
package yx.glo.pala.utils.language

import android.text.TextUtils
import com.google.gson.Gson
import com.mt.http.net.OkHttpClientManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import prefs.PrefsManager
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.Request
import agora.LanguageManager as LanguageConfig
import yx.glo.pala.data.bean.livebean.BaseRoomMsg

class LanguageManager private constructor() {

    private val gson = Gson()
    /**
     * Codes that were looked up but had no map in MMKV, each recorded once.
     */
    private val missingCodes = mutableListOf<String>()
    /**
     * Maps code to language to text; lookupTranslation fills it, and a download drops a code's
     * entry so the next lookup rereads MMKV.
     */
    private val memoryCache = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    private val cacheTtlMillis = 180_000L
    private val isLoading = AtomicBoolean(false)

    companion object {
        private val instanceHolder = lazy { createInstance() }

        fun getInstance(): LanguageManager {
            return instanceHolder.value
        }

        private fun createInstance(): LanguageManager {
            return LanguageManager()
        }
    }

    /**
     * True until EventCollector has written this URL as its own value after a completed download.
     */
    private fun isCacheEmpty(url: String): Boolean {
        return PrefsManager.getInstance().mmkv.getString(url, "").isNullOrEmpty()
    }

    private fun downloadFlow(fileUrl: String): Flow<FileFailure> = flow<FileFailure> {
        try {
            val request = Request.Builder()
                .url(fileUrl)
                .build()
            // Blocking call; flowOn moves the whole flow body to the IO dispatcher.
            val response = OkHttpClientManager.INSTANCE.mDownloadClient.newCall(request).execute()
            try {
                val moshi = Moshi.Builder().build()
                val type = Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
                val jsonAdapter: JsonAdapter<Map<*, *>> = moshi.adapter<Map<*, *>>(type)
                val source = response.body?.source()
                if (source != null) {
                    // Each name in the top-level object is a code whose value is parsed and
                    // re-serialized, e.g. {"greet":{"en":"Hi"}} stores "greet" as {"en":"Hi"}.
                    JsonReader.of(source).use { reader ->
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val code = reader.nextName()
                            val jsonData = jsonAdapter.fromJson(reader)
                            val json: String? = jsonData?.let { jsonAdapter.toJson(it) }
                            // Same lock as the MMKV read-and-cache step in lookupTranslation, so a
                            // concurrent lookup cannot re-cache the old map after it is removed.
                            synchronized(memoryCache) {
                                PrefsManager.getInstance().mmkv.putString(code, json)
                                memoryCache.remove(code)
                            }
                            emit(FileFailure.ProcessFailure(fileUrl, "$code / $json"))
                        }
                        reader.endObject()
                        // Emitted only after the whole object is read, so a file that fails
                        // partway stays unmarked and preload downloads it again.
                        emit(FileFailure.FileUrlFailure(fileUrl))
                    }
                } else {
                    emit(FileFailure.CauseFailure(fileUrl, "下载出错"))
                }
            } catch (e: IOException) {
                emit(FileFailure.CauseFailure(fileUrl, e.message ?: ""))
                e.printStackTrace()
            }
        } catch (e: Exception) {
            emit(FileFailure.CauseFailure(fileUrl, e.message ?: ""))
            e.printStackTrace()
        }
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

    private suspend fun collectFile(fileInfo: String) {
        downloadFlow(fileInfo).collect(EventCollector)
    }

    private fun lookupTranslation(code: String?, lang: String): String? {
        if (code.isNullOrEmpty()) {
            return null
        }

        // Lock-free fast path; a cached "" for a missing language is returned here too.
        memoryCache[code]?.let { langMap ->
            langMap[lang]?.let { return it }
        }

        return synchronized(memoryCache) {
            val json = PrefsManager.getInstance().mmkv.getString(code, "")
            if (json.isNullOrEmpty()) {
                if (!missingCodes.contains(code)) {
                    missingCodes.add(code)
                }
                return null
            }

            val langMap = gson.fromJson<HashMap<String, String>>(json, CodeMapTypeToken().type) ?: return null
            // A language missing from the map is cached as "", which callers treat as no
            // translation.
            val target = langMap[lang] ?: ""
            memoryCache.getOrPut(code) { ConcurrentHashMap() }[lang] = target
            target
        }
    }

    private fun applyLanguageReplace(
        lang: String,
        msgTransEntity: BaseRoomMsg.MsgTransEntity?,
        msgContent: String
    ): String {
        if (msgTransEntity == null) {
            return ""
        }
        var result = msgContent
        msgTransEntity.language_replace?.takeIf { it.isNotEmpty() }?.let { replacements ->
            for ((key, value) in replacements) {
                // Each key is a code translated into lang, which replaces the value text
                // case-insensitively, e.g. "Send Rose" with gift_rose to "Rose" and translation
                // "Rosa" gives "Send Rosa"; if any key has no stored map, the whole result is "".
                val translated = lookupTranslation(key, lang) ?: return ""
                if (translated.isNotEmpty()) {
                    result = result.replace(value, translated, ignoreCase = true)
                }
            }
        }
        return result
    }

    fun preload(fileInfos: MutableList<String>) {
        if (fileInfos.isEmpty()) {
            return
        }
        // Each URL without a marker is downloaded in its own child coroutine.
        MainScope().launch(Dispatchers.IO) {
            for (info in fileInfos) {
                if (isCacheEmpty(info)) {
                    launch { collectFile(info) }
                }
            }
        }
    }

    fun getTranslatedMessage(defaultMsg: String?, msgCode: String?): String? {
        // An empty language tag falls back to "en".
        var target = LanguageConfig.getInstance().languageTag
        if (TextUtils.isEmpty(target)) {
            target = "en"
        }
        if (!msgCode.isNullOrEmpty()) {
            val transEntity = BaseRoomMsg.MsgTransEntity()
            transEntity.code = msgCode
            // A null or empty translation falls back to defaultMsg.
            translate(target!!, transEntity)?.takeIf { it.isNotEmpty() }?.let {
                return it
            }
        }
        return defaultMsg
    }

    fun translate(lang: String, msgTransEntity: BaseRoomMsg.MsgTransEntity?): String? {
        if (msgTransEntity == null) {
            return null
        }
        var result = lookupTranslation(msgTransEntity.code, lang)
        // Null when the code is unknown or has empty text for this language.
        if (result.isNullOrEmpty()) {
            return null
        }
        msgTransEntity.language_replace?.takeIf { it.isNotEmpty() }?.let {
            result = applyLanguageReplace(lang, msgTransEntity, result ?: "")
        }
        // Literal, case-insensitive placeholder substitution in map iteration order, e.g. "Win
        // {n}" with "{n}" to "3" gives "Win 3"; it also runs when language_replace produced "".
        msgTransEntity.replace?.takeIf { it.isNotEmpty() }?.let { replace ->
            var temp = result ?: ""
            for ((key, value) in replace) {
                temp = temp.replace(key, value, ignoreCase = true)
            }
            result = temp
        }
        return result
    }
}
