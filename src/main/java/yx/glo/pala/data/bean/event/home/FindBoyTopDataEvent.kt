package yx.glo.pala.data.bean.event.home

import yx.glo.pala.data.bean.event.base.BaseEvent

/**
 * @desc：从找男生页获取数据做相关的操作
 */
class FindBoyTopDataEvent:BaseEvent() {

}
