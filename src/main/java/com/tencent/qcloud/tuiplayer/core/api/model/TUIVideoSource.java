/*
 * Plain data holder for one video: either a direct URL or an appid and fileid with an optional
 * pSign, plus cover image, duration, extra info and an auto-play flag.
 */
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放源：视频数据源信息
 */
public class TUIVideoSource {

    /**
     * Starts with an empty mutable extInfo map and auto-play switched on; every other field keeps
     * its Java default of null or 0.
     */
    public TUIVideoSource() {
        extInfo = new HashMap<>();
        isAutoPlay = true;
    }

    /**
     * 视频播放地址
     */
    public String videoURL;

    /**
     * 点播视频的 appId，播放腾讯云点播平台视频时填这个字段
     */
    public int appid;

    /**
     * 点播视频的 FileId，播放腾讯云点播平台视频时填这个字段
     */
    public String fileid;

    /**
     * 点播视频的 pSign，可选
     */
    public String pSign;

    /**
     * 封面图地址
     */
    public String coverPictureUrl;

    /**
     * 视频时长
     */
    public int duration;

    /**
     * 播放器扩展信息
     */
    public Map<Object, Object> extInfo;

    /**
     * 是否自动播放
     */
    public boolean isAutoPlay;
}
