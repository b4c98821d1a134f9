/*
 * Extends SurfaceView with a flag that tells callers whether its drawing surface may still be
 * used. Every constructor calls init, which sets the flag to true and registers a holder callback
 * that clears it when the surface is destroyed.
 */
package yx.glo.pala.thirds.av.old.avchat.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MTSurfaceView extends SurfaceView {

    /**
     * Written both by the holder callback and by setValid, and read through isValid.
     */
    boolean isValid = false;

    public MTSurfaceView(Context context) {
        super(context);
        init();
    }

    void init(){
        isValid = true;
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // A later surfaceCreated does not set it back, so only setValid(true) marks the
                // view as usable again.
                isValid = false;
            }
        });
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public MTSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MTSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MTSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
