package cleanup;

import android.content.Context;

import java.io.File;

/**
 * Clears at logout what the app cached for the account that signs out: the files under the
 * app's internal and external cache folders (the folders themselves stay).
 */
public class DataCleaner {

    private final Context context;

    public DataCleaner(Context context) {
        this.context = context;
    }

    public void clearAll() {
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    private static void clearFolder(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearFolder(file);
            }
            file.delete();
        }
    }
}
