package yx.glo.pala.component.common;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.rousetime.android_startup.StartupManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ZhugeTracker;
import app.util.Logger2;
import event2.EventListener;
import startup.trace.StartupTracer;
import yx.glo.pala.data.bean.http.pay.PayProportionResponse;
import yx.glo.pala.data.bean.http.pay.SignConf;
import yx.glo.pala.data.bean.http.pay.SignConfSet;
import yx.glo.pala.utils.startup.AppAsyncStartup;
import yx.glo.pala.utils.startup.AppBaseStartup;
import yx.glo.pala.utils.startup.AppLastStartUp;
import yx.glo.pala.utils.startup.AppStartupProviderConfig;
import yx.glo.pala.utils.startup.AppSyncStartUp;

/**
 * The app's Application. onCreate runs the startup steps of yx.glo.pala.utils.startup in the order
 * of their dependencies (base on the main thread first, then sync on the main thread and async on
 * a worker, last after both), and tracks the activities and the process lifecycle.
 */
public class LoveClubApplication extends Application {

    private static LoveClubApplication instance;

    /**
     * Runs the tasks of pushTask on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Game and page events are reported to the analytics tracker under their event name. A body
     * that is not JSON is reported without properties.
     */
    private final EventListener iAnalystatics = new EventListener() {
        @Override
        public void onEvent(String className, String eventName, String jsonData) {
            JSONObject property;
            try {
                property = TextUtils.isEmpty(jsonData) ? new JSONObject() : new JSONObject(jsonData);
            } catch (JSONException e) {
                property = new JSONObject();
            }
            ZhugeTracker.getInstance().track(eventName, property);
        }

        @Override
        public void onMessage(String data) {
            Logger2.getInstance().log("LoveClubApplication", "message: " + data);
        }
    };

    public static LoveClubApplication getApplication() {
        return instance;
    }

    public static LoveClubApplication getInstance() {
        return instance;
    }

    public static LoveClubApplication e() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StartupTracer.markAppStart();
        instance = this;
        registerActivityLifecycleCallbacks(new AppForegroundTracker());
        new StartupManager.Builder()
                .addStartup(new AppBaseStartup())
                .addStartup(new AppSyncStartUp())
                .addStartup(new AppAsyncStartup())
                .addStartup(new AppLastStartUp())
                .setConfig(new AppStartupProviderConfig().getConfig())
                .build(this)
                .start()
                .await();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppLifecycleObserver.Companion.getInstance());
        StartupTracer.markAppCreateEnd();
    }

    /**
     * Starts the anti-fraud SDK once; its device id is empty until then.
     */
    public void initAntiCheating() {
        AntiFraudManager.Companion.getInstance().initAntiFraud(this);
    }

    public String getShuMeiDeviceId() {
        return AntiFraudManager.Companion.getInstance().getDeviceId2();
    }

    public EventListener getIAnalystatics() {
        return iAnalystatics;
    }

    public void pushTask(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void removeTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    /**
     * The Zego app id of the sign config (its "z" entry) that the server sent with the pay
     * config; empty until that config has come.
     */
    public String getZegoAppId() {
        SignConf conf = zegoSignConf();
        return conf == null || conf.getId() == null ? "" : conf.getId();
    }

    public String getZegoAppSign() {
        SignConf conf = zegoSignConf();
        return conf == null || conf.getSi() == null ? "" : conf.getSi();
    }

    private SignConf zegoSignConf() {
        PayProportionResponse.PayBean payBean = AppConfigManager.getInstance().getPayBean();
        if (payBean == null) {
            return null;
        }
        SignConfSet rt = payBean.getRt();
        return rt == null ? null : rt.getZ();
    }
}
