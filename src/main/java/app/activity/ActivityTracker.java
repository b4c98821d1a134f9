/*
 * Tracks which activity is in the foreground by acting as the application's lifecycle callback.
 * onActivityResumed stores the activity in weak references and then notifies an optional
 * ResumeListener. onActivityPaused clears the resumed reference, so getResumedActivity returns
 * null between a pause and the next resume. Weak references keep the tracker from holding an
 * activity in memory after it is finished.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * get() on either reference can return null once the activity has been garbage collected, even
     * if the field itself is non-null.
     */
    private WeakReference<Activity> createdActivity, resumedActivity;
    /**
     * Only one listener is kept; setListener replaces it, and null means no notification.
     */
    private ResumeListener listener;

    /**
     * Writes the createdActivity field, which onActivityResumed also sets and nothing reads.
     */
    public void setCreatedActivity(Activity activity) {
        if (activity == null) {
            createdActivity = null;
        } else {
            createdActivity = new WeakReference<>(activity);
        }
    }

    public void setListener(ResumeListener listener) {
        this.listener = listener;
    }

    /**
     * Reads resumedActivity, which setResumedActivity sets on resume and clears on pause. So this
     * returns the current resumed activity, or null.
     */
    public Activity getResumedActivity() {
        if (resumedActivity == null) {
            return null;
        }
        return resumedActivity.get();
    }

    public void setResumedActivity(Activity activity) {
        if (activity == null) {
            resumedActivity = null;
        } else {
            resumedActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCreatedActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCreatedActivity(activity);
        setResumedActivity(activity);
        // The listener runs after both references are updated, so a listener that calls
        // getResumedActivity sees this activity.
        if (listener!=null) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears unconditionally, without checking which activity paused.
        setResumedActivity(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface ResumeListener {
        void onResumed(Activity activity);
    }
}
