/*
 * Holds two nullable LanguageFileData entries plus a list of them that starts as an empty
 * ArrayList, not null.
 */
package yx.glo.pala.data.bean.cfg

import java.io.Serializable
import java.util.ArrayList

data class CfgLanguageData(
    var language_file:LanguageFileData?=null,
    var gift_language_file:LanguageFileData?=null,
    var language_file_files:List<LanguageFileData>? = ArrayList()
):Serializable
