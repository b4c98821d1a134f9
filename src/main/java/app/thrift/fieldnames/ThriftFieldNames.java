package app.thrift.fieldnames;

/**
 * Keys, extras and API paths read across the app.
 */
public class ThriftFieldNames {

    // ---- SharedPreferences / MMKV keys ----

    /** PrefsUtils keeps every value in the file named by these two parts. */
    public static final String PREFS_PREFIX = "prefs_";
    public static final String PREFS_SUFFIX = "utils";

    /**
     * The init-sync data, stored as JSON by AppConfigManager and read back by it, by VipManager and
     * by OfferRetentionManager: the three names are one key.
     */
    public static final String INIT_SYNC_KEY = "sync_config";
    public static final String KEY_INIT_SYNC_DATA = INIT_SYNC_KEY;
    public static final String SYNC_CONFIG_CACHE = INIT_SYNC_KEY;

    /** Set to 1 once the privacy agreement on the login screen is accepted. */
    public static final String G8 = "launch_guide";
    /** Read by StartActivity before it handles incoming links; only G8's write ever sets it. */
    public static final String PREF_LAUNCH_GUIDE = G8;

    /** Written at registration; LoginDayTracker counts login days from it in the same store. */
    public static final String LAST_TIME_KEY = "last_login_time";
    /** Time the sensitive-word tips were last shown in chat. */
    public static final String LAST_CHECK_TIME_KEY = "last_check_time";
    public static final String SHOWN_FLAG_PREFIX = "shown_flag_";

    /** UpdateChecker's own preferences file and the keys of its two show limits. */
    public static final String UPDATE_PREFS_NAME = "update_prefs";
    public static final String UPDATE_COUNT_KEY = "update_count";
    public static final String UPDATE_TIME_KEY = "update_time";
    public static final String UPDATE_COUNT_KEY_PREFIX = "update_count_";
    public static final String POPUP_COUNT_KEY_PREFIX = "popup_count_";
    public static final String UPDATE_TIME_KEY_PREFIX = "update_time_";

    // ---- Intent extras and fragment arguments ----

    /** The Dynamic handed to the detail screen, as the comment screen reads it. */
    public static final String KEY_DYNAMIC = "dynamic_data";
    /** The Dynamic handed back in a result intent. */
    public static final String EXTRA_DYNAMIC = "dynamic";
    /** A text LoginActivity shows once when it opens; LocationUpdater puts it under this key. */
    public static final String EXTRA_TOAST_MESSAGE = "msg_tips";
    /** The route the home screen follows after the splash ad. */
    public static final String EXTRA_URI_TYPE = "uri_type";
    public static final String EXTRA_URI_PARAMS = "uri_params";
    public static final String DISPLAY_MODE = "display_mode";
    public static final String KEY_TYPE = "type";

    // ---- Card events ----

    /**
     * A secret-space card asks to pin or unpin its user, and the secret friend screen answers by
     * following or unfollowing: the pin events carry the follow actions.
     */
    public static final String FOLLOW = "follow";
    public static final String UNFOLLOW = "unfollow";
    public static final String SET_TOP = FOLLOW;
    public static final String CANCEL_TOP = UNFOLLOW;

    // ---- Request parameters ----

    public static final String CHANNEL = "channel";
    public static final String PLATFORM = "platform";
    public static final String APP_NAME = "app_name";
    public static final String VERSION_CODE = "version_code";
    public static final String DEVICE_ID = "device_id";
    public static final String USER_AGENT = "user_agent";
    public static final String PREFER_LANG = "prefer_lang";
    public static final String PREFER_COUNTRY = "prefer_country";
    public static final String SHUMEI_DEVICE_ID = "shumei_device_id";
    public static final String INVITE_CODE = "invite_code";

    // ---- Log and messages ----

    public static final String LOG_TAG = "AppConfigManager";
    public static final String EMPTY_DECRYPT_MESSAGE = "decrypt result is empty";

    // ---- Web pages and API paths, copied by DomainConfig ----

    /** Base of the help, promotion and rules pages. */
    public static final String n5 = "https://web.example";

    /*
     * Paths appended to the API domain by DomainConfig.prefixApiUrl, each with its own leading
     * slash. Where no request shows what a path asks for, the path is the constant's name.
     */
    public static final String w0 = "/w0";
    public static final String q4 = "/q4";
    public static final String p4 = "/p4";
    public static final String y0 = "/y0";
    public static final String z0 = "/z0";
    public static final String A0 = "/A0";
    public static final String B0 = "/B0";
    public static final String C0 = "/C0";
    public static final String D0 = "/D0";
    public static final String E0 = "/E0";
    public static final String F0 = "/F0";
    public static final String G0 = "/G0";
    public static final String H0 = "/H0";
    public static final String I0 = "/I0";
    public static final String J0 = "/J0";
    public static final String K0 = "/K0";
    public static final String L0 = "/L0";
    public static final String M0 = "/M0";
    public static final String N0 = "/N0";
    public static final String O0 = "/O0";
    public static final String P0 = "/P0";
    public static final String Q0 = "/Q0";
    public static final String R0 = "/R0";
    public static final String S0 = "/S0";
    public static final String T0 = "/T0";
    public static final String U0 = "/U0";
    public static final String V0 = "/V0";
    public static final String W0 = "/W0";
    public static final String X0 = "/X0";
    public static final String o4 = "/o4";
    public static final String Y0 = "/Y0";
    public static final String Z0 = "/Z0";
    public static final String a1 = "/a1";
    public static final String b1 = "/b1";
    public static final String j1 = "/j1";
    public static final String k1 = "/k1";
    public static final String l1 = "/l1";
    public static final String m1 = "/m1";
    public static final String n1 = "/n1";
    public static final String o1 = "/o1";
    public static final String p1 = "/p1";
    public static final String q1 = "/q1";
    public static final String r1 = "/r1";
    public static final String s1 = "/s1";
    public static final String t1 = "/t1";
    public static final String u1 = "/u1";
    public static final String v1 = "/v1";
    public static final String o5 = "/o5";
    public static final String w1 = "/w1";
    public static final String x1 = "/x1";
    public static final String y1 = "/y1";
    public static final String z1 = "/z1";
    public static final String A1 = "/A1";
    public static final String B1 = "/B1";
    public static final String C1 = "/C1";
    public static final String D1 = "/D1";
    public static final String E1 = "/E1";
    public static final String F1 = "/F1";
    public static final String G1 = "/G1";
    public static final String H1 = "/H1";
    public static final String I1 = "/I1";
    public static final String J1 = "/J1";
    public static final String L1 = "/L1";
    public static final String M1 = "/M1";
    public static final String N1 = "/N1";
    public static final String O1 = "/O1";
    public static final String P1 = "/P1";
    public static final String Q1 = "/Q1";
    public static final String R1 = "/R1";
    public static final String S1 = "/S1";
    public static final String T1 = "/T1";
    public static final String U1 = "/U1";
    public static final String V1 = "/V1";
    public static final String W1 = "/W1";
    public static final String Y1 = "/Y1";
    public static final String Z1 = "/Z1";
    public static final String b2 = "/b2";
    public static final String c2 = "/c2";
    public static final String d2 = "/d2";
    public static final String e2 = "/e2";
    public static final String h2 = "/h2";
    public static final String i2 = "/i2";
    public static final String j2 = "/j2";
    public static final String k2 = "/k2";
    public static final String l2 = "/l2";
    public static final String m2 = "/m2";
    public static final String n2 = "/n2";
    public static final String q2 = "/q2";
    public static final String r2 = "/r2";
    public static final String s2 = "/s2";
    public static final String t2 = "/t2";
    public static final String u2 = "/u2";
    public static final String v2 = "/v2";
    public static final String w2 = "/w2";
    public static final String x2 = "/x2";
    public static final String y2 = "/y2";
    public static final String z2 = "/z2";
    public static final String A2 = "/A2";
    public static final String B2 = "/B2";
    public static final String C2 = "/C2";
    public static final String D2 = "/D2";
    public static final String E2 = "/E2";
    public static final String F2 = "/F2";
    public static final String G2 = "/G2";
    public static final String H2 = "/H2";
    public static final String I2 = "/I2";
    public static final String J2 = "/J2";
    public static final String K2 = "/K2";
    public static final String L2 = "/L2";
    public static final String M2 = "/M2";
    public static final String N2 = "/N2";
    public static final String O2 = "/O2";
    public static final String P2 = "/P2";
    public static final String Q2 = "/Q2";
    public static final String R2 = "/R2";
    public static final String S2 = "/S2";
    public static final String T2 = "/T2";
    public static final String U2 = "/U2";
    public static final String V2 = "/V2";
    public static final String W2 = "/W2";
    public static final String X2 = "/X2";
    public static final String Y2 = "/Y2";
    public static final String Z2 = "/Z2";
    public static final String a3 = "/a3";
    public static final String b3 = "/b3";
    public static final String c3 = "/c3";
    public static final String d3 = "/d3";
    public static final String e3 = "/e3";
    public static final String f3 = "/f3";
    public static final String g3 = "/g3";
    public static final String h3 = "/h3";
    public static final String i3 = "/i3";
    public static final String j3 = "/j3";
    public static final String k3 = "/k3";
    public static final String l3 = "/l3";
    public static final String m3 = "/m3";
    public static final String n3 = "/n3";
    public static final String o3 = "/o3";
    public static final String p3 = "/p3";
    public static final String q3 = "/q3";
    public static final String r3 = "/r3";
    public static final String s3 = "/s3";
    public static final String t3 = "/t3";
    public static final String u3 = "/u3";
    public static final String w3 = "/w3";
    public static final String x3 = "/x3";
    public static final String z3 = "/z3";
    public static final String A3 = "/A3";
    public static final String B3 = "/B3";
    public static final String C3 = "/C3";
    public static final String D3 = "/D3";
    public static final String E3 = "/E3";
    public static final String F3 = "/F3";
    public static final String G3 = "/G3";
    public static final String I3 = "/I3";
    public static final String J3 = "/J3";
    public static final String K3 = "/K3";
    public static final String L3 = "/L3";
    public static final String M3 = "/M3";
    public static final String N3 = "/N3";
    public static final String O3 = "/O3";
    public static final String P3 = "/P3";
    public static final String R3 = "/R3";
    /** Detail of one dynamic, asked by dynamic_id. */
    public static final String S3 = "/feed/dynamic/getDynamicDetail";
    public static final String U3 = "/U3";
    public static final String V3 = "/V3";
    public static final String W3 = "/W3";
    public static final String X3 = "/X3";
    public static final String Y3 = "/Y3";
    public static final String Z3 = "/Z3";
    public static final String a4 = "/a4";
    public static final String b4 = "/b4";
    public static final String c4 = "/c4";
    public static final String d4 = "/d4";
    public static final String e4 = "/e4";
    public static final String f4 = "/f4";
    public static final String g4 = "/g4";
    public static final String h4 = "/h4";
    public static final String i4 = "/i4";
    public static final String j4 = "/j4";
    public static final String o2 = "/o2";
    public static final String k4 = "/k4";
    public static final String l4 = "/l4";
    public static final String m4 = "/m4";
    public static final String n4 = "/n4";
    public static final String s4 = "/s4";
    public static final String t4 = "/t4";
    public static final String u4 = "/u4";
    public static final String v4 = "/v4";
    public static final String w4 = "/w4";
    public static final String x4 = "/x4";
    public static final String y4 = "/y4";
    public static final String A4 = "/A4";
    public static final String B4 = "/B4";
    public static final String C4 = "/C4";
    public static final String I4 = "/I4";
    public static final String J4 = "/J4";
    public static final String K4 = "/K4";
    public static final String M4 = "/M4";
    public static final String N4 = "/N4";
    public static final String O4 = "/O4";
    public static final String P4 = "/P4";
    public static final String z4 = "/z4";
    public static final String Q4 = "/Q4";
    public static final String R4 = "/R4";
    public static final String S4 = "/S4";
    public static final String T4 = "/T4";
    public static final String U4 = "/U4";
    public static final String V4 = "/V4";
    public static final String W4 = "/W4";
    public static final String X4 = "/X4";
    public static final String Y4 = "/Y4";
    public static final String Z4 = "/Z4";
    public static final String a5 = "/a5";
    public static final String c5 = "/c5";
    public static final String g5 = "/g5";
    public static final String h5 = "/h5";
    public static final String k5 = "/k5";
    public static final String l5 = "/l5";
    public static final String p5 = "/p5";
    public static final String P = "/P";
    public static final String Q = "/Q";
    public static final String R = "/R";
    public static final String U = "/U";
    public static final String W = "/W";
    public static final String a0 = "/a0";
    public static final String Y = "/Y";
    public static final String b0 = "/b0";
    public static final String d0 = "/d0";
    public static final String e0 = "/e0";
    public static final String f0 = "/f0";
    public static final String g0 = "/g0";
    public static final String j0 = "/j0";
    public static final String j5 = "/j5";
}
