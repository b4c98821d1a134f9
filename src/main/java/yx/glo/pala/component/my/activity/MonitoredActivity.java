/*
 * Base activity that passes its create, start, stop and destroy callbacks on to registered
 * listeners, each time after the framework's super method has run. Listeners are notified in
 * registration order, and addLifeCycleListener skips a listener already present.
 */
package yx.glo.pala.component.my.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

public abstract class MonitoredActivity extends Activity {

    public interface LifeCycleListener {
        void onActivityCreated(MonitoredActivity activity);

        void onActivityDestroyed(MonitoredActivity activity);

        void onActivityStarted(MonitoredActivity activity);

        void onActivityStopped(MonitoredActivity activity);
    }

    /**
     * Each callback loops over this list directly, so listeners must not add or remove listeners
     * from inside a callback.
     */
    private final ArrayList<LifeCycleListener> lifeCycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only listeners registered before this loop receive onActivityCreated. One added later in a
        // subclass's onCreate never sees it.
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : lifeCycleListeners) {
            listener.onActivityStopped(this);
        }
    }


    public void removeLifeCycleListener(LifeCycleListener listener) {
        lifeCycleListeners.remove(listener);
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        // contains compares with equals, so a listener equal to one already registered is ignored
        // and receives each event only once.
        if (lifeCycleListeners.contains(listener)) return;
        lifeCycleListeners.add(listener);
    }

}
