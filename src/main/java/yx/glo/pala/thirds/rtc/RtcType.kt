/*
 * Lists the RTC providers with the integer code for each, where Unknown is 0.
 */
package yx.glo.pala.thirds.rtc

enum class RtcType(val type:Int) {
    Unknown(0),
    Agora(1),
    Zego(2),
}
