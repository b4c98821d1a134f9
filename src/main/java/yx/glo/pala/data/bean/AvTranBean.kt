/*
 * Holds one transcription segment for a speaker uid: its start and end timestamps, transcript
 * text, a mutable list of translations, and a changeable position.
 */
package yx.glo.pala.data.bean

import io.agora.transcription_widget.internal.model.TranscriptText
import io.agora.transcription_widget.internal.model.TranslateText

data class AvTranBean(
    var position: Int = 0,
    val uid: Int,
    val startTs: Long,
    var endTs: Long,
    var transcriptText: TranscriptText,
    var translateTextList: MutableList<TranslateText>
)
