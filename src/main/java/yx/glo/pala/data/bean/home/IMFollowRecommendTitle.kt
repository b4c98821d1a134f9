/*
 * Data-free header row for the follow-recommendation section of a multi-type list.
 */
package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** @describe: 关注推荐标题  @Package: yx.glo.pala.data.bean.home */
@Keep
class IMFollowRecommendTitle : MultiItemEntity {
    override fun getItemType(): Int {
        return IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND_TITLE
    }
}
