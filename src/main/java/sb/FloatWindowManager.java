package sb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one view floating over an activity's content: it is added to the activity's content frame
 * with the layout params last set. Activities of a filtered class never get it; showing again
 * moves the view to the new activity, hiding takes it off.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private final List<Class<?>> filters = new ArrayList<>();
    private FrameLayout.LayoutParams params;
    private View floatView;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public FloatWindowManager addFilter(Class<?> activityClass) {
        if (!filters.contains(activityClass)) {
            filters.add(activityClass);
        }
        return this;
    }

    public FloatWindowManager setParams(FrameLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    public void show(Activity activity, View view) {
        if (activity == null || filters.contains(activity.getClass())) {
            return;
        }
        detach();
        floatView = view;
        detach(view);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(view, params != null ? params : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hide(Activity activity) {
        detach();
        floatView = null;
    }

    private void detach() {
        if (floatView != null) {
            detach(floatView);
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
