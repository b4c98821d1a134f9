package yx.glo.pala.data.bean.event.pay

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：首充成功，带上支付配置的类型
 */
class FirstPaySuccessEvent(val payType: Int) : BaseEvent() {
}
