// Stand-in for org.libpag.PAGImageView of libpag (its renderer is native code that can't load
// here): a view that takes an animation file, a repeat count and play; nothing is drawn. A repeat
// count of 0 plays on until another composition is set.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class PAGImageView extends View {
    private PAGComposition composition;
    private int repeatCount = 1;
    private boolean cacheAllFramesInMemory = true;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCacheAllFramesInMemory(boolean enable) {
        cacheAllFramesInMemory = enable;
    }

    /** Loads the file at the path; returns false when there is none. */
    public boolean setPath(String path) {
        playing = false;
        if (path == null || !new File(path).isFile()) {
            composition = null;
            return false;
        }
        composition = new PAGComposition(path);
        return true;
    }

    public void setComposition(PAGComposition composition) {
        playing = false;
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void play() {
        playing = composition != null;
    }
}
