/*
 * Closed set of room chat message kinds. Each constant's ordinal follows its declaration order.
 */
package yx.glo.pala.component.vlive.room.view.constants;

public enum RoomMsgType {
    System,
    SystemNoble,
    Normal,
    Gift,
    Danmu,
    Thumbsup,
    Win,
    Follow,
    Master,
    InRoom,
    Share,
    WheelSurfAward,
    RedBagSended,
    WheelSurfBao,
    PKStart,
    PKMsg,
    Sign,
    INVITE,
    APPLY,
    BUBBLE,
    FollowMaster,
    LuckNumGameAward,
    GameRaceAward,
    LiveShare,
    LuckGiftBao,
    GameWin,
    WinSuper,
    HeightBoys,
    NormalNew
}
