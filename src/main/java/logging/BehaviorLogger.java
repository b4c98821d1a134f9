/*
 * Process-wide holder for the app id, log URL and the trace, device and user ids, which also
 * decides at init whether file logging is on. init sets up the limits and, when logging is
 * allowed, creates the file writer once; otherwise it may delete the stored log directory. It then
 * saves the app id and URL to preferences. The setters that persist write through that store, so
 * they must follow init. getLogWriter always returns a writer, falling back to nullLogWriter when
 * none was created.
 */
package logging;

import android.content.Context;

import java.io.File;

import logging.LogUtil;
import utils.FileUtils;
import logcore.FileLogWriter;
import logcore.LogLimits;
import logcore.LogWriter;
import logcore.NullLogWriter;

public class BehaviorLogger {
    private String appId;

    private String traceId;

    private String deviceId;

    private String logUrl;

    private Context context;

    private ZolozConfigStore configStore;

    private boolean enabled = false;

    private String userId;

    private String logType = "behavior";

    private final LogWriter nullLogWriter = new NullLogWriter();

    private LogWriter logWriter;

    public static void init(Context context, String appId, String logUrl) {
        getInstance().initLogger(context, appId, logUrl);
    }

    /**
     * setupLogger must run first, because the store below is built from this.context and saves
     * this.appId and this.logUrl, all of which it assigns.
     */
    private void initLogger(Context context, String appId, String logUrl) {
        LogUtil.log(appId, logUrl);
        setupLogger(context, appId, logUrl);
        configStore = new ZolozConfigStore(this.context);
        configStore.saveAppConfig(this.appId, this.logUrl);
    }

    public static BehaviorLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is created when this class is first loaded, which happens on the first
     * getInstance call.
     */
    private abstract static class InstanceHolder {
        public static BehaviorLogger INSTANCE = new BehaviorLogger();
    }

    private void setupLogger(Context context, String appId, String logUrl) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.logUrl = logUrl;
        // Must come before the LogLimits.getInstance calls below.
        LogLimits.init(context);
        if (LogLimits.getInstance().isLogEnabled()) {
            // Guards repeated init calls so only one FileLogWriter is created; enabled is never
            // reset, so a later init that finds logging off leaves it true.
            if (!enabled) {
                enabled = true;
                logWriter = new FileLogWriter(context);
            }
        } else {
            LogUtil.log("logger is disable");
            // Deletion runs only when logging is off and clearing is allowed; a failure is logged
            // and init goes on.
            if (LogLimits.getInstance().isClearLogEnabled()) {
                LogUtil.log("clear all log file.");
                try {
                    FileUtils.delete(new File(context.getFilesDir(),
                        "zmdap"));
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getLogType() {
        return logType;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public LogWriter getLogWriter() {
        if (logWriter == null) {
            return nullLogWriter;
        }
        return logWriter;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Needs init first, since configStore is created only there and is null before; the same holds
     * for setDeviceId, setLogUrl and setUserId.
     */
    public void setAppId(String appId) {
        this.appId = appId;
        configStore.saveAppConfig(this.appId, this.logUrl);
    }

    /**
     * Kept in memory only; unlike the other ids it is not saved.
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        configStore.saveDeviceId(this.deviceId);
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
        configStore.saveAppConfig(this.appId, this.logUrl);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        configStore.saveUserId(userId);
    }

}
