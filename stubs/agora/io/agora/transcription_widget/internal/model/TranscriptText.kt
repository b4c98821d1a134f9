// Stand-in for io.agora.transcription_widget.internal.model.TranscriptText of Agora's
// transcription widget (not served): one transcribed text and its timing.
package io.agora.transcription_widget.internal.model

data class TranscriptText(
    var text: String,
    var isFinal: Boolean,
    var durationMs: Int,
    var startMs: Int,
    var confidence: Double
)
