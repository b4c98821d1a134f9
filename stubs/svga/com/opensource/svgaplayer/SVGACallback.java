// Stand-in for com.opensource.svgaplayer.SVGACallback of SVGAPlayer (JitPack only): what an
// SVGAImageView tells the app while it plays, on the main looper.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
