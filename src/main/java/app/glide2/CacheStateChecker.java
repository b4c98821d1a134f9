package app.glide2;

import android.os.Environment;

import java.io.File;

import agora.GlobalHolder;

/**
 * Tells whether the storage that holds the app's caches can be used: mounted, and writable.
 */
public class CacheStateChecker {

    private static final CacheStateChecker INSTANCE = new CacheStateChecker();

    public static CacheStateChecker getInstance() {
        return INSTANCE;
    }

    private CacheStateChecker() {
    }

    /** The cache storage is mounted (or the internal cache folder exists). */
    public boolean isAvailable() {
        File dir = GlobalHolder.getContext().getExternalCacheDir();
        if (dir != null) {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir));
        }
        return GlobalHolder.getContext().getCacheDir().exists();
    }

    /** The cache folder accepts writes. */
    public boolean isWritable() {
        File dir = GlobalHolder.getContext().getExternalCacheDir();
        if (dir == null) {
            dir = GlobalHolder.getContext().getCacheDir();
        }
        return dir.canWrite();
    }
}
