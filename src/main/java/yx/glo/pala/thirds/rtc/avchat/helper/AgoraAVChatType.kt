/*
 * Maps integer call type codes to enum entries, falling back to UNKNOWN (-1) for any other code.
 */
package yx.glo.pala.thirds.rtc.avchat.helper

enum class AgoraAVChatType(val value: Int) {
    UNKNOWN(-1),
    AUDIO(3),
    VIDEO(4),
    ALL(5);

    companion object {
        @JvmStatic
        fun isAudio(type: Int): Boolean {
            return type == AUDIO.value
        }

        @JvmStatic
        fun isVideo(type: Int): Boolean {
            // ALL (5) counts as neither audio nor video here, so both checks return false for it.
            return (type == VIDEO.value)
        }

        @JvmStatic
        fun typeOfValue(value: Int): AgoraAVChatType {
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
