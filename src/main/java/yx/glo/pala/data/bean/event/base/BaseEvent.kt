/*
 * An open base class for event objects, giving each subclass a type code defaulting to 0 and a
 * refresh flag defaulting to true.
 */
package yx.glo.pala.data.bean.event.base

/**
 * EventBus事件对象基类
 */
open class BaseEvent {

    var commonType: Int = 0

    var isRefresh: Boolean = true
}
