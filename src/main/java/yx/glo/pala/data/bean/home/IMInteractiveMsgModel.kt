package yx.glo.pala.data.bean.home

import androidx.annotation.Keep

@Keep
class IMInteractiveMsgModel {
    var data: IMInteractiveMsgDataModel? = null
    /**
     * Defaults to 1, a normal notice; 2 marks an announcement.
     */
    var type = 1  // type=1 普通通知， type = 2 公告通知；
}
