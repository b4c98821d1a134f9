package app.mainthread;

import org.greenrobot.eventbus.android.AndroidLogger;

/**
 * The Android main-thread support: logs through Android's log under "EventBus" and posts to the
 * main looper. Made by reflection in AndroidSupportFactory, so it keeps a public no-argument
 * constructor.
 */
public class AndroidComponentsImpl extends MainThreadSupport {

    public AndroidComponentsImpl() {
        super(new AndroidLogger("EventBus"), new AndroidMainThreadSupport());
    }
}
