package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import yx.glo.pala.data.bean.dynamic.DynamicImg

/** @describe: 互动消息数据  @Package: yx.glo.pala.data.bean.home */
@Keep
class IMInteractiveMessageItemModel : MultiItemEntity {
    var comment_id = 0                       //评论id
    var dynamic_id = 0                      // 动态id
    var from_uid = 0                           // 用户id
    var is_follow = 0                           // 是否已关注,0 未关注，1 已关注
    var is_group = 0                         //是否在微语，0，不在，1在
    var level = 0                                //等级
    var online = 0                              // 是否在线,0，不在线，1在线
    var paring = 0                             // 是否配对，1.是 0.否
    var room_id = 0                          // 房间号
    var sex = 0                                  // 性别 0:保密，1：男 2：女
    var sweet_level = 0                    // 声恋等级
    var time_type = 0                      // 时间类型：0 一天内，1 昨天，2 两天之前
    var type = 0                                // 消息类型：0 点赞，1 评论，2 留言，3 加好友
    /**
     * Null unless set, so readers must check before using the cover.
     */
    var video: DynamicImg? = null //视频封面图

    var appface: String? = ""               // 头像
    var category: String? = ""           // 消息内容
    var content: String? = ""             // 消息内容
    var id: String? = ""                        // 插入消息id
    var time: String? = ""                    // 消息发生时间
    var uid: String? = ""                      // 用户id
    var uname: String? = ""                // 用户名

    /**
     * Nullable though it starts empty, so readers must handle null.
     */
    var imgs: List<DynamicImg>? = mutableListOf()  //动态卡片url
    /**
     * Starts true, so an item whose value is never set counts as read.
     */
    var is_read: Boolean = true    //是否已读   true：yes  false：no

    /**
     * Always TYPE_DEFAULT: the message kind held in type never changes the row layout.
     */
    override fun getItemType(): Int {
        return IMInteractiveMessageItemType.TYPE_DEFAULT
    }
}
