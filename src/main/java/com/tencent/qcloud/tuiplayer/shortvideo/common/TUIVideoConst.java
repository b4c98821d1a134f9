/*
 * Integer constants for the kind of item a list entry plays and for how list playback loops.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.common;

public class TUIVideoConst {

    /**
     * 播放项类型
     */
    public interface ItemType {
        int ITEM_TYPE_VOD = 1;   //点播视频
        int ITEM_TYPE_LIVE = 2;  //直播
    }

    /**
     * 列表模式
     */
    public interface ListPlayMode {
        int MODE_ONE_LOOP = 0;      //单项循环
        int MODE_LIST_LOOP = 1;     //列表循环
    }
}
