package api;

import app.urlconfig.DomainConfig;

/**
 * Paths of the app's API and the full addresses made from them: a path is put after the API
 * domain of the current domain row (DomainConfig).
 */
public final class ApiUrls {

    public static final String RECHARGE_DETAIL = "/pay/recharge/detail";
    public static final String LIVE_STATE = "/live/room/state";
    public static final String REPORT_REASONS = "/user/report/reasons";
    public static final String REPORT_SUBMIT = "/user/report/submit";
    public static final String UPDATE_BIRTHDAY = "/v1-1/user/update_birthday";
    public static final String UPDATE_NICKNAME = "/v1-1/user/update_nickname";
    public static final String INDUSTRY_LIST = "/v1-1/user/industry_list";
    public static final String UPDATE_TRADE = "/v1-1/user/update_trade";
    public static final String AREA_LIST = "/v1-1/user/area_list";
    public static final String UPDATE_AREA = "/v1-1/user/update_area";
    public static final String DEFAULT_LOCATION = "/v1-1/user/default_location";
    public static final String PRESENT_DETAIL = "/pay/present/detail";
    public static final String RECOMMENDED_GIRLS = "/social/recommend/girls";
    public static final String RECOMMEND_STRANGERS = "/social/recommend/strangers";
    public static final String ENERGY_INFO = "/social/energy/info";
    public static final String SEND_GIFT = "/social/gift/send";
    public static final String DYNAMIC_LIST = "/feed/dynamic/list";
    public static final String TRANSLATE_URL = "/social/translate/text";

    private ApiUrls() {
    }

    /** The full address of an API path. */
    public static String getUrl(String path) {
        return DomainConfig.prefixApiUrl(path);
    }

    public static String url(String path) {
        return getUrl(path);
    }

    public static String build(String path) {
        return getUrl(path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    public static String getApiUrl(String path) {
        return getUrl(path);
    }

    /** The picture of a gift, by its id. */
    public static String getGiftIconUrl(String giftId) {
        return DomainConfig.getGiftImageUrl(giftId);
    }

    public static String giftIconUrl(String giftId) {
        return getGiftIconUrl(giftId);
    }

    public static String giftIconUrl(int giftId) {
        return getGiftIconUrl(String.valueOf(giftId));
    }

    public static String giftImageUrl(String giftId) {
        return getGiftIconUrl(giftId);
    }

    public static String giftImageUrl(int giftId) {
        return getGiftIconUrl(String.valueOf(giftId));
    }
}
