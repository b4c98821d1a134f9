package yx.glo.pala.component.vlive.pk.view;

/**
 * Phases of a PK timer, as noted on each constant.
 */
public enum PKTimeType {
    init, //初始化
    bao, //爆灯
    countdown, //倒计时
    punish, //惩罚
    end,
    unknown;

}
