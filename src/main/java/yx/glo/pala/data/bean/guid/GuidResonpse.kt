/*
 * Extends HttpBaseResponse, adding a nullable list of Guidbean entries as data.
 */
package yx.glo.pala.data.bean.guid

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class GuidResonpse(
    var data: List<Guidbean>?
) : HttpBaseResponse(), Serializable
