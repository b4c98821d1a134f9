/*
 * Extends HttpBaseResponse with a nullable UserShip list, null until assigned.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import yx.glo.pala.data.bean.msg.UserShip

/**
 * description：所有的关系列表描述
 */
class UserShipHttpResponse : HttpBaseResponse() {
    var data: List<UserShip>? = null
}
