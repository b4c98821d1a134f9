// Stand-in for com.tencent.rtmp.TXPlayerGlobalSetting of Tencent's LiteAV player (not in the
// served LiteAVSDK_Professional): the players' shared cache size (MB, 0 = unset) and cache folder.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    private static int maxCacheSize;
    private static String cacheFolderPath;

    public static int getMaxCacheSize() {
        return maxCacheSize;
    }

    public static void setMaxCacheSize(int sizeMB) {
        maxCacheSize = sizeMB;
    }

    public static String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public static void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }
}
