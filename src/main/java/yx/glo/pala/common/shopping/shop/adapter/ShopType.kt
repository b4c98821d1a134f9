/*
 * Gives each kind of shop item a fixed integer code from 1 to 9, along with a display label.
 */
package yx.glo.pala.common.shopping.shop.adapter

enum class ShopType(val type: Int, typeName:String) {

    PROFILE(1,"头像框"),
    USER_CARD(2,"名片框"),
    PART_BUBBLES(3,"派对气泡"),
    MSG_BUBBLES(4,"消息气泡"),
    HOME_COBER(5,"主页皮肤"),
    NAME_STYLE(6,"昵称颜色"),
    PART_STYLE(7,"派对背景"),
    PATY_CAR(8,"座驾"),
    PATY_JOIN_ANIM(9,"进场特效")

}
