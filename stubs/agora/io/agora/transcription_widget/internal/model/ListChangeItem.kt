// Stand-in for io.agora.transcription_widget.internal.model.ListChangeItem of Agora's
// transcription widget (not served): which list position changed and how.
package io.agora.transcription_widget.internal.model

data class ListChangeItem(
    val position: Int,
    val type: Int
)
