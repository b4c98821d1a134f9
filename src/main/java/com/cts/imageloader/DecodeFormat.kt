package com.cts.imageloader

/**
 * Image decode format
 */
enum class DecodeFormat {
    /** Prefer RGB_565 (lesser precision with half the memory) */
    PREFER_RGB_565,

    /** Prefer ARGB_8888 (better precision) */
    PREFER_ARGB_8888
}
