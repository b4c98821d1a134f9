package app.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's internal cache folder, for when the external one can't be had.
 */
public class CacheDirUtil {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }
}
