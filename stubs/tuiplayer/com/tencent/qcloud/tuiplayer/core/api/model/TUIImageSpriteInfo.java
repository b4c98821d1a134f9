// Stand-in for com.tencent.qcloud.tuiplayer.core.api.model.TUIImageSpriteInfo of Tencent's
// TUIPlayer (its core is not served): a video's thumbnail sprite, its WebVTT URL and images.
package com.tencent.qcloud.tuiplayer.core.api.model;

import java.util.List;

public class TUIImageSpriteInfo {
    private final String webVttUrl;
    private final List<String> imageUrls;

    public TUIImageSpriteInfo(String webVttUrl, List<String> imageUrls) {
        this.webVttUrl = webVttUrl;
        this.imageUrls = imageUrls;
    }
}
