package yx.glo.pala.thirds.nim.common.util.file;

import agora.GlobalHolder;

import app.storage.ExternalFilesUtil;

public class FileUtil {
    public enum SizeUnit {
        Byte, KB, MB, GB, TB, Auto,
    }

    /**
     * Resolves the external files directory path using the globally held context.
     */
    public static String getStoragePath(){
        return ExternalFilesUtil.getExternalFilesDirPath(GlobalHolder.getContext());
    }

    /** The app's cache directory, for files that only live for a moment (pictures to share). */
    public static String getCacheDirPath() {
        return GlobalHolder.getContext().getCacheDir().getAbsolutePath();
    }

    /** The folder pictures are saved into before they go to the gallery or are shared: "pictures"
     * under the external files directory, made when missing. */
    public static String getSaveDir() {
        java.io.File dir = new java.io.File(getStoragePath(), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
