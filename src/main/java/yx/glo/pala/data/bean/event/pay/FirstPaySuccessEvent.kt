package yx.glo.pala.data.bean.event.pay

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：首充礼包支付成功，payType 为所付礼包的支付配置类型（无配置时为 0）
 */
class FirstPaySuccessEvent(val payType: Int) : BaseEvent() {
}
