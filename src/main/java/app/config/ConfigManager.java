package app.config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import yx.glo.pala.thirds.nim.common.util.storage.StorageType;

/**
 * Storage root of the chat: the app's external files folder when external storage is mounted,
 * else its internal files folder, with one folder per app key. Each storage type has a folder
 * below it.
 */
public class ConfigManager {

    private static File root;

    public static void init(Context context, String appKey) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalFilesDir(null);
        }
        if (base == null) {
            base = context.getFilesDir();
        }
        root = TextUtils.isEmpty(appKey) ? base : new File(base, appKey);
        root.mkdirs();
    }

    /**
     * Path of the type's folder, made if missing, ending with a separator; null before init.
     */
    public static String getPath(StorageType type) {
        if (root == null) {
            return null;
        }
        File dir = new File(root, type.getFolderName());
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * True when the storage root can be written: media can be saved and played from it.
     */
    public static boolean isSdCardAvailable() {
        return root != null && root.isDirectory() && root.canWrite();
    }
}
