// Stand-in for OpenImage (com.flyjingfish.openimagelib.enums.MediaType), which no served repository
// has: what kind of media an entry of the image viewer is.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
