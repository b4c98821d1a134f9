/*
 * Wraps a nullable list of filter items in an HTTP response.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem

class FilterList : HttpBaseResponse() {
    var data: List<FilterItem>? = null
        private set
}
