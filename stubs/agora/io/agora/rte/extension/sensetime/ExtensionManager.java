// Stand-in for io.agora.rte.extension.sensetime.ExtensionManager (the SenseTime effect extension
// for the Agora engine, not served): one manager per engine, initialised with a context. The
// extension's native effect library can't load here, so the engine refuses its properties.
package io.agora.rte.extension.sensetime;

import android.content.Context;

import java.util.WeakHashMap;

import io.agora.rtc2.RtcEngine;

public class ExtensionManager {
    private static final WeakHashMap<RtcEngine, ExtensionManager> managers = new WeakHashMap<>();

    private final RtcEngine engine;
    private Context context;

    private ExtensionManager(RtcEngine engine) {
        this.engine = engine;
    }

    public static synchronized ExtensionManager getInstance(RtcEngine engine) {
        ExtensionManager manager = managers.get(engine);
        if (manager == null) {
            manager = new ExtensionManager(engine);
            managers.put(engine, manager);
        }
        return manager;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }
}
