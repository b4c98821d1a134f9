package handler;

import android.content.Intent;

/**
 * Takes a screen's activity results and back presses before the screen does.
 */
public interface ActivityResultHandler {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** True when the back press was used up here. */
    boolean interceptBackPress();
}
