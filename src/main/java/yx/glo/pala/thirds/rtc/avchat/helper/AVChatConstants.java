/*
 * Final class that declares no members, so it holds no constants.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

public final class AVChatConstants {
}
