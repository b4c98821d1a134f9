/*
 * Extends HttpBaseResponse with a GameBoxInfo payload, which stays null until assigned.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import yx.glo.pala.data.bean.http.chatroom.GameBoxInfo

//获取直播游戏盒子状态
class LiveGameBoxStatusResponse : HttpBaseResponse() {
    var data: GameBoxInfo? = null
}
