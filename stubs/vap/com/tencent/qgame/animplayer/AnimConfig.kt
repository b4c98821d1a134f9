// Stand-in for com.tencent.qgame.animplayer.AnimConfig of the VAP animation player (not served):
// the size, frame count and frame rate of the animation being played.
package com.tencent.qgame.animplayer

class AnimConfig {
    var width = 0
    var height = 0
    var totalFrames = 0
    var fps = 0
}
