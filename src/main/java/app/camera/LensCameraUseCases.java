package app.camera;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Use cases built for one camera lens; keeps the application context the camera is opened with.
 */
public class LensCameraUseCases extends CameraUseCases {

    private final Context context;

    public LensCameraUseCases(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public Context getContext() {
        return context;
    }
}
