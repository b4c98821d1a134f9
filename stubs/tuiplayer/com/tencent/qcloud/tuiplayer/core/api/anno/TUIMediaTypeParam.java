// Stand-in for com.tencent.qcloud.tuiplayer.core.api.anno.TUIMediaTypeParam of Tencent's
// TUIPlayer (its core is not served): the media types of TUIConstants.TUIMediaType.
package com.tencent.qcloud.tuiplayer.core.api.anno;

import androidx.annotation.IntDef;

import com.tencent.qcloud.tuiplayer.core.api.common.TUIConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TUIConstants.TUIMediaType.AUTO, TUIConstants.TUIMediaType.HLS_VOD, TUIConstants.TUIMediaType.HLS_LIVE,
    TUIConstants.TUIMediaType.FILE_VOD, TUIConstants.TUIMediaType.DASH_VOD})
@Retention(RetentionPolicy.SOURCE)
public @interface TUIMediaTypeParam {
}
