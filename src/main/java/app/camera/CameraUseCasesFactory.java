/*
 * Returns a LensCameraUseCases for the given context. When building the selector, it first
 * requires the given lens facing on the builder.
 */
package app.camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;

public final class CameraUseCasesFactory {

    public static CameraUseCases create(Context context, int lensFacing) {
        return new LensCameraUseCases(context) {
            @NonNull
            @Override
            public CameraSelector buildSelector(@NonNull CameraSelector.Builder builder) {
                // A value of -1 leaves lens facing unset, so the builder's own choice stands.
                if (lensFacing != -1) {
                    builder.requireLensFacing(lensFacing);
                }
                return super.buildSelector(builder);
            }
        };
    }

}
