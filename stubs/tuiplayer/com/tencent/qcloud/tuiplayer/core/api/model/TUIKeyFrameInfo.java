// Stand-in for com.tencent.qcloud.tuiplayer.core.api.model.TUIKeyFrameInfo of Tencent's TUIPlayer
// (its core is not served): one marked moment of a video, its time and its text.
package com.tencent.qcloud.tuiplayer.core.api.model;

public class TUIKeyFrameInfo {
    private final float time;
    private final String content;

    public TUIKeyFrameInfo(float time, String content) {
        this.time = time;
        this.content = content;
    }
}
