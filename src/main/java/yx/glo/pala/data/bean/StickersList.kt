/*
 * HttpBaseResponse with a StickBean list that outside code can only read.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.thirds.av.agora.beauty.bean.StickBean

class StickersList : HttpBaseResponse() {
    var data: List<StickBean>? = null
        private set

}
