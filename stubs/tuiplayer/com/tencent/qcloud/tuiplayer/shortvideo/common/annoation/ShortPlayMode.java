// Stand-in for com.tencent.qcloud.tuiplayer.shortvideo.common.annoation.ShortPlayMode of Tencent's
// TUIPlayer (not served): the feed's play modes, 0 loops the current video, 1 moves on at its end.
package com.tencent.qcloud.tuiplayer.shortvideo.common.annoation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface ShortPlayMode {
}
