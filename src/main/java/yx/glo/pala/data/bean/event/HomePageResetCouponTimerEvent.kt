package yx.glo.pala.data.bean.event

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：需要首页重新在线红包的计时
 */
class HomePageResetCouponTimerEvent:BaseEvent() {

}
