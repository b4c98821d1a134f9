package yx.glo.pala.thirds.rtc.avchat.helper;

/**
 * Ring phases of a call: stopped, dialing, ringing, unanswered.
 */
public enum  AgoraAVChatRing {

    STOP,//停止

    OUT_TO,//拨号

    RING,

    NO_RESPONSE//无响应
}
