package com.bramerel.picker;

/**
 * The kinds of file a {@link MediaData} can hold, as its mime type value.
 */
public final class MimeType {

    public static final int IMAGE = 0;

    public static final int VIDEO = 1;

    private MimeType() {
    }
}
