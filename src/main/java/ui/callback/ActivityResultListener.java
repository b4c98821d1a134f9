/*
 * Receives an activity result as request code, result code and data Intent, plus a separate finish
 * notification.
 */
package ui.callback;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onFinish();
}
