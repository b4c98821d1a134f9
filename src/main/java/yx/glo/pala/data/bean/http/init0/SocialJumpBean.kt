package yx.glo.pala.data.bean.http.init0

//勾搭各处跳转代码
data class SocialJumpBean(
    var uri_type: String? = "",
    var uri_param: String? = "",
    var social_rank_uri_type: String? = "",
    var social_rank_uri_params: String? = ""

)
