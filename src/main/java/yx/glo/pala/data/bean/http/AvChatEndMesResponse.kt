/*
 * Adds a nullable string list, null until set, to the base response, and implements Serializable.
 */
package yx.glo.pala.data.bean.http

import com.mt.http.bean.HttpBaseResponse

import java.io.Serializable
import java.util.ArrayList

class AvChatEndMesResponse : HttpBaseResponse(), Serializable{

    var data :ArrayList<String>? = null
}
