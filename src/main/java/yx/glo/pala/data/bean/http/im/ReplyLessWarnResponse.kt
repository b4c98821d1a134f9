/*
 * Adds a nullable ReplyLessWarnBean field named data to HttpBaseResponse and declares the type
 * Serializable.
 */
package yx.glo.pala.data.bean.http.im

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class ReplyLessWarnResponse(var data: ReplyLessWarnBean? = null) : HttpBaseResponse(), Serializable{

}
