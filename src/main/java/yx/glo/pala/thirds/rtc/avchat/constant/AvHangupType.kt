/*
 * Lists the reasons an audio or video call can be hung up, each carrying the string recorded as
 * its reason. The entries are grouped by cause: dialog and permission actions, IM codes, spent and
 * received coin checks, channel and peer failures, and user clicks or timeouts.
 */
package yx.glo.pala.thirds.rtc.avchat.constant

enum class AvHangupType(val hangupType:String){
    HANGUP_CALL_DIALOG("hangup_call_dialog"),
    /**
     * The strings are not cased the same way (this one has a capital I), so matching by string
     * needs the exact value.
     */
    HANGUP_INVITE_DIALOG("hangup_Invite_dialog"),
    HANGUP_NOT_PERMISSION("hangup_not_permission"),
    HANGUP_STOP_MISSION("hangup_stop_mission"),

    HANGUP_IM_203("hangup_im_203"),
    HANGUP_IM_222("hangup_im_222"),

    /**
     * Several values contain '-' or '!=' and differ only in their suffix, so compare them by exact
     * value, not by the enum name.
     */
    HANGUP_SPENT_COIN_LESS("hangup_spent_coin_less-5"),
    HANGUP_SPENT_COIN_1007("hangup_spent_coin_less-1007"),
    HANGUP_SPENT_ERROR("hangup_spent_coin_less_!=1"),

    HANGUP_RECEIVE_ERROR("hangup_receive_coin_less_!=1"),
    HANGUP_RECEIVE_COIN_1008("hangup_receive_coin_less-1008"),
    HANGUP_RECEIVE_COIN_LESS("hangup_receive_coin_less-5"),

    HANGUP_SHE_HUANG("hangup_she_huang"),

    HANGUP_JOIN_CHANNEL_FAIL("hangup_join_channel_fail"),
    HANGUP_USER_OFFLINE("hangup_user_offline"),
    HANGUP_JOIN_5S_USER_NOT_JOIN("hangup_join_5s_user_not_join"),
    HANGUP_RING_USER_NOT_RESPONSE("hangup_ring_user_not_response"),

    HANGUP_CLICK_TOP_CLOSE("hangup_click_top_close"),
    HANGUP_CLICK_RECEIVE_REJECT("hangup_click_receive_reject"),
    HANGUP_SUPEI_TIME_OUT("hangup_supei_time_out"),
    HANGUP_CLICK_VIDEO_NEXT("hangup_click_video_next"),
    ;

}
