// Stand-in for com.opensource.svgaplayer.SVGAImageView of SVGAPlayer (JitPack only): an image
// view that plays the SVGADrawable it holds. Nothing is drawn: a play steps through the movie's
// frames at its frame rate on the main looper, telling the callback each step, each repeat, and,
// after `loops` rounds (0 = until stopped), that it finished; then it clears the drawable when
// clearsAfterStop is set. Its layout attributes are read through the project's
// SvgaImageViewStyleable (loop count, clears after stop, and a source asset to play at once when
// auto play is set).
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable stepRunnable = this::step;
    private SVGACallback callback;
    private int loops;
    private boolean clearsAfterStop = true;
    private boolean animating;
    private int frame;
    private int loopsDone;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, SvgaImageViewStyleable.SVGAImageView, defStyleAttr, 0);
            loops = a.getInt(SvgaImageViewStyleable.SVGAImageView_loopCount, 0);
            clearsAfterStop = a.getBoolean(SvgaImageViewStyleable.SVGAImageView_clearsAfterStop, true);
            boolean autoPlay = a.getBoolean(SvgaImageViewStyleable.SVGAImageView_autoPlay, true);
            String source = a.getString(SvgaImageViewStyleable.SVGAImageView_source);
            a.recycle();
            if (source != null && !source.isEmpty()) {
                new SVGAParser(context).decodeFromAssets(source, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        setVideoItem(videoItem);
                        if (autoPlay) {
                            startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** Plays the held drawable from its first frame; does nothing without one. */
    public void startAnimation() {
        mainHandler.removeCallbacks(stepRunnable);
        if (!(getDrawable() instanceof SVGADrawable)) {
            animating = false;
            return;
        }
        animating = true;
        frame = 0;
        loopsDone = 0;
        ((SVGADrawable) getDrawable()).setCurrentFrame(0);
        mainHandler.postDelayed(stepRunnable, frameMs());
    }

    private long frameMs() {
        return 1000L / ((SVGADrawable) getDrawable()).getVideoItem().getFps();
    }

    private void step() {
        if (!animating || !(getDrawable() instanceof SVGADrawable)) {
            animating = false;
            return;
        }
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        int frames = drawable.getVideoItem().getFrames();
        frame++;
        if (frame < frames) {
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
            if (animating) {
                mainHandler.postDelayed(stepRunnable, frameMs());
            }
            return;
        }
        loopsDone++;
        if (loops <= 0 || loopsDone < loops) {
            frame = 0;
            drawable.setCurrentFrame(0);
            if (callback != null) {
                callback.onRepeat();
            }
            if (animating) {
                mainHandler.postDelayed(stepRunnable, frameMs());
            }
            return;
        }
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    /** Stops playing where it is, without calling back; clear drops the drawable. */
    public void stopAnimation(boolean clear) {
        mainHandler.removeCallbacks(stepRunnable);
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }
}
