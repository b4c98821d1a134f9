package gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Builds (but does not start) the view animations of the gift and marquee rows.
 */
public class AnimatorUtils {

    private static final long POP_DURATION_MS = 300;

    /**
     * The view swells to scale and settles back to its own size.
     */
    public static Animator scaleView(View view, float scale) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, scale, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, scale, 1.0f));
        animator.setDuration(POP_DURATION_MS);
        return animator;
    }

    /**
     * The view fades in from transparent to alpha.
     */
    public static ObjectAnimator fadeAlpha(View view, float alpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, alpha);
        animator.setDuration(POP_DURATION_MS);
        return animator;
    }

    public static ObjectAnimator translateX(View view, float from, float to, long duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static ObjectAnimator translateY(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * One animator after the other.
     */
    public static AnimatorSet sequential(Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animators);
        return set;
    }
}
