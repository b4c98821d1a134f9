/*
 * Room figures: a heartbeat key-value map, own recommend score, fan rank progress and top three
 * rank entries, all nullable.
 */
package yx.glo.pala.data.bean.http.chatroom

open class LiveRoomMsgInfo {
    var heartbeats: Map<String,String>? = null//心跳日志随机上传
    var recommend_score: String? = null//推荐排行分数(自己的分数)
    var fans_rank_score_format: String? = null//粉丝团等级进度
    var top3_rank_list: List<String>? = null

}
