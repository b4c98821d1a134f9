/*
 * Holds one package item's text, image and tip fields; every field is nullable and starts null.
 */
package yx.glo.pala.data.bean.http.pay

/**
 * @purpose:套餐项
 */
class WebPkgItem {
    var info: String? = null               //说明
    var pic: String? = null                //图片
    var pic_new: String? = null            //新的图片
    var info_new: String? = null           //新的描述
    var tips: String? = null
    var tips_bgcolor: String? = null
}
