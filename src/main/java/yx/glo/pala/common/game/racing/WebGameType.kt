package yx.glo.pala.common.game.racing

/**
 * 游戏类型
 *
 */
enum class WebGameType {
    /**
     * Only two kinds exist; any exhaustive switch on this type must cover both.
     */
    RACING,//竟速游戏
    THIRD_PART//第三方游戏
}
