/*
 * Callback interface through which progress values arrive packed in a Bundle.
 */
package app.glo.pala.component.video

import android.os.Bundle

public interface ProgressListener {
    public fun onProgress(params: Bundle?) : Unit
}
