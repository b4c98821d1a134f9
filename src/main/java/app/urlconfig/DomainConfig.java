/*
 * Builds the app's server addresses from a mutable static table: domainIndex picks a row whose
 * columns hold the API, CDN and upload hosts, with a parallel one-column rd table for statistics,
 * and callers append the path constants declared here. The host getters fall back to row 0 when
 * reading the current row throws, and API_DOMAIN_PROPERTY overrides only the API and upload hosts.
 * restoreDomainSelection sets domainIndex from stored preferences; setDomains and setRdDomain
 * rewrite table entries in memory after AnalyticsUtils approves them, and saveDomainSettings
 * copies the current row to a preference file.
 */
package app.urlconfig;

import android.text.TextUtils;

import agora.GlobalHolder;
import agora.PrefsHelper;
import app.thrift.fieldnames.ThriftFieldNames;
import app.util.DesCipher;
import app.util.Logger2;

import prefs.PrefsManager;

import config.AnalyticsUtils;

import yx.glo.pala.data.bean.http.pay.PayProportionResponse;

public class DomainConfig {

    /** 当前使用的域名下标 */
    public static int domainIndex;

    /**
     * Gift settings from the server; null until some caller assigns it, and getGiftImageUrl treats
     * null, a missing template map or an empty map as no template and builds the CDN address
     * instead.
     */
    public static PayProportionResponse.GiftConfig giftConfig;

    /** 每个下标依次为 api、cdn、上传域名 */
    private static String[][] apiDomainTable = AnalyticsUtils.buildApiDomainTable(
    				"https://api.example",
    				"https://cdn.example/imgs",
    				"https://upload.example"
    				);

    /**
     * One column per row, indexed by the same domainIndex as apiDomainTable, so a row number used
     * for the API table must also exist here or getRdDomain falls back to row 0. It is not final:
     * setRdDomain writes entry [0][0] in place, and that change lasts only for this process.
     */
    private static String[][] rdDomainTable = AnalyticsUtils.buildRdDomainTable("https://rd.example/");

    /**
     * final fixes only the array reference; the elements stay writable by any code that reads this
     * public field.
     */
    public static final String[] fallbackDomains = AnalyticsUtils.getFallbackDomains();

    /**
     * Base for the help, promo and rules page addresses below, which append only a query string to
     * it.
     */
    private static final String webBase = ThriftFieldNames.n5;

    /**
     * This run of constX and constCapX fields, down to constCapI3, copies ThriftFieldNames fields
     * under names of this class; each value is whatever the field on the right holds.
     */
    public static final String constG = ThriftFieldNames.w0;

    public static final String constH = ThriftFieldNames.q4;

    public static final String constI = ThriftFieldNames.p4;

    public static final String constJ = ThriftFieldNames.y0;

    public static final String helpPageUrl = webBase + "/?p=917";

    public static final String promoPageUrl = webBase + "/?p=7356";

    public static final String rulesPageUrl = webBase + "/?p=2236";

    public static final String constN = ThriftFieldNames.z0;

    public static final String constO = ThriftFieldNames.A0;

    public static final String constP = ThriftFieldNames.B0;

    public static final String constQ = ThriftFieldNames.C0;

    public static final String constR = ThriftFieldNames.D0;

    public static final String constS = ThriftFieldNames.E0;

    public static final String constT = ThriftFieldNames.F0;

    public static final String constU = ThriftFieldNames.G0;

    public static final String constV = ThriftFieldNames.H0;

    public static final String constW = ThriftFieldNames.I0;

    public static final String constX = ThriftFieldNames.J0;

    public static final String constY = ThriftFieldNames.K0;

    public static final String constZ = ThriftFieldNames.L0;

    public static final String constCapA = ThriftFieldNames.M0;

    public static final String constCapB = ThriftFieldNames.N0;

    public static final String constCapC = ThriftFieldNames.O0;

    public static final String constCapD = ThriftFieldNames.P0;

    public static final String constCapE = ThriftFieldNames.Q0;

    public static final String constCapF = ThriftFieldNames.R0;

    public static final String constCapG = ThriftFieldNames.S0;

    public static final String constCapH = ThriftFieldNames.T0;

    public static final String constCapI = ThriftFieldNames.U0;

    public static final String constCapJ = ThriftFieldNames.V0;

    public static final String constCapK = ThriftFieldNames.W0;

    public static final String constCapL = ThriftFieldNames.X0;

    /**
     * The copied fields do not follow the order of the names here (o4 sits between X0 and Y0, o2
     * appears later among the capital names), so a name's position says nothing about which field
     * it copies; read the right-hand side.
     */
    public static final String constCapM = ThriftFieldNames.o4;

    public static final String constCapN = ThriftFieldNames.Y0;

    public static final String constCapO = ThriftFieldNames.Z0;

    public static final String constCapP = ThriftFieldNames.a1;

    public static final String constCapQ = ThriftFieldNames.b1;

    public static final String constCapR = ThriftFieldNames.j1;

    public static final String constCapS = ThriftFieldNames.k1;

    public static final String constCapT = ThriftFieldNames.l1;

    public static final String constCapU = ThriftFieldNames.m1;

    public static final String constCapV = ThriftFieldNames.n1;

    public static final String constCapW = ThriftFieldNames.o1;

    public static final String constCapX = ThriftFieldNames.p1;

    public static final String constCapY = ThriftFieldNames.q1;

    public static final String constCapZ = ThriftFieldNames.r1;

    public static final String constA0 = ThriftFieldNames.s1;

    public static final String constB0 = ThriftFieldNames.t1;

    public static final String constC0 = ThriftFieldNames.u1;

    public static final String constD0 = ThriftFieldNames.v1;

    public static final String constE0 = ThriftFieldNames.o5;

    public static final String constF0 = ThriftFieldNames.w1;

    public static final String constG0 = ThriftFieldNames.x1;

    public static final String constH0 = ThriftFieldNames.y1;

    public static final String constI0 = ThriftFieldNames.z1;

    public static final String constJ0 = ThriftFieldNames.A1;

    public static final String constK0 = ThriftFieldNames.B1;

    public static final String constL0 = ThriftFieldNames.C1;

    public static final String constM0 = ThriftFieldNames.D1;

    public static final String constN0 = ThriftFieldNames.E1;

    public static final String constO0 = ThriftFieldNames.F1;

    public static final String constP0 = ThriftFieldNames.G1;

    public static final String constQ0 = ThriftFieldNames.H1;

    public static final String constR0 = ThriftFieldNames.I1;

    public static final String constS0 = ThriftFieldNames.J1;

    public static final String constT0 = ThriftFieldNames.L1;

    public static final String constU0 = ThriftFieldNames.M1;

    public static final String constV0 = ThriftFieldNames.N1;

    public static final String constW0 = ThriftFieldNames.O1;

    public static final String constX0 = ThriftFieldNames.P1;

    public static final String constY0 = ThriftFieldNames.Q1;

    public static final String constZ0 = ThriftFieldNames.R1;

    public static final String constCapA0 = ThriftFieldNames.S1;

    public static final String constCapB0 = ThriftFieldNames.T1;

    public static final String constCapC0 = ThriftFieldNames.U1;

    public static final String constCapD0 = ThriftFieldNames.V1;

    public static final String constCapE0 = ThriftFieldNames.W1;

    public static final String constCapF0 = ThriftFieldNames.Y1;

    public static final String constCapG0 = ThriftFieldNames.Z1;

    public static final String constCapH0 = ThriftFieldNames.b2;

    public static final String constCapI0 = ThriftFieldNames.c2;

    public static final String constCapJ0 = ThriftFieldNames.d2;

    public static final String constCapK0 = ThriftFieldNames.e2;

    public static final String constCapL0 = ThriftFieldNames.h2;

    public static final String constCapM0 = ThriftFieldNames.i2;

    public static final String constCapN0 = ThriftFieldNames.j2;

    public static final String constCapO0 = ThriftFieldNames.k2;

    public static final String constCapP0 = ThriftFieldNames.l2;

    public static final String constCapQ0 = ThriftFieldNames.m2;

    public static final String constCapR0 = ThriftFieldNames.n2;

    public static final String constCapS0 = ThriftFieldNames.q2;

    public static final String constCapT0 = ThriftFieldNames.r2;

    public static final String constCapU0 = ThriftFieldNames.s2;

    public static final String constCapV0 = ThriftFieldNames.t2;

    public static final String constCapW0 = ThriftFieldNames.u2;

    public static final String constCapX0 = ThriftFieldNames.v2;

    public static final String constCapY0 = ThriftFieldNames.w2;

    public static final String constCapZ0 = ThriftFieldNames.x2;

    public static final String constA1 = ThriftFieldNames.y2;

    public static final String constB1 = ThriftFieldNames.z2;

    public static final String constC1 = ThriftFieldNames.A2;

    public static final String constD1 = ThriftFieldNames.B2;

    public static final String constE1 = ThriftFieldNames.C2;

    public static final String constF1 = ThriftFieldNames.D2;

    public static final String constG1 = ThriftFieldNames.E2;

    public static final String constH1 = ThriftFieldNames.F2;

    public static final String constI1 = ThriftFieldNames.G2;

    public static final String constJ1 = ThriftFieldNames.H2;

    public static final String constK1 = ThriftFieldNames.I2;

    public static final String constL1 = ThriftFieldNames.J2;

    public static final String constM1 = ThriftFieldNames.K2;

    public static final String constN1 = ThriftFieldNames.L2;

    public static final String constO1 = ThriftFieldNames.M2;

    public static final String constP1 = ThriftFieldNames.N2;

    public static final String constQ1 = ThriftFieldNames.O2;

    public static final String constR1 = ThriftFieldNames.P2;

    public static final String constS1 = ThriftFieldNames.Q2;

    public static final String constT1 = ThriftFieldNames.R2;

    public static final String constU1 = ThriftFieldNames.S2;

    public static final String constV1 = ThriftFieldNames.T2;

    public static final String constW1 = ThriftFieldNames.U2;

    public static final String constX1 = ThriftFieldNames.V2;

    public static final String constY1 = ThriftFieldNames.W2;

    public static final String constZ1 = ThriftFieldNames.X2;

    public static final String constCapA1 = ThriftFieldNames.Y2;

    public static final String constCapB1 = ThriftFieldNames.Z2;

    public static final String constCapC1 = ThriftFieldNames.a3;

    public static final String constCapD1 = ThriftFieldNames.b3;

    public static final String constCapE1 = ThriftFieldNames.c3;

    public static final String constCapF1 = ThriftFieldNames.d3;

    public static final String constCapG1 = ThriftFieldNames.e3;

    public static final String constCapH1 = ThriftFieldNames.f3;

    public static final String constCapI1 = ThriftFieldNames.g3;

    public static final String constCapJ1 = ThriftFieldNames.h3;

    public static final String constCapK1 = ThriftFieldNames.i3;

    public static final String constCapL1 = ThriftFieldNames.j3;

    public static final String constCapM1 = ThriftFieldNames.k3;

    public static final String constCapN1 = ThriftFieldNames.l3;

    public static final String constCapO1 = ThriftFieldNames.m3;

    public static final String constCapP1 = ThriftFieldNames.n3;

    public static final String constCapQ1 = ThriftFieldNames.o3;

    public static final String constCapR1 = ThriftFieldNames.p3;

    public static final String constCapS1 = ThriftFieldNames.q3;

    public static final String constCapT1 = ThriftFieldNames.r3;

    public static final String constCapU1 = ThriftFieldNames.s3;

    public static final String constCapV1 = ThriftFieldNames.t3;

    public static final String constCapW1 = ThriftFieldNames.u3;

    public static final String constCapX1 = ThriftFieldNames.w3;

    public static final String constCapY1 = ThriftFieldNames.x3;

    public static final String constCapZ1 = ThriftFieldNames.z3;

    public static final String constA2 = ThriftFieldNames.A3;

    public static final String constB2 = ThriftFieldNames.B3;

    public static final String constC2 = ThriftFieldNames.C3;

    public static final String constD2 = ThriftFieldNames.D3;

    public static final String constE2 = ThriftFieldNames.E3;

    public static final String constF2 = ThriftFieldNames.F3;

    public static final String constG2 = ThriftFieldNames.G3;

    public static final String constH2 = ThriftFieldNames.I3;

    public static final String constI2 = ThriftFieldNames.J3;

    public static final String constJ2 = ThriftFieldNames.K3;

    public static final String constK2 = ThriftFieldNames.L3;

    public static final String constL2 = ThriftFieldNames.M3;

    public static final String constM2 = ThriftFieldNames.N3;

    public static final String constN2 = ThriftFieldNames.O3;

    public static final String constO2 = ThriftFieldNames.P3;

    public static final String constP2 = ThriftFieldNames.R3;

    public static final String constQ2 = ThriftFieldNames.S3;

    public static final String constR2 = ThriftFieldNames.U3;

    public static final String constS2 = ThriftFieldNames.V3;

    public static final String constT2 = ThriftFieldNames.W3;

    public static final String constU2 = ThriftFieldNames.X3;

    public static final String constV2 = ThriftFieldNames.Y3;

    public static final String constW2 = ThriftFieldNames.Z3;

    public static final String constX2 = ThriftFieldNames.a4;

    public static final String constY2 = ThriftFieldNames.b4;

    public static final String constZ2 = ThriftFieldNames.c4;

    public static final String constCapA2 = ThriftFieldNames.d4;

    public static final String constCapB2 = ThriftFieldNames.e4;

    public static final String constCapC2 = ThriftFieldNames.f4;

    public static final String constCapD2 = ThriftFieldNames.g4;

    public static final String constCapE2 = ThriftFieldNames.h4;

    public static final String constCapF2 = ThriftFieldNames.i4;

    public static final String constCapG2 = ThriftFieldNames.j4;

    public static final String constCapH2 = ThriftFieldNames.o2;

    public static final String constCapI2 = ThriftFieldNames.k4;

    public static final String constCapJ2 = ThriftFieldNames.l4;

    public static final String constCapK2 = ThriftFieldNames.m4;

    public static final String constCapL2 = ThriftFieldNames.n4;

    public static final String constCapM2 = ThriftFieldNames.s4;

    public static final String constCapN2 = ThriftFieldNames.t4;

    public static final String constCapO2 = ThriftFieldNames.u4;

    public static final String constCapP2 = ThriftFieldNames.v4;

    public static final String constCapQ2 = ThriftFieldNames.w4;

    public static final String constCapR2 = ThriftFieldNames.x4;

    public static final String constCapS2 = ThriftFieldNames.y4;

    public static final String constCapT2 = ThriftFieldNames.A4;

    public static final String constCapU2 = ThriftFieldNames.B4;

    public static final String constCapV2 = ThriftFieldNames.C4;

    public static final String constCapW2 = ThriftFieldNames.I4;

    public static final String constCapX2 = ThriftFieldNames.J4;

    public static final String constCapY2 = ThriftFieldNames.K4;

    public static final String constCapZ2 = ThriftFieldNames.M4;

    public static final String constA3 = ThriftFieldNames.N4;

    public static final String constB3 = ThriftFieldNames.O4;

    public static final String constC3 = ThriftFieldNames.P4;

    public static final String constD3 = ThriftFieldNames.z4;

    public static final String constE3 = ThriftFieldNames.Q4;

    public static final String constF3 = ThriftFieldNames.R4;

    public static final String constG3 = ThriftFieldNames.S4;

    public static final String constH3 = ThriftFieldNames.T4;

    public static final String constI3 = ThriftFieldNames.U4;

    public static final String constJ3 = ThriftFieldNames.V4;

    public static final String constK3 = ThriftFieldNames.W4;

    public static final String constL3 = ThriftFieldNames.X4;

    public static final String constM3 = ThriftFieldNames.Y4;

    public static final String constN3 = ThriftFieldNames.Z4;

    public static final String constO3 = ThriftFieldNames.a5;

    public static final String constP3 = ThriftFieldNames.c5;

    public static final String constQ3 = ThriftFieldNames.g5;

    public static final String constR3 = ThriftFieldNames.h5;

    public static final String constS3 = ThriftFieldNames.k5;

    public static final String constT3 = ThriftFieldNames.l5;

    public static final String constU3 = ThriftFieldNames.p5;

    public static final String constV3 = ThriftFieldNames.P;

    public static final String constW3 = ThriftFieldNames.Q;

    public static final String constX3 = ThriftFieldNames.R;

    public static final String constY3 = ThriftFieldNames.U;

    public static final String constZ3 = ThriftFieldNames.W;

    public static final String constCapA3 = ThriftFieldNames.a0;

    public static final String constCapB3 = ThriftFieldNames.Y;

    public static final String constCapC3 = ThriftFieldNames.b0;

    public static final String constCapD3 = ThriftFieldNames.d0;

    public static final String constCapE3 = ThriftFieldNames.e0;

    public static final String constCapF3 = ThriftFieldNames.f0;

    public static final String constCapG3 = ThriftFieldNames.g0;

    public static final String constCapH3 = ThriftFieldNames.j0;

    /**
     * Last of the copied fields; the path constants that follow are string literals held in this
     * class.
     */
    public static final String constCapI3 = ThriftFieldNames.j5;

    /**
     * API paths that the screens put after the API domain (getAPIUrl, prefixApiUrl).
     */
    public static final String API_TRANSLATE = "/translate";
    public static final String APPFACE_AUTH_INFO = "/appface/auth_info";
    public static final String APPFACE_AUTH_VERIFY = "/appface/auth_verify";
    public static final String APPFACE_MANUAL_VERIFY = "/appface/manual_verify";
    public static final String ASK_FOR_REALTIME = "/ask/for_realtime";
    public static final String ASK_REALTIME = "/ask/realtime";
    public static final String BAG_GIFT_LIST = "/bag/gift_list";
    public static final String BIND_PHONE = "/bind/phone";
    public static final String BLACKLIST = "/blacklist";
    public static final String BLOCK_USER_PATH = "/block/user";
    public static final String BROADCASTER_LIST = "/broadcaster/list";
    public static final String CFG_RESOURCE = "/cfg/resource";
    public static final String CHAT_BAN = "/chat/ban";
    public static final String CHAT_LIST = "/chat/list";
    public static final String CHAT_ROOM_USER_INFO_PATH = "/chat/room_user_info";
    public static final String CHECK_ACCOUNT = "/check/account";
    public static final String CLOSE_FRIENDS_LIST = "/close/friends_list";
    public static final String COIN_INFO_PATH = "/coin/info";
    /**
     * COIN_PATH and COIN_URL hold the same string, as do other groups here (the four translate
     * names, DYNAMIC_DETAIL and DYNAMIC_DETAIL_PATH, MSG_SETTING and MSG_SETTING_PATH, the
     * block-user, default-location, user-info and truth-ask names); each is a separate constant,
     * so editing one leaves the others unchanged.
     */
    public static final String COIN_PATH = "/coin";
    public static final String COIN_URL = "/coin";
    public static final String CREATE_ORDER_PATH = "/create/order";
    public static final String DEFAULT_LOCATION_PATH = "/default/location";
    public static final String DEFAULT_MAKE_PATH = "/default/make";
    public static final String DELETE_GREETING = "/delete/greeting";
    public static final String DIRTY_WORD_API = "/dirty/word";
    public static final String DYNAMIC_DELETE = "/dynamic/delete";
    public static final String DYNAMIC_DETAIL = "/dynamic/detail";
    public static final String DYNAMIC_DETAIL_PATH = "/dynamic/detail";
    public static final String DYNAMIC_LIKE = "/dynamic/like";
    public static final String DYNAMIC_LIST_PATH = "/dynamic/list";
    public static final String DYNAMIC_NOT_WATCH = "/dynamic/not_watch";
    public static final String DYNAMIC_PUBLISH = "/dynamic/publish";
    public static final String DYNAMIC_SEND_GIFT = "/dynamic/send_gift";
    public static final String DYNAMIC_UNLIKE = "/dynamic/unlike";
    public static final String FOLLOW = "/follow";
    public static final String GREETING_LIST = "/greeting/list";
    public static final String HOME_PAGE_VIDEO = "/home/page_video";
    public static final String HOST_PUSH_STATUS_PATH = "/host/push_status";
    public static final String IM_CHECK = "/im/check";
    public static final String IM_REVIEW_API = "/im/review";
    public static final String INAPP_VERIFY_PATH = "/inapp/verify";
    /**
     * This path, UPDATE_NICKNAME and UPDATE_TRADE carry a /v1-1/user prefix inside the constant;
     * the URL builders add no version segment, so they are appended to the bare host like every
     * other path.
     */
    public static final String INDUSTRY_LIST = "/v1-1/user/industry_list";
    public static final String INTIMACY = "/intimacy";
    public static final String INVITATION_SHARE_PATH = "/invitation/share";
    public static final String LANGUAGE_LIST = "/language/list";
    public static final String LIVE_CFG_LIST = "/live/cfg_list";
    public static final String LIVE_LIST = "/live/list";
    public static final String LIVE_STATUS_PATH = "/live/status";
    public static final String LOGOUT_CHECK_PASSWORD = "/logout/check_password";
    public static final String LOGOUT_CONFIRM = "/logout/confirm";
    public static final String MAKE_URL_PATH = "/make";
    public static final String MANAGER_LIST = "/manager/list";
    public static final String MISSION_LOGS_PATH = "/mission/logs";
    public static final String MISSION_REFUSE = "/mission/refuse";
    public static final String MSG_CARD_PATH = "/msg/card";
    public static final String MSG_SETTING = "/msg/setting";
    public static final String MSG_SETTING_PATH = "/msg/setting";
    public static final String OPTIMIZATION_PAGE = "/optimization/page";
    public static final String PART_PUSH_LIST_PATH = "/part/push_list";
    public static final String PATH_APPFACE_TIPS = "/appface/tips";
    public static final String PATH_BLACK_ADD = "/black/add";
    public static final String PATH_BLACK_REMOVE = "/black/remove";
    public static final String PATH_BUVID = "/buvid";
    public static final String PATH_CALL_CHECK = "/call/check";
    public static final String PATH_CHECK_DOMAIN = "/check/domain";
    public static final String PATH_CUSTOM_SERVICE = "/custom/service";
    public static final String PATH_DIALOG_ALERT = "/dialog/alert";
    public static final String PATH_DIALOG_LIST = "/dialog/list";
    public static final String PATH_FEED_BLOCK = "/feed/block";
    public static final String PATH_FEED_UNBLOCK = "/feed/unblock";
    public static final String PATH_HANGUP = "/hangup";
    public static final String PATH_HOMEPAGE_VIDEO = "/homepage/video";
    public static final String PATH_IM_SETTINGS = "/im/settings";
    public static final String PATH_INVITE_CODE = "/invite/code";
    public static final String PATH_LEVEL_CENTER = "/level/center";
    public static final String PATH_NO_PUSH_OFF = "/no/push_off";
    public static final String PATH_NO_PUSH_ON = "/no/push_on";
    public static final String PATH_PHOTO_LIST = "/photo/list";
    public static final String PATH_REAL_PERSON_VERIFY = "/real/person_verify";
    public static final String PATH_RECEIVE_CALL = "/receive/call";
    public static final String PATH_SAVE_PHOTOS = "/save/photos";
    public static final String PATH_SET_DEFAULT_LOCATION = "/set/default_location";
    public static final String PATH_TASK = "/task";
    public static final String PATH_TO_USER_ROOM_INFO = "/to/user_room_info";
    public static final String PATH_TRANSLATE_SET = "/translate/set";
    public static final String PATH_TRUTH_ASK = "/truth/ask";
    public static final String PATH_UPDATE_APPFACE = "/update/appface";
    public static final String PATH_UPDATE_BIRTHDAY = "/update/birthday";
    public static final String PATH_UPDATE_MARRIAGE = "/update/marriage";
    public static final String PATH_UP_SET = "/up/set";
    public static final String PATH_USER_INFO = "/user/info";
    public static final String PRICE_SETTING = "/price/setting";
    public static final String PRIVACY_POLICY = "/privacy/policy";
    public static final String PRIVACY_POLICY_PAGE = "/privacy/policy_page";
    public static final String PUBLISH_DYNAMIC = "/publish/dynamic";
    public static final String REALTIME_SPEND_API = "/realtime/spend";
    public static final String REMOVE_BLACKLIST = "/remove/blacklist";
    public static final String REMOVE_MANAGER = "/remove/manager";
    public static final String REPORT_LIST = "/report/list";
    /**
     * The /user prefix here is part of the constant; REPORT_LIST and URL_REPORT_REASONS have none,
     * and nothing in this class adds one.
     */
    public static final String REPORT_SUBMIT = "/user/report/submit";
    public static final String ROOM_INFO_PATH = "/room/info";
    public static final String SECRET_FRIENDS = "/secret/friends";
    public static final String SECRET_SPACE = "/secret/space";
    public static final String SEND_CODE = "/send/code";
    /**
     * SEND_GIFT, sendGiftPath and DYNAMIC_SEND_GIFT are three different paths (/social/gift/send,
     * /send/gift and /dynamic/send_gift), so choose by value rather than by name.
     */
    public static final String SEND_GIFT = "/social/gift/send";
    public static final String SEND_MSG_REPORT = "/send/msg_report";
    public static final String SEND_SMS_CODE = "/send/sms_code";
    public static final String SET_LANGUAGE = "/set/language";
    public static final String SET_PRICE = "/set/price";
    public static final String SET_REMARK_NAME = "/set/remark_name";
    public static final String SHE_HUANG_CHECK_API = "/she/huang_check";
    public static final String SKILL_LABELS = "/skill/labels";
    public static final String SUBMIT_SKILLS = "/submit/skills";
    public static final String SUPERIOR_INFO = "/superior/info";
    public static final String SYSTEM_MSG_LIST = "/system/msg_list";
    public static final String TAG_LIST = "/tag/list";
    public static final String TRANSLATE = "/translate";
    public static final String TRANSLATE_API = "/translate";
    public static final String TRANSLATE_PATH = "/translate";
    public static final String TRUTH_AGREE = "/truth/agree";
    public static final String TRUTH_ASK = "/truth/ask";
    public static final String TRUTH_QUESTION_ANSWER = "/truth/question_answer";
    public static final String UNFOLLOW = "/unfollow";
    public static final String UPDATE_AVATAR_PATH = "/update/avatar";
    public static final String UPDATE_INTRO = "/update/intro";
    public static final String UPDATE_LANGUAGE = "/update/language";
    public static final String UPDATE_LOCATION = "/update/location";
    public static final String UPDATE_NICKNAME = "/v1-1/user/update_nickname";
    public static final String UPDATE_PASSWORD = "/update/password";
    public static final String UPDATE_SKILLS = "/update/skills";
    public static final String UPDATE_TAG = "/update/tag";
    public static final String UPDATE_TRADE = "/v1-1/user/update_trade";
    public static final String URL_BLOCK_USER = "/block/user";
    public static final String URL_DISMISS_ROOM_ACTION = "/dismiss/room_action";
    public static final String URL_DYNAMIC_REPORT = "/dynamic/report";
    public static final String URL_END_LIVE_TIPS = "/end/live_tips";
    public static final String URL_PERMISSION_SWITCH = "/permission/switch";
    public static final String URL_REMOVE_USER = "/remove/user";
    public static final String URL_REPORT_REASONS = "/report/reasons";
    public static final String URL_ROOM_ACTION = "/room/action";
    public static final String URL_SET_DEFAULT_LOCATION = "/set/default_location";
    public static final String URL_SET_MANAGER = "/set/manager";
    public static final String USER_AGREEMENT = "/user/agreement";
    public static final String USER_AGREEMENT_PAGE = "/user/agreement_page";
    public static final String USER_CHOICE_LIST = "/user/choice_list";
    public static final String USER_CHOICE_SAVE = "/user/choice_save";
    public static final String USER_COIN = "/user/coin";
    public static final String USER_DEFAULT_LOCATION = "/user/default_location";
    public static final String USER_DYNAMIC_LIST = "/user/dynamic_list";
    public static final String USER_INFO = "/user/info";
    public static final String VERIFY_STATUS_PATH = "/verify/status";
    public static final String VIDEO_CALL_CHECK = "/video/call_check";
    public static final String addPhotoPath = "/add/photo";
    public static final String agoraReceiveCheckPath = "/agora/receive_check";
    public static final String cashRecordPath = "/cash/record";
    public static final String coinApiPath = "/coin/api";
    /**
     * A literal path, not a copy of a ThriftFieldNames field, and its value differs from
     * MSG_SETTING and MSG_SETTING_PATH.
     */
    public static final String constCapMsgSetting = "/cap/msg_setting";
    public static final String customMsgPath = "/custom/msg";
    public static final String faceAuthStatusPath = "/face/auth_status";
    public static final String g1 = "/page/user_agreement";
    public static final String g2 = "/page/privacy_policy";
    public static final String imMessageCheckPath = "/im/message_check";
    public static final String initSyncPath = "/init/sync";
    public static final String inviteShareApi = "/invite/share";
    public static final String inviteSharePath = "/invite/share";
    public static final String makePage = "/make/page";
    public static final String makeUrlPath = "/make/url";
    public static final String netMonitorPath = "/net/monitor";
    public static final String pathCodeLogin = "/code/login";
    public static final String pathDefaultLogin = "/default/login";
    public static final String pathImLoginError = "/im/login_error";
    public static final String pathNeteaseFail = "/netease/fail";
    public static final String pathPasswordLogin = "/password/login";
    public static final String pathRevokeLogout = "/revoke/logout";
    public static final String pathThirdLogin = "/third/login";
    public static final String perfectInfoPath = "/perfect/info";
    public static final String privacyPolicyPath = "/privacy/policy";
    public static final String realtimeCommentApi = "/realtime/comment";
    public static final String receiveAVChatPath = "/receive/av_chat";
    public static final String recordDetailPath = "/record/detail";
    public static final String refuseFastImPath = "/refuse/fast_im";
    public static final String reportIMMessagePath = "/report/im_message";
    public static final String resetPasswordPath = "/reset/password";
    public static final String searchUserPath = "/search/user";
    public static final String secretSpaceIntroPath = "/secret/space_intro";
    public static final String sendGiftPath = "/send/gift";
    public static final String sendMessageDetailPath = "/send/message_detail";
    public static final String sendMessagePath = "/send/message";
    public static final String sendPhoneCodePath = "/send/phone_code";
    public static final String servicePage = "/service/page";
    public static final String sessionCostPath = "/session/cost";
    public static final String stickerCfg = "/sticker/cfg";
    public static final String sweetDataPath = "/sweet/data";
    public static final String sweetPagePath = "/sweet/page";
    public static final String truthApplyPath = "/truth/apply";
    public static final String updateCheckPath = "/update/check";
    public static final String userAgreementPath = "/user/agreement";
    /**
     * Last path constant; the URL builders below take any of these as their url argument.
     */
    public static final String videoCallCheckPath = "/video/call_check";

    /**
     * The address that requests sent straight to the default API domain use; like the buvid and
     * domain-check requests it skips the common header handling.
     */
    public static final String DIRECT_URL = apiDomainTable[0][0] + "/direct";

    /**
     * Whether requests go over the Singapore line; it picks the client id the request headers
     * carry.
     */
    public static boolean useSgLine;

    /**
     * getAPIUrl and getUrl are the same call under two names: both hand the path to prefixApiUrl,
     * so both honor API_DOMAIN_PROPERTY and the current row.
     */
    public static String getAPIUrl(String url) {
        return prefixApiUrl(url);
    }

    public static String getUrl(String url) {
        return prefixApiUrl(url);
    }

    /**
     * The domain of the middle-platform services (auth, object storage, face checks): they are
     * served from the API domain of the current row.
     */
    public static String getDomainMid() {
        // Goes through getApiDomain, so API_DOMAIN_PROPERTY redirects these services as well; the
        // table has no separate column for them.
        return getApiDomain();
    }

    /**
     * Gives the same string as prefixApiUrl(url), since getDomainMid returns getApiDomain().
     */
    public static String getMidAPIUrl(String url) {
        return getDomainMid() + url;
    }

    /**
     * Statistics (network monitor and reports) go to the rd domain.
     */
    public static String prefixStatUrl(String url) {
        // Unlike the API builders this ignores API_DOMAIN_PROPERTY, because getRdDomain reads only
        // rdDomainTable.
        return prefixRdUrl(url);
    }

    /**
     * type becomes the path segment after /images/honor/; with type vip and honor 3 the result is
     * the CDN host, /images/honor/vip, a fixed segment, then /3.jpg.
     */
    public static String getHonorUrl(String type, int honor) {
        return getHonorImageUrl(type, honor);
    }

    /**
     * @return 拼装最后的url地址
     */
    public static String prefixApiUrl(String url) {
        // No trimming or separator is applied: a host ending in a slash and a path starting with
        // one give a double slash, and a null host makes the result start with the text null.
        return getApiDomain() + url;
    }

    /**
     * The setting that sends the API to another server (the start command points it at the API
     * stand-in on this machine). Unset or empty, the domain table decides.
     */
    public static final String API_DOMAIN_PROPERTY = "app.api.domain";

    /**
     * Returns the API domain of the current row, unless API_DOMAIN_PROPERTY names one. Index 0
     * goes straight to row 0, and any exception on the lookup, such as an index outside the
     * table, also ends at row 0. A null entry is returned as is, since only exceptions fall back.
     */
    public static String getApiDomain() {
        // Read on every call, so setting or clearing the property at run time takes effect on the
        // next request without touching domainIndex.
        String setting = System.getProperty(API_DOMAIN_PROPERTY);
        // TextUtils.isEmpty is true for both null and an empty string, so an unset property and
        // one set to empty both fall through to the table.
        if (!TextUtils.isEmpty(setting)) {
            return setting;
        }
        try {
            if (domainIndex != 0)
                return apiDomainTable[domainIndex][0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Row 0 is read outside the try, so an exception here, such as from a table with no rows,
        // reaches the caller instead of being caught.
        return apiDomainTable[0][0];
    }

    /**
     * Same shape as getApiDomain without the property check: index 0 reads row 0 directly, any
     * other index is tried inside the try, and an exception on it falls back to row 0.
     */
    public static String getRdDomain() {
        try {
            if (domainIndex != 0)
                return rdDomainTable[domainIndex][0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rdDomainTable[0][0];
    }

    /**
     * 有礼物图片模板时按模板替换, 否则拼接 cdn 地址
     */
    public static String getGiftImageUrl(String imageName) {
        // Null or empty names return an empty string; without this check the CDN branch would
        // build an address ending in /.webp.
        if (TextUtils.isEmpty(imageName)) {
            return "";
        }

        // The template branch needs all of these: giftConfig set, a template map that is non-null
        // and non-empty, a non-empty live entry and a non-empty placeholder; if any is missing the
        // code falls through to the CDN address.
        if (null != giftConfig && null != giftConfig.getGift_image_templates() && giftConfig.getGift_image_templates().size() > 0) {
            String liveUrl = giftConfig.getGift_image_templates().get("live");
            String defaultImage = giftConfig.getGift_image_template();
            if (!TextUtils.isEmpty(liveUrl) && !TextUtils.isEmpty(defaultImage)) {
                // String.replace swaps every occurrence of the placeholder: a live template
                // X/T.webp with placeholder T and name rose gives X/rose.webp.
                liveUrl = liveUrl.replace(defaultImage, imageName);
                return liveUrl;
            }
        }

        // With CDN host C and name rose this gives C/images/gift/webp/rose.webp; the name goes in
        // as is, with no encoding.
        return getCdnDomain() + "/images/gift/webp/" + imageName + ".webp";
    }

    /**
     * Column 1 of the current row. There is no API_DOMAIN_PROPERTY check here, so with the
     * property set, images still come from the table's CDN host while API calls go elsewhere.
     */
    private static String getCdnDomain() {
        try {
            if (domainIndex != 0)
                return apiDomainTable[domainIndex][1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiDomainTable[0][1];
    }

    /** 荣耀徽章图标地址 */
    public static String getHonorImageUrl(String nickname, int honor) {
        // String.valueOf gives the plain decimal form, so honor 12 becomes the file name 12.jpg
        // and a negative number keeps its minus sign; no range check is made.
        return buildHonorImageUrl(nickname, String.valueOf(honor));
    }

    /** 荣耀徽章图标地址 */
    public static String buildHonorImageUrl(String honorUrl, String stringHonor) {
        // Both arguments go into the path unchanged; a null in either prints as null in the URL.
        return getCdnDomain() + "/images/honor/" + honorUrl + "/examplebrand/" + stringHonor + ".jpg";
    }

    /**
     * 带有 rd 域名的完整地址
     */
    public static String prefixRdUrl(String url) {
        return getRdDomain() + url;
    }

    /**
     * Chooses between two encrypted addresses handed to DesCipher.decrypt; it reads neither the
     * domain tables nor API_DOMAIN_PROPERTY.
     */
    public static String getServerUrlByEnv() {
        int domain_environ = DomainConfig.domainIndex;
        // With switching off the stored value is never read and the second address is returned.
        if (AnalyticsUtils.isDomainSwitchEnabled()) {
            // The stored value defaults to the current domainIndex when the key is absent; only
            // exactly 1 picks the first address, and any other value, 0 or 3 included, picks the
            // second.
            domain_environ = PrefsManager.getInstance().getStore().getInt("domain_environ", DomainConfig.domainIndex);
            if (domain_environ == 1) {
                return DesCipher.decrypt("228CC703455BBA20D842BC7304CA07921249E6217FE094DFDF1075E355E98B773E3576463D874644");
            }
        }
        return DesCipher.decrypt("2CF7583260C5B8E4256CE85725687131096F71FE669E8B4C380F436B373398D23E3576463D874644");
    }

    /**
     * The current API host, from the property or the table, goes through
     * AnalyticsUtils.resolveDomain first, and the path is appended to whatever that returns.
     */
    public static String prefixResolvedApiUrl(String url) {
        return AnalyticsUtils.resolveDomain(getApiDomain()) + url;
    }

    /**
     * Upload host is column 2 of the current row.
     */
    public static String getImageIndexUrl() {
        // The server that API_DOMAIN_PROPERTY names takes the uploads too.
        String setting = System.getProperty(API_DOMAIN_PROPERTY);
        if (!TextUtils.isEmpty(setting)) {
            return setting + "/image/index";
        }
        // No index-0 shortcut here: the current row, row 0 included, is tried first, and an index
        // outside the table throws inside the try and falls back to row 0.
        try {
            return apiDomainTable[domainIndex][2] + "/image/index";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiDomainTable[0][2] + "/image/index";
    }

    /**
     * 从本地存储恢复域名选择及日志开关, 不允许切换时重置为默认域名
     */
    public static void restoreDomainSelection() {
        // With switching off, the index and both saved choices are reset, so if switching is
        // enabled on a later start the stored index reads 0 and the custom host is empty; the
        // logger setting is left as it was on this branch.
        if (!AnalyticsUtils.isDomainSwitchEnabled()) {
            domainIndex = 0;
            PrefsManager.getInstance().getStore().putInt("domain_local_save", 0);
            PrefsManager.getInstance().getStore().putString("domain_custom_save", "");
            return;
        }
        // Falls back to the current domainIndex when nothing was stored, so a first run keeps row
        // 0, the static default of the int field.
        int localSave = PrefsManager.getInstance().getStore().getInt("domain_local_save", domainIndex);
        // Stored value 3 means a custom API host saved under domain_custom_save.
        if (localSave == 3) {
            String customDomain = PrefsManager.getInstance().getStore().getString("domain_custom_save", "");
            if (!TextUtils.isEmpty(customDomain)) {
                domainIndex = localSave;
                // The custom host replaces only the API column of row 3, and only in memory; the
                // CDN and upload columns of that row keep their table values, and row 3 must exist
                // in apiDomainTable for this write to succeed.
                apiDomainTable[localSave][0] = customDomain;
            } else {
                // An empty custom host drops back to row 0 but leaves the stored choice of 3 in
                // place, so the next restore lands here again.
                domainIndex = 0;
            }
        } else {
            // Any other stored number is taken without a range check; the getters turn an
            // out-of-range index into row 0, but saveDomainSettings and setDomains index the
            // tables directly and would throw.
            domainIndex = localSave;
        }
        // Reached only with switching enabled: the debug logging flag comes from storage and
        // defaults to off.
        boolean localSaveLog = PrefsManager.getInstance().getStore().decodeBool("domain_log_save", false);
        Logger2.getInstance().setDebugEnabled(localSaveLog);
    }

    /**
     * 默认域名处理
     */
    public static boolean isDefaultDomain() {
        // True only for index 0; setRdDomain writes nothing unless this holds.
        return domainIndex == 0;
    }

    /**
     * 3 is the row restoreDomainSelection fills with the stored custom host.
     */
    public static boolean isCustomDomain() {
        return domainIndex == 3;
    }

    /**
     * 进行本地化域名存储
     */
    public static void saveDomainSettings() {
        // Writes the four hosts of the current row to the version_sp file through PrefsHelper;
        // restoreDomainSelection reads other keys from the PrefsManager store, so these saved
        // hosts are not what it restores. Unlike the getters there is no try, so an index outside
        // either table throws here.
        PrefsHelper prefs = PrefsHelper.create(GlobalHolder.getContext(), "version_sp");
        prefs.put("domain_url_api", apiDomainTable[domainIndex][0]);
        prefs.put("domain_url_cdn", apiDomainTable[domainIndex][1]);
        prefs.put("domain_url_upload", apiDomainTable[domainIndex][2]);
        prefs.put("domain_url_rd", rdDomainTable[domainIndex][0]);
    }

    /**
     * 设置当前下标的 api、cdn、上传域名, 不符合当前网络策略的域名会被拒绝
     */
    public static void setDomains(String url, String cdn, String domain) {
        // All three hosts must pass AnalyticsUtils.isAllowedDomain or none is written, so a
        // partial update cannot happen. The writes replace entries of the current row in the
        // shared table, the table-reading getters see them on their next call, and they live in
        // memory only until saveDomainSettings copies them.
        if (AnalyticsUtils.isAllowedDomain(url) && AnalyticsUtils.isAllowedDomain(cdn) && AnalyticsUtils.isAllowedDomain(domain)) {
            apiDomainTable[domainIndex][0] = url;
            apiDomainTable[domainIndex][1] = cdn;
            apiDomainTable[domainIndex][2] = domain;
        } else {
            // Rejection only logs; the caller gets no return value or exception to tell it the
            // hosts were refused.
            Logger2.getInstance().error("URLConstants", "拒绝不符合当前构建网络策略的域名");
        }
    }

    /**
     * 仅在默认域名下设置 rd 域名
     */
    public static void setRdDomain(String domain) {
        // Writes only while index 0 is current, so always into row 0; otherwise, or when the host
        // is not allowed, the call does nothing and, unlike setDomains, logs nothing.
        if (isDefaultDomain() && AnalyticsUtils.isAllowedDomain(domain))
            rdDomainTable[domainIndex][0] = domain;
    }
}
