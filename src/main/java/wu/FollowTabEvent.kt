package wu

/**
 * 动态消息页点击关注 tab（按类名上报）
 */
class FollowTabEvent
