/*
 * The base response carries a gift list that starts empty but may later be set to null.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import java.util.ArrayList

import yx.glo.pala.data.bean.Gift

class GiftResponseNew : HttpBaseResponse() {
    var data: List<Gift>? = ArrayList()
}
