/*
 * Resolves a logs folder under the app-specific external documents directory, creating it when
 * absent, and builds file paths inside it such as the Agora log path.
 */
package app.live;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class LogFileUtils {
    public static File getLogDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "logs");
        // Null when the folder is missing and cannot be created; getLogFilePath then returns an
        // empty string.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String getLogFilePath(Context context, String fileName) {
        File file = LogFileUtils.getLogDir(context);
        if (null != file) {
            if (file.exists() || file.mkdir()) {
                return new File(file, fileName).getAbsolutePath();
            } else {
                return "";
            }
        }
        return "";
    }

    public static String getAgoraLogPath(Context context) {
        return LogFileUtils.getLogFilePath(context, "agora-rtc.log");
    }

}
