/*
 * Extends HttpBaseResponse with a Data payload that only this class can assign.
 */
package yx.glo.pala.data.bean.game

import com.mt.http.bean.HttpBaseResponse

class AllGameConfigResponse:HttpBaseResponse() {
    var data: Data? = null
        private set
}
