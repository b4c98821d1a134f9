/*
 * Data-free placeholder row used in a multi-type list when there are no interaction messages.
 */
package yx.glo.pala.data.bean.home

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

/** @describe: 互动消息列表空页面信息  @Package: yx.glo.pala.data.bean.home */
@Keep
class IMInteractiveMessageItemEmpty : MultiItemEntity {
    override fun getItemType(): Int {
        return IMInteractiveMessageItemType.TYPE_EMPTY
    }
}
