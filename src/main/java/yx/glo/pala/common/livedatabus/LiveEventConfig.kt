package yx.glo.pala.common.livedatabus

/**
 * description：控制LiveEventBus部分发送消息的情况的枚举类
 */
enum class LiveEventConfig {

    /**
     * 普通情况
     */
    Normal,

    /**
     * 优先第一个观察者
     */
    PreferFirstObserver
}
