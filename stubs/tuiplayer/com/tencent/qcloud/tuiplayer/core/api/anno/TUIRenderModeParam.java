// Stand-in for com.tencent.qcloud.tuiplayer.core.api.anno.TUIRenderModeParam of Tencent's
// TUIPlayer (its core is not served): the render modes of TUIConstants.TUIRenderMode.
package com.tencent.qcloud.tuiplayer.core.api.anno;

import androidx.annotation.IntDef;

import com.tencent.qcloud.tuiplayer.core.api.common.TUIConstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TUIConstants.TUIRenderMode.FULL_FILL_SCREEN, TUIConstants.TUIRenderMode.ADJUST_RESOLUTION})
@Retention(RetentionPolicy.SOURCE)
public @interface TUIRenderModeParam {
}
