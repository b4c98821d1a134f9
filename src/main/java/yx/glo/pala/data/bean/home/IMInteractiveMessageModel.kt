package yx.glo.pala.data.bean.home

import androidx.annotation.Keep

/** @describe: 互动消息数据  @Package: yx.glo.pala.data.bean.home */
@Keep
class IMInteractiveMessageModel {
    /**
     * Only 1 marks the last page; any other value means more may follow.
     */
    var islast = 0                //1:最后 其他无意义
    var recommend = 0     //0.空集合。1：有推荐
    var list: MutableList<IMInteractiveMessageItemModel>? = mutableListOf()
}
