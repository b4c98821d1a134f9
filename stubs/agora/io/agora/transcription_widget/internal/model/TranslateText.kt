// Stand-in for io.agora.transcription_widget.internal.model.TranslateText of Agora's
// transcription widget (not served): a translation of a transcribed text into one language.
package io.agora.transcription_widget.internal.model

data class TranslateText(
    var text: String,
    var isFinal: Boolean,
    var lang: String
)
