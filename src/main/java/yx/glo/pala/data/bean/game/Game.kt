package yx.glo.pala.data.bean.game

class Game {
    var title: String? = null   //游戏名字
    var id = 0  //游戏id
    var img: String? = null //游戏图标
    var uri_type //跳转图片uri_type	string	跳转类型 "h5":H5
        : String? = null
    var uri_param //跳转图片uri_param	string	跳转参数，具体跳转内容
        : String? = null
    /**
     * is_valid starts false, so a game reads as invalid until explicitly set.
     */
    var is_valid = false //	是否生效 bool	true：生效 false：注销
        var dialog_height = 0
    var dialog_height_ratio = 0.0
    var group_limit = 0

    /**
     * Outside this class dialog_aspect_ratio can be read but never assigned.
     */
    var dialog_aspect_ratio: Double=0.0
        private set

    var bg_img: String? = null//游戏列表中游戏game_name标题栏的背景图

    //区分横屏、竖屏
    var isHelf: Boolean = true   //true:竖屏    false：横屏
}
