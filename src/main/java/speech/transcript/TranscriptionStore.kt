/*
 * Keeps a short rolling list of speech-to-text entries and merges incoming transcription and
 * translation messages into it. handleMessageData matches each message to an entry: a transcribe
 * message goes to its speaker's newest non-final entry, and a translate message goes to the entry
 * whose timestamp range holds its timestamp. Otherwise it creates an entry or drops the message.
 * The returned ListChangeItem tells the caller whether an entry was added, updated or ignored. The
 * caller is expected to stamp new entries with a list position through updatePosition, which
 * findByPosition and later update results then rely on. One shared instance holds this state.
 */
package speech.transcript

import io.agora.transcription_widget.internal.model.ListChangeItem
import io.agora.transcription_widget.internal.model.TranscriptText
import io.agora.transcription_widget.internal.model.TranslateText
import io.agora.transcription_widget.internal.utils.LogUtils
import io.agora.transcription_widget.speech2text.AgoraSpeech2TextProtoBuffer

class TranscriptionStore private constructor() {
    /**
     * Oldest entry first, newest last. At most four entries are kept.
     */
    private val items: ArrayDeque<TranscriptionDataNew> = ArrayDeque()

    /**
     * startTs..endTs is the span of transcript timestamps this entry has received, and it decides
     * which translations attach to it. position stays 0 until updatePosition sets it.
     */
    data class TranscriptionDataNew(
        var position: Int,
        val uid: Int,
        val startTs: Long,
        var endTs: Long,
        var transcriptText: TranscriptText,
        var translateTextList: MutableList<TranslateText>,
    )


    val latest: TranscriptionDataNew?
        get() = if (items.isNotEmpty()) {
            items[items.lastIndex]
        } else {
            null
        }

    /**
     * Returns the first entry holding that position, or null if none does.
     */
    fun findByPosition(position: Int): TranscriptionDataNew? {
        val list = ArrayList<TranscriptionDataNew>()
        for (item in items) {
            if (position == item.position) {
                list.add(item)
            }
        }
        return if (list.isNotEmpty()) list[0] else null
    }

    /**
     * Returns the text of the last translation, which after sorting is the one whose language code
     * sorts highest, or an empty string if there are none.
     */
    fun getLatestTranslation(tranData: TranscriptionDataNew): String {
        return if (tranData.translateTextList.isNotEmpty()) tranData.translateTextList[tranData.translateTextList.size - 1].text else ""
    }


    /**
     * Result codes: (-1,-1) means nothing changed, (-1,0) means a new entry was appended, and
     * (position,2) means an existing entry was updated. The uid argument, not the message's own
     * uid, is used for matching.
     */
    fun handleMessageData(agoraSpeech2TextProtoBuffer: AgoraSpeech2TextProtoBuffer.Text, uid: Int): ListChangeItem {
        LogUtils.d("handleMessageData uid: " + agoraSpeech2TextProtoBuffer.uid + " type: " + agoraSpeech2TextProtoBuffer.dataType + "  textTs: " + agoraSpeech2TextProtoBuffer.textTs)
        var matchedItem: TranscriptionDataNew? = null
        if (items.size > 0) {
            // Scans from newest to oldest, so the most recent match wins.
            for (i in items.indices.reversed()) {
                if ("transcribe" == agoraSpeech2TextProtoBuffer.dataType) {
                    // only the newest entry of this speaker may still be updated
                    if (items[i].uid == uid) {
                        // If the speaker's newest entry is already final, the scan stops without a
                        // match and a new entry is created below.
                        if (!items[i].transcriptText.isFinal) {
                            matchedItem = items[i]
                        }
                        break
                    }
                } else if ("translate" == agoraSpeech2TextProtoBuffer.dataType) {
                    // Matches entries of any speaker. For example, an entry spanning 1000..1800
                    // takes a translation stamped 1500 but not one stamped 1900.
                    if (agoraSpeech2TextProtoBuffer.textTs in items[i].startTs..items[i].endTs) {
                        matchedItem = items[i]
                        break
                    }
                }
            }
        }

        if ("transcribe" == agoraSpeech2TextProtoBuffer.dataType) {
            if (agoraSpeech2TextProtoBuffer.wordsList == null || agoraSpeech2TextProtoBuffer.wordsList.isEmpty()) {
                return ListChangeItem(-1, -1)
            }
            val words = agoraSpeech2TextProtoBuffer.wordsList
            // Only the last word of the message is used as the current text.
            val word = words[words.size - 1]
            return if (matchedItem == null) {
                if (word.text.isNullOrEmpty()) {
                    return ListChangeItem(-1, -1)
                }
                val transcriptTextNew = TranscriptText(
                    text = word.text,
                    isFinal = word.isFinal,
                    durationMs = word.durationMs,
                    startMs = word.startMs,
                    confidence = word.confidence
                )
                // Starts with a zero-length span at textTs. Later updates extend endTs.
                val msgItem = TranscriptionDataNew(
                    0,
                    uid,
                    agoraSpeech2TextProtoBuffer.textTs,
                    agoraSpeech2TextProtoBuffer.textTs,
                    transcriptTextNew,
                    ArrayList()
                )
                // Drops the oldest entry before adding when four are already held, so the list
                // never exceeds four.
                if (items.size > 3) {
                    items.removeFirst()
                }
                items.add(msgItem)
                ListChangeItem(-1, 0)
            } else {
                matchedItem.transcriptText.text = word.text
                matchedItem.transcriptText.isFinal = word.isFinal
                matchedItem.transcriptText.durationMs = word.durationMs
                matchedItem.transcriptText.startMs = word.startMs
                matchedItem.transcriptText.confidence = word.confidence
                // Widening the span lets translations for later parts of the same utterance match
                // this entry.
                matchedItem.endTs = agoraSpeech2TextProtoBuffer.textTs
                ListChangeItem(matchedItem.position, 2)
            }
        } else if ("translate" == agoraSpeech2TextProtoBuffer.dataType) {
            val transLanguages = agoraSpeech2TextProtoBuffer.transList
            for (transLanguage in transLanguages) {
                val transTextSb = StringBuilder()
                for (item in transLanguage.textsList) {
                    transTextSb.append(item)
                }
                var transText = transTextSb.toString()
                LogUtils.d("handleMessageData transList texts:" + transText + " isFinal: " + transLanguage.isFinal + "  lang:" + transLanguage.lang)
                if (matchedItem != null) {
                    // Prefixes a left-to-right mark for language codes starting with "ar-".
                    if (transLanguage.lang.startsWith("ar-")) {
                        transText = "\u200E$transText"
                    }
                    var found = false
                    if (matchedItem.translateTextList.isNotEmpty()) {
                        // Updates the existing translation for the same language in place instead
                        // of adding a duplicate.
                        for (transla in matchedItem.translateTextList) {
                            if (transla.lang == transLanguage.lang) {
                                transla.text = transText
                                transla.isFinal = transLanguage.isFinal
                                found = true
                            }
                        }
                    }
                    if (!found) {
                        matchedItem.translateTextList.add(
                            TranslateText(
                                transText,
                                transLanguage.isFinal,
                                transLanguage.lang
                            )
                        )
                        if (matchedItem.translateTextList.size > 1) {
                            // Keeps translations in ascending language-code order, so display
                            // order does not depend on arrival order.
                            matchedItem.translateTextList.sortWith(LangComparator())
                        }
                    }

                } else {
                    LogUtils.e("handleMessageData type error")
                }
            }
            // Reports an update even when no entry matched, but with position -1.
            return ListChangeItem(if (matchedItem != null) matchedItem.position else -1, 2)

        } else {
            LogUtils.e("handleMessageData type error")
            return ListChangeItem(-1, -1)
        }

    }

    /**
     * Sets the position of the newest entry, the one a (-1,0) result just appended.
     */
    fun updatePosition(position: Int) {
        if (items.isNotEmpty()) {
            items[items.lastIndex].position = position
        }
    }

    companion object {
        /**
         * A lazily created single instance shared by all callers.
         */
        val instance: TranscriptionStore by lazy {
            TranscriptionStore()
        }
    }


    class LangComparator : Comparator<TranslateText> {
        override fun compare(a: TranslateText, b: TranslateText): Int {
            return compareValues(a.lang, b.lang)
        }
    }

}
