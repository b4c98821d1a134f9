package com.bramerel.picker;

/**
 * What the photo picker is asked for: images from the gallery, videos from the gallery, or a new
 * photo from the camera.
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    CAMERA
}
