package yx.glo.pala.data.bean.http.init0

//实时评价
data class RealtimeComment(
    var video_negative: MutableList<VectorBean>? = arrayListOf(),//视频聊天消极实时评价
    var video_positive: MutableList<VectorBean>? = arrayListOf(),//视频聊天积极实时评价
    var voice_negative: MutableList<VectorBean>? = arrayListOf(),//语聊消极实时评价
    var voice_positive: MutableList<VectorBean>? = arrayListOf(),//语聊积极实时评价
    var boy_video_negative: MutableList<VectorBean>? = arrayListOf(),//小哥哥聊天--消极实时评价
    var boy_video_positive: MutableList<VectorBean>? = arrayListOf(),//小哥哥聊天--积极实时评价
    var im_negative: MutableList<VectorBean>? = arrayListOf(),//IM--消极实时评价
    var im_positive: MutableList<VectorBean>? = arrayListOf()//IM--积极实时评价
)
