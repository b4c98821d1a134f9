package yx.glo.pala.data.bean.event.pay

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：支付成功通知所有页面
 */
class PaySuccessEvent:BaseEvent() {
}
