/*
 * Call states, each with a fixed int from getValue; INVALID is -1, and the values skip 1 and 3.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

public enum AgoraAVChatState {
    INVALID(-1),
    VIDEO(0),
    OUTGOING_VIDEO_CALLING(2),//主叫方
    INCOMING_VIDEO_CALLING(4); //被叫方

    private int value;

    AgoraAVChatState(int value) {
    	        this.value = value;
    }

    public int getValue(){
    	        return value;
    }
}
