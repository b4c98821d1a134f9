package tj;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the app keeps its own files in.
 */
public class PathUtils {

    /**
     * The folder for pictures the app makes (clipped photos and the like), created when missing,
     * ending with a separator so a file name can follow directly.
     */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
