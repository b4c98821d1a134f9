/*
 * Maps call scene strings to enum entries, returning NONE for the empty string and for any value
 * it doesn't recognize.
 */
package yx.glo.pala.thirds.rtc.avchat.helper

enum class AVChatScene(val value: String) {
    NONE(""),
    AVCHAT("avchat"),
    MATCH("yueliao"),
    MATCH_DIALOG("match_dialog"),
    SUPEI("supei"),
    YAOYUE("yaoyue");


    companion object {
        @JvmStatic
        fun isSupei(type: String?): Boolean {
            // A null type compares unequal here, so it returns false instead of throwing.
            return type == SUPEI.value
        }

        @JvmStatic
        fun isYaoyue(type: String?): Boolean {
            return type == YAOYUE.value
        }

        @JvmStatic
        fun typeOfValue(value: String): AVChatScene {
            // A linear search over the entries; an unmatched value, including a different letter
            // case, yields NONE instead of an exception.
            return entries.find { it.value == value } ?: NONE
        }
    }
}
