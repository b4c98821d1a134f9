/*
 * Maps each broadcast message type number to the string event key used for it.
 */
package yx.glo.pala.thirds.nim.obvetra

enum class BroadcastType(val type: Int, val eventKey: String) {
    IM_PUSH_LIGHT_MEDAL(1, "im_push_light_medal"),
    IM_PUSH_WHEEL_GIFT(2, "im_push_wheel_gift"),

    G_PUSH_AGO_APPID_UPDATE(665, "g_push_ago_appid_update"),


    IM_GIFT_ANIM_UPDATE_MSG(668, "im_gift_anim_update_msg")

}
