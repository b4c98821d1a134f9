/*
 * Builds fixed media paths once, at class load, from a base cache directory: an app folder, a
 * video folder inside it with a cache path and a recode.mp4 file, and a st_beauty folder.
 * getCacheDirPath prefers the canonical external cache path and falls back to CacheDirUtil's
 * directory when that is missing or empty.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import agora.GlobalHolder;

import java.io.File;
import java.io.IOException;

public class MediaPaths {
    public static final String appDir;
    public static final String videoDir;
    public static final String cacheDir;
    public static final String recordedVideoFile;
    public static final String stBeautyDir;

    static {
        appDir = getCacheDirPath(GlobalHolder.getContext()) + File.separator + "app" + File.separator;
        videoDir = appDir + "video" + File.separator;
        // cacheDir has no trailing separator; e.g. base /b gives /b/app/video/cache.
        cacheDir = videoDir + "cache";
        recordedVideoFile = videoDir + "recode.mp4";
        stBeautyDir = appDir + "st_beauty" + File.separator;
    }

    public static String getCacheDirPath(Context context) {
        String path = null;
        try {
            if (context.getExternalCacheDir() != null) {
                path = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            try {
                path = CacheDirUtil.getCacheDir(context).getAbsolutePath();
            } catch (Throwable e) {
            }
        }
        return path;
    }
}
