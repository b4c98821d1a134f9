package yx.glo.pala.data.bean.event.pay

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：首次充值成功
 */
class FirstRechargeSuccessEvent:BaseEvent() {
}
