package com.mt.picture.lib.config;

import java.io.File;
import java.util.Locale;

/**
 * Media types of the picked pictures and videos, as the moment screens store them on a
 * LocalMedia ("image/jpeg", "video/mp4" ...).
 */
public final class PictureMimeType {

    public static final String JPEG = "image/jpeg";
    public static final String PNG = "image/png";
    public static final String GIF = "image/gif";
    public static final String WEBP = "image/webp";
    public static final String MP4 = "video/mp4";

    private PictureMimeType() {
    }

    /**
     * The type of a file by its name: videos by their usual endings, pictures as png, gif, webp
     * or else jpeg.
     */
    public static String fileToType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mov")
                || name.endsWith(".avi") || name.endsWith(".mkv") || name.endsWith(".webm")) {
            return MP4;
        }
        if (name.endsWith(".png")) {
            return PNG;
        }
        if (name.endsWith(".gif")) {
            return GIF;
        }
        if (name.endsWith(".webp")) {
            return WEBP;
        }
        return JPEG;
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
