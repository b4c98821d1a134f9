/*
 * Maps each game to a display name and a numeric id; LuckR and LuckR_Web share one name but have
 * different ids.
 */
package yx.glo.pala.component.game.utils

enum class GameID(var gamename: String,var id: Int) {
    TrurthTalk("私密真心话",1),
    DayLottery("每日抽奖",2),
    LuckR("幸运转盘",3),
    LuckNum("幸运数字", 4),
    RACING("竞速游戏", 5),
    LuckNumNormal("幸运数字-普通版", 6),
    LuckNumPro("幸运数字-中级版", 7),
    LuckNumProMax("幸运数字-高级版", 8),
    THIRDPART("三方游戏", -1),
    LuckR_Web("幸运转盘", 200),
    Animal("疯狂动物园", 201),
}
