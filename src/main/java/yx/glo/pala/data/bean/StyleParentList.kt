/*
 * HttpBaseResponse with a StyleParentBean list that outside code can only read.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleParentBean

class StyleParentList : HttpBaseResponse() {
    var data: List<StyleParentBean>? = null
        private set
}
