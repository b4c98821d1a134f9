/*
 * Playback states a video player can report, from unloaded to ended.
 */
package yx.glo.pala.component.video

enum class TxVodStatus {
    TX_VIDEO_PLAYER_STATUS_UNLOAD,    //未加载
    TX_VIDEO_PLAYER_STATUS_PREPARED,  //加载完成，可播放
    TX_VIDEO_PLAYER_STATUS_LOADING,   //加载中
    TX_VIDEO_PLAYER_STATUS_PLAYING,   //播放中
    TX_VIDEO_PLAYER_STATUS_PAUSED,    //暂停中
    TX_VIDEO_PLAYER_STATUS_ENDED      //播放结束
}
