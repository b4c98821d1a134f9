// Stand-in for com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo of Tencent's
// TUIPlayer (its core is not served): what the player reported about a video file, its URL,
// cover, name, description, length, thumbnail sprite, marked moments and DRM type.
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.List;

public class TUIFileVideoInfo {
    private String url;
    private String coverUrl;
    private String playName;
    private String playDescription;
    private int duration;
    private TUIImageSpriteInfo spriteInfo;
    private List<TUIKeyFrameInfo> tuiKeyFrameInfoList;
    private String drmType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setPlayDescription(String playDescription) {
        this.playDescription = playDescription;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSpriteInfo(TUIImageSpriteInfo spriteInfo) {
        this.spriteInfo = spriteInfo;
    }

    public void setTuiKeyFrameInfoList(List<TUIKeyFrameInfo> tuiKeyFrameInfoList) {
        this.tuiKeyFrameInfoList = tuiKeyFrameInfoList;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }
}
