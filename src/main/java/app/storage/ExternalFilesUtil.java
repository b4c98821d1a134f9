/*
 * Returns the app's external files directory from getExternalFilesDir with an empty type, as a
 * File, as a string ending in the separator, or as a path.
 */
package app.storage;

import android.content.Context;

import java.io.File;

public class ExternalFilesUtil {

    public static File getExternalFilesDirectory(Context context) {
        return context.getExternalFilesDir("");
    }

    public static String getExternalFilesDirWithSeparator(Context context) {
        return context.getExternalFilesDir("") + File.separator;
    }

    public static String getExternalFilesDirPath(Context context) {
        return context.getExternalFilesDir("").getPath();
    }

}
