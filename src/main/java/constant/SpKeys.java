package constant;

/**
 * Keys the app stores its local values under, the extras and actions its screens and receivers
 * pass, and the names of the analytics events they log.
 */
public class SpKeys {
    /** Where the app's local config is kept as JSON. */
    public static final String LOCAL_CONFIG_KEY = "app_local_config";

    /** Intent extras. */
    public static final String DYNAMIC = "dynamic";
    public static final String DYNAMIC_EXTRA = "dynamic_extra";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_INTENT = "intent";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";

    /** Suffix of the task broadcast action, after the receiver's package name. */
    public static final String ACTION_TASK = ".action.ACTION_TASK";

    /** Analytics events. */
    public static final String RELATED_CLICK = "related_click";
    public static final String RECOMMEND_PAGE_VIEW = "recommend_page_view";
    public static final String GA_MSG_ADMIN = "msg_admin";
}
