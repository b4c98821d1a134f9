package constants;

/**
 * Names of the request parameters and intent extras the app sends to its API.
 */
public class ParamKeys {
    public static final String UID = "uid";
    public static final String TOKEN = "token";
    public static final String PAGE = "page";
    public static final String LEVEL = "level";
    public static final String PARENT_KEY = "parent_key";
    public static final String ROOM_ID = "roomid";
    public static final String CLIENT_PARAM = "client_param";
    /** Also the intent extra that carries the other user's id ("touid"). */
    public static final String TO_UID = "touid";
    public static final String TARGET_UID = "target_uid";
    public static final String RECEIVER_UID = "receiver_uid";
    public static final String INTRO = "intro";
    public static final String BIRTHDAY = "birthday";
    public static final String NICKNAME = "nickname";
    public static final String TRADE_ID = "trade_id";
    public static final String AREA_KEYS = "area_keys";
    public static final String QUERY_FLAG = "query_flag";
}
