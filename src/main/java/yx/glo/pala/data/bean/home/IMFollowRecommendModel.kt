package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** @describe: 关注推荐列表数据  @Package: yx.glo.pala.data.bean.home */
@Keep
class IMFollowRecommendModel : MultiItemEntity {
    var fans_count = 0              //粉丝数
    var is_follow = 0                     //是否 关注：0，未关注，1 已关注
    var is_group = 0                //前端应用：0 微聊列表，1 首页推荐
    var level = 0                          //等级
    var online = 0                        //是否在线 0,不在线，1在线
    var sweet_level = 0             //声恋等级
    var uid = 0                               //uid

    var appface: String? = ""         //头像appface
    var nickname: String? = ""     //昵称

    /**
     * Every recommended user reports TYPE_FOLLOW_RECOMMEND, so the multi-item adapter gives all of
     * them the same row layout.
     */
    override fun getItemType(): Int {
        return IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND
    }
}
