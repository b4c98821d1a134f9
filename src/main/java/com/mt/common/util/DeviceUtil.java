/*
 * Reads device and environment facts for the calling app: telephony identifiers and SIM operator,
 * Android and advertising ids, memory figures, language, screen and keyguard state, cellular and
 * Wi-Fi signal, and a WebView user agent. Most getters ask a system service on each call and turn
 * failures into a sentinel: -1, null, "", false or STATE_UNKNOWN. The advertising id, the user
 * agent and four reflected Method handles are kept in statics after the first lookup. The user
 * agent must be built on the main thread, so calls from other threads post to a main-looper
 * Handler and block on a shared lock until it is ready.
 */
package com.mt.common.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class DeviceUtil {

    /**
     * Package-private; its first line is parsed by getTotalMemoryBeforeJellyBean.
     */
    static final String PROC_MEMORY_INFO = "/proc/meminfo";
    /**
     * RSSI bounds in dBm used by calculateSignalLevel; readings at or outside them clamp to the
     * lowest or highest level.
     */
    private static final int MIN_RSSI = -100;
    private static final int MAX_RSSI = -55;
    /**
     * Volatile so getUserAgentThreadSafely can read it outside the lock; once set it is never
     * cleared.
     */
    private static volatile String sUserAgent;
    private static volatile String sGoogleAdId;
    /**
     * Guards sUserAgent and is also the monitor that getUserAgent notifies and
     * getUserAgentThreadSafely waits on.
     */
    private static final Object sUserAgentLock = new Object();
    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread whatever
     * thread posts it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns -1 for a null reading, a SIM that is not ready, airplane mode, or an LTE string it
     * cannot parse; otherwise returns 100 * |strength| / 31 using integer division, so GSM 15
     * gives 1500 / 31 = 48.
     */
    public static int calcSignalStrength(Context ctx, SignalStrength signalStrength) {
        if (signalStrength == null) {
            return -1;
        }
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        if (simState != TelephonyManager.SIM_STATE_READY) {
            return -1;
        }
        if (isAirplaneModeOn(ctx)) {
            return -1;
        }
        // The LTE value comes from the ninth space-separated token of SignalStrength.toString(); a
        // short or non-numeric string throws and is caught below.
        String[] parts = signalStrength.toString().split(" ");
        int strength;
        if (telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
            try {
                strength = Integer.parseInt(parts[8]);
            } catch (RuntimeException e) {
                return -1;
            }
        } else {
            strength = signalStrength.getGsmSignalStrength();
            // 99 is the GSM "unknown" value, so it maps to 0 rather than a reading above 100.
            if (strength == 99) {
                strength = 0;
            }
        }
        return 100 * Math.abs(strength) / 31;
    }

    /**
     * Calculates the level of the signal. This should be used any time a signal
     * is being shown.
     *
     * @param rssi The power of the signal measured in RSSI.
     * @param numLevels The number of levels to consider in the calculated
     *            level.
     * @return A level of the signal, given in the range of 0 to numLevels-1
     *         (both inclusive).
     */
    public static int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= MIN_RSSI) {
            return 0;
        } else if (rssi >= MAX_RSSI) {
            return numLevels - 1;
        } else {
            // Linear map of the open range between the bounds onto 0..numLevels-1, truncated: rssi
            // -70 with 100 levels gives 30 * 99 / 45 = 66.
            float inputRange = (MAX_RSSI - MIN_RSSI);
            float outputRange = (numLevels - 1);
            return (int) ((float) (rssi - MIN_RSSI) * outputRange / inputRange);
        }
    }

    private static Method sMethodIsKeyguardLocked;
    private static Method sMethodIsKeyguardSecure;
    private static Method sMethodInKeyguardRestrictedInputMode;
    private static Method sMethodIsScreenOn;

    /**
     * getDeclaredMethod only finds methods declared on the object's runtime class itself, not
     * inherited ones; on any failure this returns null, and the caller's invoke then throws into
     * its catch, so it returns false and retries the lookup next call.
     */
    private static Method findMethod(Object obj, String methodName) {
        Method method = null;
        try {
            method = obj.getClass().getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (Exception e) {
            // ignore
        }
        return method;
    }

    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static long getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * A null or empty cached id triggers a fresh lookup; a null id from the client is stored and
     * fetched again next time.
     */
    public static String getGoogleAdId(Context context) {
        try {
            if (sGoogleAdId != null && !sGoogleAdId.isEmpty()) {
                return sGoogleAdId;
            }
            // The Play Services client blocks while fetching and rejects main-thread calls; any
            // such error is caught as a Throwable and gives null.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            sGoogleAdId = advertisingIdInfo.getId();
            return sGoogleAdId;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Returns "" when the id is null or the call throws, for example when the phone-state
     * permission is missing; getImsi and getSimOperator follow the same pattern.
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simSerialNumber = telephonyManager.getSubscriberId();
            if (simSerialNumber != null) {
                return simSerialNumber;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The get...State methods call the public API directly and map failure to STATE_UNKNOWN,
     * unlike the boolean is... methods further down, which use reflection and map failure to
     * false.
     */
    public static int getKeyguardLockedState(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.isKeyguardLocked() ? STATE_ON : STATE_OFF;
        } catch (Throwable e) {
            return STATE_UNKNOWN;
        }
    }

    public static int getKeyguardRestrictedInputModeState(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.inKeyguardRestrictedInputMode() ? STATE_ON : STATE_OFF;
        } catch (Throwable e) {
            return STATE_UNKNOWN;
        }
    }

    public static int getKeyguardSecureState(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            return keyguardManager.isKeyguardSecure() ? STATE_ON : STATE_OFF;
        } catch (Throwable e) {
            return STATE_UNKNOWN;
        }
    }

    public static String getLanguage(Context activity) {
        try {
            Configuration conf = activity.getResources().getConfiguration();
            Locale locale = conf.locale;
            if (locale != null) {
                return locale.getLanguage();
            }
        } catch (Exception e) {
            // ignore
        }
        return "";
    }

    public static int getScreenState(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isScreenOn() ? STATE_ON : STATE_OFF;
        } catch (Throwable e) {
            return STATE_UNKNOWN;
        }
    }

    public static String getSimOperator(Context ctx) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                return simOperator;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    /**
     * Reads the first /proc/meminfo line, e.g. "MemTotal: 2048000 kB", and multiplies the second
     * token by 1024 to get 2097152000 bytes.
     */
    public static long getTotalMemoryBeforeJellyBean(Context context) {
        long size = 0;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(PROC_MEMORY_INFO);
            bufferedReader = new BufferedReader(fileReader, 8 * 1024);
            String line = bufferedReader.readLine();
            String[] pair = line.split("\\s+");
            size = Long.parseLong(pair[1]) * 1024;
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure, including a null first line, falls back to available memory from
            // ActivityManager.
            size = getAvailMemory(context);
        } finally {
            IOUtil.closeQuietly(fileReader);
            IOUtil.closeQuietly(bufferedReader);
        }
        return size;
    }

    public static int getUsedMemoryPercentage(Context context) {
        long availMemory = getAvailMemory(context);
        long totalMemory = getTotalMemory(context);
        // Float math avoids long truncation before the scale: total 4000 and available 1000 give
        // 75.
        return (int) (100.0f * (totalMemory - availMemory) / totalMemory);
    }

    /**
     * Must run on the main thread and under the lock; the notifyAll releases any thread waiting in
     * getUserAgentThreadSafely, even when the value was already cached.
     */
    private static String getUserAgent(Context context) {
        final Object lock = sUserAgentLock;
        synchronized (lock) {
            if (sUserAgent == null) {
                try {
                    sUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback user agent built from the platform release, model and build id when
                    // WebSettings throws.
                    sUserAgent = String.format(
                            "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv; app) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 Mobile Safari/537.36",
                            Build.VERSION.RELEASE, Build.MODEL, Build.ID);
                }
            }
            lock.notifyAll();
            return sUserAgent;
        }
    }

    /**
     * Fast path reads the volatile field without locking; the second check inside the lock covers
     * a value set between the two checks.
     */
    public static String getUserAgentThreadSafely(final Context ctx) throws RuntimeException {
        if (sUserAgent != null) {
            return sUserAgent;
        }
        if (AndroidUtil.isCurrentMainThread()) {
            return getUserAgent(ctx);
        } else {
            // have to run it in UI thread
            final Object lock = sUserAgentLock;
            synchronized (lock) {
                if (sUserAgent != null) {
                    return sUserAgent;
                }
                // Posting while holding the lock is safe because wait() releases it, letting the
                // posted getUserAgent acquire it, set the field and notify.
                sHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        getUserAgent(ctx);
                    }
                });
                try {
                    lock.wait();
                    return sUserAgent;
                } catch (InterruptedException e) {
                    // Interruption is turned into an unchecked exception, so callers see no
                    // checked exception.
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Returns -1 when Wi-Fi is unavailable, disabled or has no connection info; otherwise a level
     * from 0 to 99.
     */
    public static int getWifiStrength(Context ctx) {
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return -1;
        }
        if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return -1;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return -1;
        }

        return DeviceUtil.calculateSignalLevel(wifiInfo.getRssi(), 100);
    }

    /**
     * Each reflected call caches its Method in a static on first success; the static is written
     * without locking, so concurrent first calls may each look it up.
     */
    public static boolean inKeyguardRestrictedInputMode(final Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (sMethodInKeyguardRestrictedInputMode == null) {
                sMethodInKeyguardRestrictedInputMode = findMethod(keyguardManager, "inKeyguardRestrictedInputMode");
            }
            return (Boolean) sMethodInKeyguardRestrictedInputMode.invoke(keyguardManager);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static boolean isAirplaneModeOn(Context ctx) {
        try {
            // Any value other than 0 counts as on; a missing setting defaults to 0, meaning off.
            return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isKeyguardLocked(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (sMethodIsKeyguardLocked == null) {
                sMethodIsKeyguardLocked = findMethod(keyguardManager, "isKeyguardLocked");
            }
            return (Boolean) sMethodIsKeyguardLocked.invoke(keyguardManager);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static boolean isKeyguardSecure(Context context) {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (sMethodIsKeyguardSecure == null) {
                sMethodIsKeyguardSecure = findMethod(keyguardManager, "isKeyguardSecure");
            }
            return (Boolean) sMethodIsKeyguardSecure.invoke(keyguardManager);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (sMethodIsScreenOn == null) {
                sMethodIsScreenOn = findMethod(powerManager, "isScreenOn");
            }
            return (Boolean) sMethodIsScreenOn.invoke(powerManager);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    // 0 - closed
    public static final int STATE_OFF = 0;
    // 1 - opened
    public static final int STATE_ON = 1;
    // 2 - unknown
    public static final int STATE_UNKNOWN = 2;
}
