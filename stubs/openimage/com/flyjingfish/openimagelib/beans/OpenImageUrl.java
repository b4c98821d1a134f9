// Stand-in for OpenImage (com.flyjingfish.openimagelib.beans.OpenImageUrl), which no served
// repository has: one entry the image viewer shows, with its full image, its cover and its type.
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

public interface OpenImageUrl {
    String getImageUrl();

    String getVideoUrl();

    String getCoverImageUrl();

    MediaType getType();
}
