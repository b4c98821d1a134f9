/*
 * Response holding a nullable MakeupsItem list that outside code can read but not assign.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem

/**
 * 妆容相关
 */
class MakeupList : HttpBaseResponse() {
    var data: List<MakeupsItem>? = null
        private set
}
