/*
 * Receives Firebase Cloud Messaging callbacks and wraps each in catch-all handlers, so failures
 * are logged instead of propagating. A static flag, computed once when the class loads, marks
 * devices at API level VANILLA_ICE_CREAM or newer whose brand or manufacturer contains one of two
 * vendor names. On flagged devices handleIntent returns without calling the superclass, and
 * onMessageReceived only logs the data payload. Other devices go through handleNormalDevice, which
 * logs data entries and notes notification payloads. getResources falls back to application or
 * system Resources when the superclass lookup throws.
 */
package yx.glo.pala.utils.notice;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.log.Logger2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    // 缓存结果，避免重复检测
    private static final boolean isHonorAndroid15 = detectHonorAndroid15();

    /**
     * 检测是否为Honor/Huawei的Android 15设备
     */
    private static boolean detectHonorAndroid15() {
        // The SDK level is checked first, so brand strings are only read on newer devices. Any
        // exception yields false, which keeps normal handling.
        try {
            // Android 15 or any newer level matches.
            boolean isAndroid15 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
            if (!isAndroid15) {
                return false;
            }

            // 检查品牌
            String brand = Build.BRAND != null ? Build.BRAND.toLowerCase() : "";
            // Null Build fields become empty strings so contains() cannot throw. Lower-casing
            // makes the match case-insensitive, so an upper-case brand value still matches its
            // lower-case needle.
            String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase() : "";

            boolean isHonorOrHuawei = brand.contains("huawei") ||
                    brand.contains("honor") ||
                    manufacturer.contains("huawei") ||
                    manufacturer.contains("honor");

            if (isHonorOrHuawei) {
                Logger2.w("MyFirebaseMsgService", "⚠️ Detected Honor/Huawei Android 15 device");
            }

            return isHonorOrHuawei;
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "Error checking device type", e);
            return false;
        }
    }

    /**
     * 获取安全的Resources对象
     */
    private Resources getSafeResources() {
        // Tries the application context's Resources first. If that throws, it returns the
        // process-wide system Resources, which hold only framework resources and not the app's
        // own.
        try {
            // 尝试从ApplicationContext获取
            return getApplicationContext().getResources();
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "⚠️ Failed to get application resources, using system", e);
            // 降级：返回系统默认Resources
            return Resources.getSystem();
        }
    }

    /**
     * 普通设备的消息处理
     */
    private void handleNormalDevice(RemoteMessage message) {
        try {
            // 处理数据消息
            if (message.getData().size() > 0) {
                // Data entries are logged only for a non-empty payload. A notification payload is
                // only noted in the log here, not displayed.
                logMessageData(message);
            }

            if (message.getNotification() != null) {
                Logger2.w("MyFirebaseMsgService", "⚠️ Received notification message (Firebase auto-handled)");
            }

        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "Error in handleNormalDevice", e);
        }
    }

    /**
     * 记录消息数据
     */
    private void logMessageData(RemoteMessage message) {
        // Logs each data key/value pair at debug level. A failure partway through stops the
        // logging, but it is caught so the caller continues.
        try {
            for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                Logger2.d("MyFirebaseMsgService", "  Data - " + entry.getKey() + ": " + entry.getValue());
            }
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "Error logging message data", e);
        }
    }

    /**
     * 重写getResources()防止Resources.NotFoundException
     */
    @Override
    public Resources getResources() {
        // Both NotFoundException and any other exception from the superclass lookup are logged and
        // answered with getSafeResources, so the exception does not reach the caller.
        try {
            return super.getResources();
        } catch (Resources.NotFoundException e) {
            Logger2.e("MyFirebaseMsgService", "⚠️ getResources() NotFoundException (Honor Android 15)", e);
            return getSafeResources();
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "⚠️ getResources() unexpected exception", e);
            return getSafeResources();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // The flag check comes before super.handleIntent, so on flagged devices the superclass
        // dispatch never runs. The catch clauses go from specific to general, and the last one
        // also swallows Errors.
        try {
            // 对于Honor/Huawei Android 15,跳过这个调用
            if (isHonorAndroid15) {
                Logger2.w("MyFirebaseMsgService", "⚠️ Honor Android 15: handleIntent blocked to prevent crash");
                return;
            }

            // 其他设备正常处理
            super.handleIntent(intent);

        } catch (SecurityException e) {
            Logger2.e("MyFirebaseMsgService", "❌ SecurityException in handleIntent", e);
        } catch (Resources.NotFoundException e) {
            Logger2.e("MyFirebaseMsgService", "❌ Resources.NotFoundException in handleIntent", e);
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "❌ Exception in handleIntent", e);
        } catch (Throwable t) {
            // 捕获所有Throwable，包括Error
            Logger2.e("MyFirebaseMsgService", "❌ Fatal error in handleIntent", t);
        }
    }

    /**
     * 接收消息回调
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // On flagged devices only the sender and data entries are logged and handleNormalDevice is
        // skipped. Every Throwable is caught and logged.
        try {
            Logger2.d("MyFirebaseMsgService", "📩 Received FCM message from: " + remoteMessage.getFrom());

            // ✅ Honor Android 15: 完全跳过通知处理,只记录日志
            if (isHonorAndroid15) {
                Logger2.w("MyFirebaseMsgService", "⚠️ Honor Android 15 detected, skip notification to prevent crash");
                logMessageData(remoteMessage);
                return;
            }

            // 其他设备正常处理
            handleNormalDevice(remoteMessage);

        } catch (SecurityException e) {
            Logger2.e("MyFirebaseMsgService", "❌ SecurityException in onMessageReceived (Honor Android 15 multi-user issue)", e);
        } catch (Resources.NotFoundException e) {
            Logger2.e("MyFirebaseMsgService", "❌ Resources.NotFoundException in onMessageReceived", e);
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "❌ Unexpected exception in onMessageReceived", e);
        } catch (Throwable t) {
            Logger2.e("MyFirebaseMsgService", "❌ Fatal error in onMessageReceived", t);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The superclass call runs before the debug log, and the token itself is never written to
        // the log.
        try {
            super.onNewToken(token);
            Logger2.d("MyFirebaseMsgService", "🔑 Refreshed FCM token");
        } catch (Exception e) {
            Logger2.e("MyFirebaseMsgService", "Error in onNewToken", e);
        }
    }

}
