/*
 * Holds string constants in one class: preference and parameter keys, Android intent actions and
 * system service names, shell commands and /proc paths, crypto algorithm names, error messages and
 * URL prefixes. Every field is a public static final String, so each is a compile-time constant
 * that javac copies into any class reading it; a changed value takes effect only after those
 * classes are recompiled. The class has no methods and no state beyond these fields. Several names
 * share one value, such as wifi and WIFI_SERVICE, so code comparing against either matches the
 * same string.
 */
package com.mt.common.protocols;

public class protoConstants {
    public final static String mapping = "mapping";
    public final static String remapping = "remapping";
    /**
     * Same value as LogConfig.TAG, so log lines from both classes appear under one tag.
     */
    public final static String TAG = "SdkCommon";
    public final static String sdk_disable_sync = "sdk_disable_sync";
    /**
     * ts, lts, lsts, ets and the later lets differ only in their prefix letters, so a typo
     * silently reads a different key.
     */
    public final static String ts = "ts";
    public final static String lts = "lts";
    public final static String lsts = "lsts";
    public final static String ets = "ets";
    /**
     * Names ending in an underscore hold a label with a trailing colon, meant to precede a value,
     * e.g. timestamp_ + 42 gives "timestamp:42".
     */
    public final static String timestamp_ = "timestamp:";
    /**
     * Each ACTION_ string equals the framework's Intent action value; ACTION_TIME_CHANGED holds
     * "android.intent.action.TIME_SET", which is the framework's value for
     * Intent.ACTION_TIME_CHANGED.
     */
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
    public static final String ACTION_SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    public static final String ACTION_USER_PRESENT ="android.intent.action.USER_PRESENT";
    public static final String ACTION_TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
    public static final String ACTION_TIME_CHANGED = "android.intent.action.TIME_SET";

    public final static String wifi = "wifi";

    public final static String imei = "imei";
    public final static String imsi = "imsi";
    public final static String iden = "iden";
    public final static String level_ = "level:";
    public final static String maxLevel_ = "maxLevel:";
    public final static String scale = "scale";
    /**
     * Package name of the Play Store app.
     */
    public final static String com_android_vending="com.android.vending";
    public final static String lc = "lc";
    /**
     * Lower-case network type labels; _1xrtt has a leading underscore because a Java name cannot
     * start with a digit.
     */
    public final static String _1xrtt = "1xrtt";
    public final static String gprs = "gprs";
    public final static String edge = "edge";
    public final static String hspa = "hspa";
    public final static String umts = "umts";
    public final static String date_ = "date:";
    public final static String htc = "htc";
    /**
     * Equals the framework's Intent.EXTRA_INTENT key.
     */
    public static final String EXTRA_INTENT = "android.intent.extra.INTENT";

    public final static String at = "@";
    public static final String gaid = "gaid";
    /**
     * IABConsent_SubjectToGDPR is the preference key name used by the IAB consent framework.
     */
    public static final String IABConsent_SubjectToGDPR = "IABConsent_SubjectToGDPR";
    public static final String af_siteid = "af_siteid";
    public static final String gclid = "gclid";
    public static final String oom_adj = "oom_adj";
    /**
     * The Linux kernel's memory summary file; total_ and avail_ are labels in the same colon form.
     */
    public final static String proc_meminfo = "/proc/meminfo";
    public final static String total_ = "total:";
    public final static String duplicate = "duplicate";
    public static final String prevStatus_ = "prevStatus:";
    public static final String time_ = "time:";
    public static final String inKeyguardRestrictedInputMode = "inKeyguardRestrictedInputMode";
    public static final String isKeyguardLocked = "isKeyguardLocked";
    public static final String isKeyguardSecure = "isKeyguardSecure";
    public static final String isScreenOn = "isScreenOn";
    public static final String vpn = "vpn";
    /**
     * ppp0 and tun0 are Linux network interface names for point-to-point and tunnel links.
     */
    public static final String ppp0 = "ppp0";
    public static final String tun0 = "tun0";
    public final static String proxy = "proxy";
    /**
     * A string, so it matches with equals against text, not against the number -1.
     */
    public static final String CMPGDPRUnknown = "-1";
    public static final String status_ = "status:";
    public static final String health = "health";
    public static final String temperature = "temperature";
    public static final String voltage = "voltage";
    public static final String present = "present";
    public static final String plugged = "plugged";
    public static final String comma = ",";
    public static final String batteryTemp_ = "batteryTemp:";
    public static final String cpuTemp_ = "cpuTemp:";
    public static final String PATH = "PATH";
    public static final String ROOT = "ROOT";
    public static final String avail_ = "avail:";
    /**
     * exit carries its own newline so writing it to a shell's input ends the line, while echo_root
     * has none and needs line_end appended.
     */
    public static final String line_end = "\n";
    /**
     * A selection with one ? placeholder, so a query using it must pass exactly one selection
     * argument.
     */
    public static final String title__ = "title=?";

    public static final String m = "m";
    public static final String n = "n";
    public static final String exit="exit\n";
    public static final String echo_root="echo root";
    public static final String campaignid = "campaignid";
    public static final String campaigntype = "campaigntype";
    /**
     * utm_medium and utm_source follow the common UTM tracking parameter names.
     */
    public static final String utm_medium = "utm_medium";
    public static final String utm_source = "utm_source";
    public static final String pcampaignid = "pcampaignid";
    public static final String organic = "organic";
    /**
     * These _SERVICE values equal the matching Context constants, so they can be passed to
     * getSystemService; phone and power repeat TELEPHONY_SERVICE and POWER_SERVICE.
     */
    public final static String KEYGUARD_SERVICE = "keyguard";
    public final static String POWER_SERVICE = "power";
    public final static String TELEPHONY_SERVICE = "phone";
    public final static String USAGE_STATS_SERVICE = "usagestats";
    public final static String WIFI_SERVICE = "wifi";
    public final static String ACTIVITY_SERVICE = "activity";
    public final static String APP_OPS_SERVICE = "appops";
    /**
     * Both are AppOpsManager operation names in the string form its checks take.
     */
    public final static String OPSTR_SYSTEM_ALERT_WINDOW = "android:system_alert_window";
    public final static String android_get_usage_stats = "android:get_usage_stats";
    public final static String phone = "phone";
    public final static String power = "power";
    /**
     * An activity class name inside the Play Store package.
     */
    public final static String vending_activity = "com.google.android.finsky.activities.LaunchUrlHandlerActivity";
    public final static String sh = "sh";
    public final static String ps = "ps";
    public final static String state = "state";
    public final static String lets = "lets";
    public final static String bid = "bid";
    public final static String gdpr = "gdpr";
    public final static String ai = "ai";
    public final static String lost_order = "lost_order";
    public final static String unknown = "unknown";
    public final static String calcul = "calcul";
    public final static String _proc_ = "/proc/";

    /**
     * hex_ and length_even_ are error message texts; utf_8 is a charset name that Charset.forName
     * accepts regardless of case.
     */
    public final static String hex_ = "hex!";
    public final static String length_even_ = "length even!";
    public final static String utf_8 = "utf-8";

    public static final String debug_bucket_id_txt = "debug_bucket_id.txt";

    public static final String sdk_vername = "sdk_vername";
    public static final String sdk_vercode = "sdk_vercode";
    public static final String os_ver = "os_ver";
    public static final String os_sdk = "os_sdk";
    public static final String cdma = "cdma";
    public static final String technology = "technology";
    public static final String wifi_on = "wifi_on";
    public static final String level = "level";
    /**
     * Equals Intent.ACTION_SENDTO; SENDTO_DEMO is an smsto: URI in the form that action takes.
     */
    public static final String ACTION_SENDTO = "android.intent.action.SENDTO";
    public static final String android_settings_DATA_ROAMING_SETTINGS = "android.settings.DATA_ROAMING_SETTINGS";

    public static final String SENDTO_DEMO = "smsto:13612345678";


    public static final String rt = "rt";
    public final static String close = "close";
    public final static String evdo_0 = "evdo_0";
    public final static String evdo_a = "evdo_a";
    public final static String evdo_b = "evdo_b";
    public final static String ehrpd = "ehrpd";
    public final static String hsupa = "hsupa";
    public final static String hsdpa = "hsdpa";
    /**
     * Equals Environment.MEDIA_MOUNTED, the state getExternalStorageState returns when storage is
     * usable.
     */
    public final static String mounted = "mounted";
    public final static String oom_score_adj = "oom_score_adj";
    public final static String oom_score = "oom_score";
    public final static String state_ = "state:";
    /**
     * state_ and State_ differ only in case, so a match must use the exact casing of the text
     * searched; /proc/<pid>/status uses "State:".
     */
    public final static String State_ = "State:";

    public final static String processState = "processState";
    public final static String dot = ".";

    /**
     * oom_adj, oom_score_adj, oom_score and cmdline are per-process file names under /proc/<pid>/,
     * e.g. _proc_ + 1234 + _cmdline gives "/proc/1234/cmdline".
     */
    public final static String cmdline = "cmdline";
    public final static String _cmdline = "/cmdline";
    public final static String rbr = ")";
    public final static String lbr = "(";
    public static final String DES = "DES";
    public static final String AES = "AES";
    /**
     * Names algorithm, mode and padding in the form Cipher.getInstance takes.
     */
    public static final String AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding";
    /** Messages of the ciphers' key and IV checks. */
    public static final String AES_HINT_0 = "AES key must be 16, 24 or 32 bytes";
    public static final String AES_HINT_1 = "AES IV must be 16 bytes";
    public static final String DES_HINT_0 = "DES key must be 8, 16 or 32 bytes";
    /** Name of the device id parameter of a request. */
    public static final String PARAM_BUVID = "buvid";
    /** Preference key of the network monitor's saved records. */
    public final static String pref_key_net_monitor = "pref_key_net_monitor";
    /**
     * Algorithm name for MessageDigest.getInstance.
     */
    public static final String MD5 = "MD5";
    public final static String mService = "mService";
    /**
     * A framework class name and a field name, in the form reflection lookups take.
     */
    public final static String android_app_ActivityThread = "android.app.ActivityThread";
    public static final String can_t_be_main_ = "can't be main:";
    public static final String FOREGROUND = "fg";

    /**
     * Each equals the framework's Intent constant of the same name.
     */
    public static final String ACTION_MAIN = "android.intent.action.MAIN";
    public static final String ACTION_CALL = "android.intent.action.CALL";
    public static final String ACTION_IMAGE_CAPTURE = "android.media.action.IMAGE_CAPTURE";
    public static final String CATEGORY_HOME = "android.intent.category.HOME";

    /**
     * Launcher broadcast action names for adding and removing home screen shortcuts.
     */
    public static final String ACTION_INSTALL_SHORTCUT="com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String ACTION_UNINSTALL_SHORTCUT="com.android.launcher.action.UNINSTALL_SHORTCUT";

    public static final String CALL_DEMO = "tel:13612345678";

    /**
     * Starts with a slash so it can follow a provider authority directly after content__.
     */
    public final static String favorites_shortcut_path = "/favorites?notify=true";
    public static final String content__ = "content://";
    public final static String launcher_permission_READ_SETTINGS = "launcher.permission.READ_SETTINGS";

    public final static String appicon___ = "appicon://";

    public static final String cant_be_null = "cant be null";
    public static final String param_error_ = "param error!";
    /**
     * test_keys is the value Build.TAGS holds on builds signed with test keys.
     */
    public final static String test_keys = "test-keys";
    public final static String su = "su";
    public final static String system_app_Superuser_apk = "/system/app/Superuser.apk";
    public final static String sdk_debug_param = "sdk_debug_param";

    public final static String referrer_state = "referrer_state";
    public final static String install_referrer = "install_referrer";
    public final static String config_version = "config_version";

    /**
     * Both prefixes end with id=, so appending a package name completes the store link.
     */
    public static final String market_https_prefix = "https://play.google.com/store/apps/details?id=";
    public static final String market_prefix = "market://details?id=";
    public static final String referrer = "referrer";
    /**
     * Match the fields of the Play install referrer details: the referrer string and two times in
     * seconds.
     */
    public static final String referrer_click_timestamp_seconds = "referrer_click_timestamp_seconds";
    public static final String install_begin_timestamp_seconds = "install_begin_timestamp_seconds";
    public static final String install_non_market_apps = "install_non_market_apps";
    public static final String previous_wifi_state = "previous_wifi_state";
    public final static String bluetooth_on = "bluetooth_on";
    /**
     * The JVM system property names for an HTTP proxy, read with System.getProperty.
     */
    public static final String http_proxyHost = "http.proxyHost";
    public static final String http_proxyPort = "http.proxyPort";

    /**
     * Method names as strings, in the form a reflective lookup takes; the first two are
     * PackageManager methods.
     */
    public static final String getComponentEnabledSetting = "getComponentEnabledSetting";
    public static final String setComponentEnabledSetting = "setComponentEnabledSetting";
    public static final String enable_main_component = "enable_main_component";
    public static final String disable_main_component = "disable_main_component";
    public static final String setBacklightBrightness = "setBacklightBrightness";
    public static final String setDataEnabled = "setDataEnabled";
    public static final String setMobileDataEnabled = "setMobileDataEnabled";

    /**
     * Five paths joined by colons like a PATH variable; splitting on ":" yields each candidate
     * file.
     */
    public static final String suPaths="/system/bin/su:/system/xbin/su:/system/sbin/su:/sbin/su:/vendor/bin/su";


    /**
     * Runtime.exec(String) splits this on whitespace into four arguments.
     */
    public static final String COMMAND_PS = "ps -c -p -P";
    /**
     * Field labels in /proc/<pid>/status.
     */
    public final static String Uid_ = "Uid:";
    public final static String PPid_ = "PPid:";
    /**
     * Equals Settings.Secure.ANDROID_ID.
     */
    public static final String ANDROID_ID = "android_id";
    /**
     * Three %s slots filled in order by String.format: OS release, model and build id, e.g.
     * format(USER_AGENT, "11", "M1", "RQ3A") yields "...Android 11; M1 Build/RQ3A; wv; app)...";
     * too few arguments throw MissingFormatArgumentException.
     */
    public static final String USER_AGENT ="Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv; app) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/57.0.2987.132 Mobile Safari/537.36";
    public static final String brand = "brand";
    public static final String model = "model";
    public final static String tzone = "tzone";
    public static final String audio = "audio";
    public final static String AIRPLANE_MODE_ON = "airplane_mode_on";
    /**
     * Same value as AIRPLANE_MODE_ON, so either name reads the same setting.
     */
    public final static String airplane_mode_on = "airplane_mode_on";
    /**
     * Settings key names for rotation, screen timeout, wifi, mobile data and brightness.
     */
    public final static String accelerometer_rotation = "accelerometer_rotation";
    public final static String screen_off_timeout = "screen_off_timeout";
    public final static String wifi_state = "wifi_state";
    public final static String mobile_data = "mobile_data";
    public final static String connectivity = "connectivity";
    public final static String screen_brightness = "screen_brightness";
    public final static String screen_brightness_mode = "screen_brightness_mode";
}
