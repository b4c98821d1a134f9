/*
 * Extends HttpBaseResponse and implements Serializable, carrying a nullable PreferredLanguageBean
 * list.
 */
package yx.glo.pala.data.bean

import com.mt.http.bean.HttpBaseResponse
import java.io.Serializable

data class PreferredLanguageResponse(
    var data: List<PreferredLanguageBean>? = null
): HttpBaseResponse(),Serializable
