/*
 * Four scaling constants, including CIRCLE_CROP, with no behavior here.
 */
package com.cts.imageloader

enum class ScaleType {
    CENTER_CROP,
    CENTER_INSIDE,
    FIT_CENTER,
    CIRCLE_CROP,
}
