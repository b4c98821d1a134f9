package liveness;

import androidx.lifecycle.ViewModel;

/**
 * Whether the liveness check may start: the face model must be loaded and the liveness SDK's
 * licence granted. Neither the SDK's face model nor its licence is part of this build, so the
 * model is never ready and the licence is never granted.
 */
public class LivenessViewModel extends ViewModel {

    public boolean isFaceModelReady() {
        return false;
    }

    public boolean isLicenseValid() {
        return false;
    }
}
