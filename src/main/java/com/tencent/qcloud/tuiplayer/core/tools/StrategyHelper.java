/*
 * Static helpers for player strategy code: they turn video sources into preload tasks, read video
 * metadata out of player event bundles, and build and compare source identities. createTasks names
 * each task with buildCacheKey, which feeds a per-object string into the native generateCacheKey.
 * isSameSource compares by content, so two sources can match there while their cache keys differ.
 */
package com.tencent.qcloud.tuiplayer.core.tools;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qcloud.tuiplayer.core.api.model.TUIFileVideoInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIImageSpriteInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIKeyFrameInfo;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.c.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class StrategyHelper {

    public static List<MediaSource> createTasks(List<TUIVideoSource> videoSources, float preloadSize,
                                                long preloadDuration, int preloadCount, Handler handler) {
        // A null list gives null, while an empty list gives an empty task list.
        if (videoSources == null) {
            return null;
        }

        List<MediaSource> videoTasks = new ArrayList<>();
        for (TUIVideoSource video : videoSources) {
            final String uuid = StrategyHelper.buildCacheKey(video);
            MediaSource requestInstance = new MediaSource(uuid, video);
            // Every task gets the same preload count, size, duration and handler; only the key and
            // the source differ.
            requestInstance.setPreloadCount(preloadCount);
            requestInstance.setPreloadSize(preloadSize);
            requestInstance.setPreloadDuration(preloadDuration);
            requestInstance.setHandler(handler);
            videoTasks.add(requestInstance);
        }
        return videoTasks;
    }

    public static TUIFileVideoInfo parseVideoInfo(Bundle bundle) {
        if (bundle == null) {
            TUIPlayerLog.w("StrategyHelper", "parseVideoInfoFromData with a null data");
            return null;
        }

        TUIFileVideoInfo videoInfo = new TUIFileVideoInfo();
        videoInfo.setUrl(bundle.getString("EVT_PLAY_URL"));
        videoInfo.setCoverUrl(bundle.getString("EVT_PLAY_COVER_URL"));
        videoInfo.setPlayName(bundle.getString("EVT_PLAY_NAME"));
        videoInfo.setPlayDescription(bundle.getString("EVT_PLAY_DESCRIPTION"));
        // A missing duration key reads as 0.
        videoInfo.setDuration(bundle.getInt("EVT_PLAY_DURATION", 0));

        String spriteUrl = bundle.getString("EVT_IMAGESPRIT_WEBVTTURL");
        ArrayList<String> spriteImages = bundle.getStringArrayList("EVT_IMAGESPRIT_IMAGEURL_LIST");
        // Sprite info is set only when the WebVTT URL is non-empty and the image list exists;
        // otherwise the field stays unset.
        if (!TextUtils.isEmpty(spriteUrl) && spriteImages != null) {
            TUIImageSpriteInfo imageSpriteInfo = new TUIImageSpriteInfo(spriteUrl, spriteImages);
            videoInfo.setSpriteInfo(imageSpriteInfo);
        }

        List<String> contentList = bundle.getStringArrayList("EVT_KEY_FRAME_CONTENT_LIST");
        float[] durationList = bundle.getFloatArray("EVT_KEY_FRAME_TIME_LIST");
        if (contentList != null && durationList != null) {
            List<TUIKeyFrameInfo> tuiKeyFrameInfoList = new ArrayList<>(durationList.length);
            // Times and contents are paired by index up to the shorter list, so 3 times with 2
            // contents give 2 key frames.
            for (int i = 0; i < durationList.length && i < contentList.size(); i++) {
                tuiKeyFrameInfoList.add(new TUIKeyFrameInfo(durationList[i], contentList.get(i)));
            }
            videoInfo.setTuiKeyFrameInfoList(tuiKeyFrameInfoList);
        }

        videoInfo.setDrmType(bundle.getString("EVT_DRM_TYPE"));
        return videoInfo;
    }

    public static String buildCacheKey(TUIVideoSource video) {
        // The identity hash makes the key per object: two sources with equal URLs normally get
        // different keys.
        String suffix = String.valueOf(System.identityHashCode(video));
        if (!TextUtils.isEmpty(video.fileid)) {
            // With an appid of 1, fileid "abc" and suffix "12345", the native call gets
            // "1abc12345".
            return generateCacheKey(video.appid + video.fileid + suffix);
        }
        return generateCacheKey(video.videoURL + suffix);
    }

    public static boolean isSameSource(TUIVideoSource sourceA, TUIVideoSource sourceB) {
        if (sourceA == null || sourceB == null) {
            return false;
        }
        if (sourceA == sourceB) {
            return true;
        }
        // The fileid route needs both fileids non-empty; if either is empty the check falls
        // through to the URLs.
        if (!TextUtils.isEmpty(sourceA.fileid) && (!TextUtils.isEmpty(sourceB.fileid))) {
            return sourceA.appid == sourceB.appid && TextUtils.equals(sourceA.fileid, sourceB.fileid);
        }
        // Only the first source's URL is tested for emptiness, so two sources with empty URLs and
        // no shared fileid compare as different.
        if (!TextUtils.isEmpty(sourceA.videoURL)) {
            return TextUtils.equals(sourceA.videoURL, sourceB.videoURL);
        }
        return false;
    }

    public static native String generateCacheKey(String key);
}
