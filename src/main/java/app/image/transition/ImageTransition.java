package app.image.transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * The transition Glide hands to an ImageTarget with its resource.
 */
public interface ImageTransition<R> extends Transition<R> {

    static <R> ImageTransition<R> of(final Transition<R> transition) {
        if (transition == null) {
            return null;
        }
        if (transition instanceof ImageTransition) {
            return (ImageTransition<R>) transition;
        }
        return new ImageTransition<R>() {
            @Override
            public boolean transition(R current, ViewAdapter adapter) {
                return transition.transition(current, adapter);
            }
        };
    }
}
