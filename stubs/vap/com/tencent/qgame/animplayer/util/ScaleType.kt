// Stand-in for com.tencent.qgame.animplayer.util.ScaleType of the VAP animation player (not
// served): how an animation fits its view.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
