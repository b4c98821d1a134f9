package wu

/**
 * 动态消息页点击动态 tab（按类名上报）
 */
class DynamicTabEvent
