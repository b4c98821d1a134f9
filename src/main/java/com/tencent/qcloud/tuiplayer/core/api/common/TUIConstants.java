package com.tencent.qcloud.tuiplayer.core.api.common;

/**
 * Each nested class groups the plain int codes for one kind of state.
 */
public class TUIConstants {

    /**
     * 预加载执行状态
     */
    public static class TUIPreLoadState {
        /**
         * Only UN_INIT is negative; the other states start at 1.
         */
        public static final int UN_INIT = -1; // 未设置
        public static final int IDLE = 1; // 空闲
        public static final int CACHING = 2; // 加载中
        public static final int COMPLETE = 3; // 加载完成
        public static final int ERROR = 4; // 加载出错
    }

    /**
     * 滚动状态
     */
    public static class TUIScrollState {
        /**
         * IDLE is 1 here and also 1 in TUIPreLoadState, so compare a value only against constants
         * from its own group.
         */
        public static final int IDLE = 1; // 空闲
        public static final int DRAGGING = 2; // 拖动滑动
        public static final int SETTLING = 3; // 自动滚动
    }

    /**
     * 预加载使用的类型
     */
    public static class TUIPreloadType {
        public static final int PRELOAD = 1; // 播放器内核预加载，只加载部分内容，不可播放
        public static final int PRELOAD_AND_PLAY = 2; // 内核预加载可播放的模型
        public static final int JUST_HOLD = 3; // 只用于占位
    }

    /**
     * 播放使用的媒体类型
     */
    public static class TUIMediaType {
        public static final int AUTO = 0; // 自动判断
        public static final int HLS_VOD = 1; // 点播 hls 资源
        public static final int HLS_LIVE = 2; // 直播 hls 资源
        public static final int FILE_VOD = 3; // 点播文件资源，如 mp4 后缀
        public static final int DASH_VOD = 4; // 点播 dash 资源
    }

    /**
     * 视频渲染模式
     */
    public static class TUIRenderMode {
        public static final int FULL_FILL_SCREEN = 0; // 填充屏幕
        public static final int ADJUST_RESOLUTION = 1; // 画面适配
    }

}
