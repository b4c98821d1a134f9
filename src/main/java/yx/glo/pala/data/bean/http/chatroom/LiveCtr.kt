package yx.glo.pala.data.bean.http.chatroom

import java.io.Serializable

/**
 * By default the room uses audio live and audio mic, updates in real time, and shows no leave
 * prompt.
 */
open class LiveCtr : Serializable {
    var video: Int = 0  //	2-使用视频直播 0-使用音频直播 是否用视频服务器，可以开启公麦
    var audio: Int = 1  //  ，2-申请视频，1-申请音频 麦的可能选择，底层禁麦用
    var realtime: Int = 1   //	0-不实时更新，1-实时更新  礼物排行，个人数据是否需要实时更新
    var leave: Int = 0  //离开直播间提示 0-不提示，1-提示离开

}
