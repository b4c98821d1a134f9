/*
 * Copies a list of video sources into fresh TUIVideoSource objects, so later changes to the
 * copies' fields do not reach the originals.
 */
package com.tencent.qcloud.tuiplayer.core.api.tools;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频数据拷贝类，可用于预加载时对数据的隔离
 */
public class TUIDataUtils {

    /**
     * Returns a new list in the same order; models must be non-null, and an empty list gives an
     * empty result. extInfo is assigned by reference, so each copy shares one map with its source
     * and entry edits show on both.
     */
    public static List<TUIVideoSource> copyModels(List<TUIVideoSource> models) {
        List<TUIVideoSource> list = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            TUIVideoSource old = models.get(i);
            TUIVideoSource item = new TUIVideoSource();
            item.isAutoPlay = old.isAutoPlay;
            item.appid = old.appid;
            item.videoURL = old.videoURL;
            item.fileid = old.fileid;
            item.extInfo = old.extInfo;
            item.coverPictureUrl = old.coverPictureUrl;
            item.duration = old.duration;
            item.pSign = old.pSign;
            list.add(item);
        }
        return list;
    }

}
