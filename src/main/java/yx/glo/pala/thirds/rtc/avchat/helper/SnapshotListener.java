/*
 * Callback that delivers one captured Bitmap.
 */
package yx.glo.pala.thirds.rtc.avchat.helper;

import android.graphics.Bitmap;

public interface SnapshotListener {
    void onSnapshot(Bitmap bm);
}
