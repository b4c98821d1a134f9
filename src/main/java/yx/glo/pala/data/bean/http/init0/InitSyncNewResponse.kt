/*
 * Adds a nullable InitSyncNewBean data field to HttpBaseResponse; its setter is private, so only
 * this class's code can assign it.
 */
package yx.glo.pala.data.bean.http.init0

import com.mt.http.bean.HttpBaseResponse

class InitSyncNewResponse : HttpBaseResponse() {

    var data: InitSyncNewBean? = null
        private set

}
