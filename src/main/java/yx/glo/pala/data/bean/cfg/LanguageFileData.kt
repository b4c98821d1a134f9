/*
 * Pairs a url with an md5_file string, both defaulting to empty strings.
 */
package yx.glo.pala.data.bean.cfg

import java.io.Serializable

data class LanguageFileData(
    var url:String? = "",
    var md5_file:String? = ""
):Serializable
