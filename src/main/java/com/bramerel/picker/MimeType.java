package com.bramerel.picker;

/**
 * The kind of a picked item (MediaData#getMimeType): the same values the app's LocalMedia uses,
 * 0 for a picture and 1 for a video.
 */
public final class MimeType {

    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    private MimeType() {
    }
}
