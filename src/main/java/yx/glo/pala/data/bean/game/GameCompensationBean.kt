/*
 * Holds nullable text fields for a compensation notice, each defaulting to an empty string rather
 * than null.
 */
package yx.glo.pala.data.bean.game

data class GameCompensationBean (
	var title: String? = "",
	var content: String? = "",
	var compensation_img:String? = "",
	var compensation_content:String? = "",
	var btn_str: String? = "",
	var btn_uri_type: String? = "",
	var btn_uri_params: String? = ""

)
