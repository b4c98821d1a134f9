package com.bramerel.picker;

/**
 * One item the picker hands back: the file picked or taken, and its kind (a MimeType value,
 * e.g. image or video).
 */
public class MediaData {

    private String filePath;
    private int mimeType;

    public MediaData(String filePath, int mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getMimeType() {
        return mimeType;
    }
}
