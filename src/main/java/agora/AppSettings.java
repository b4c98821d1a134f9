/*
 * Keeps two app-wide values in the "version" preferences file through PrefsHelper. One is the area
 * code, which falls back to "886" when unset. The other is the path of the current video trim
 * file, and each new path replaces the stored one and deletes the previous file.
 */
package agora;

import android.text.TextUtils;

import app.storage.MediaPaths;

import java.io.File;

public class AppSettings {
    public static String getAreaCode() {
        PrefsHelper prefsHelper = PrefsHelper.create(GlobalHolder.getContext(), "version");
        return (String) prefsHelper.get("area_code", "886");
    }

    public static void setAreaCode(String areaCode) {
        PrefsHelper prefsHelper = PrefsHelper.create(GlobalHolder.getContext(), "version");
        prefsHelper.put("area_code", areaCode);
    }

    /**
     * Deletes the previously stored trim file and stores a new path.
     */
    public static String replaceVideoTrimPath() {
        // Example: timeMs 1000 gives MediaPaths.videoDir + "10001.mp4". Only the path is stored
        // and returned; no file is created here, and a failed delete of the old file is ignored.
        long timeMs = System.currentTimeMillis();
        PrefsHelper prefsHelper = PrefsHelper.create(GlobalHolder.getContext(), "version");
        String old = (String) prefsHelper.get("video_trim_path", "");
        String path = MediaPaths.videoDir + timeMs + "1" + ".mp4";
        if (!TextUtils.isEmpty(old)) {
            try {
                File file = new File(old);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
            }
        }

        prefsHelper.put("video_trim_path", path);
        return path;
    }
}
