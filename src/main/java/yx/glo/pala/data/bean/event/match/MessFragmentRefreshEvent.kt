package yx.glo.pala.data.bean.event.match

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：消息页面刷新事件
 */
class MessFragmentRefreshEvent:BaseEvent(){
}
