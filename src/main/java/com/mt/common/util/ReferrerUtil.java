/*
 * Fetches the Play install referrer and stores it in private preferences, reads it back together
 * with the AppsFlyer referrer, and classifies users as organic or promotion traffic by parsing
 * those strings into parameter maps. Both referrer getters first consult the debug JSON from
 * AndroidUtil, so a non-empty value there overrides the real source. Saving happens in an
 * asynchronous callback started by checkInstallReferrer; until it completes, getInstallReferrer
 * returns null and the timestamp getters return 0. The Context-taking classifiers combine the two
 * getters, preferring the install referrer when it is non-empty, while the aggressive variants
 * test both.
 */
package com.mt.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.internal.AFb1vSDK;

import java.net.URLDecoder;
import java.util.Map;

public class ReferrerUtil {


    private static final String PREF_NAME_REFERRER = "referrer_state";
    private static final String PREF_KEY_INSTALL_REFERRER = "install_referrer";
    private static final String PREF_KEY_INSTALL_BEGIN_TIMESTAMP_SECONDS = "install_begin_timestamp_seconds";
    private static final String PREF_KEY_REFERRER_CLICK_TIMESTAMP_SECONDS = "referrer_click_timestamp_seconds";

    /**
     * Google play store支持该功能的起始版本
     */
    private static final int PLAY_STORE_MIN_APP_VER = 80837300;
    /**
     * Looked up on the first checkInstallReferrer call and reused for the rest of the process.
     */
    private static Integer sPlayStoreVersionCode;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(PREF_NAME_REFERRER, Context.MODE_PRIVATE);
    }

    /**
     * 检查是否需要获取 Install Referrer, 支持的版本上尝试获取一次
     */
    public static void checkInstallReferrer(final Context context) {
        if (sPlayStoreVersionCode == null) {
            sPlayStoreVersionCode = AndroidUtil.getVersionCode(context, "com.android.vending");
        }
        // Below the minimum version the service is never queried, so nothing is saved and
        // getInstallReferrer stays null unless the debug file supplies a value.
        if (sPlayStoreVersionCode < PLAY_STORE_MIN_APP_VER) {
            // 支持版本过低
            return;
        }
        // A non-empty value, whether stored earlier or from the debug file, skips the connection,
        // so a successful fetch is not repeated on later calls.
        if (!StringUtil.isEmpty(getInstallReferrer(context))) {
            // 已经取过，无需再取
            return;
        }
        //创建InstallReferrerClient
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
            // The listener runs after this method returns; only the OK response saves anything,
            // and every other code or exception leaves preferences untouched, so a later call
            // tries again.
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            //保存referrer
                            try {
                                ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                                if (referrerDetails != null) {
                                    saveInstallReferrerInfo(context, referrerDetails);
                                }
                                referrerClient.endConnection();
                            } catch (Exception ignore) {
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                        default:
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception ignore) {
        }
    }

    /**
     * 获取Appflyer的referrer
     */
    public static String getAppflyerReferrer(Context context) {
        try {
            // A non-empty "referrer" in the debug file takes precedence over the SDK value.
            String referrer = JsonUtil.optString(AndroidUtil.loadSdkDebugParam(), "referrer");
            if (!StringUtil.isEmpty(referrer)) {
                return referrer;
            }
            // The served SDK reads the referrer from its own preferences store, which it opens for the
            // context.
            return AppsFlyerProperties.getInstance().getReferrer(((AFb1vSDK) AppsFlyerLib.getInstance()).valueOf(context));
        } catch (Throwable t) {
        }
        // Any Throwable from the debug lookup, the cast or the SDK call ends here and yields null.
        return null;
    }

    /**
     * 获取InstallReferrer得到的referrer
     */
    public static String getInstallReferrer(Context context) {
        try {
            String installReferrer = JsonUtil.optString(AndroidUtil.loadSdkDebugParam(), "install_referrer");
            if (!StringUtil.isEmpty(installReferrer)) {
                return installReferrer;
            }
            // Null until saveInstallReferrerInfo has stored a value.
            return sp(context).getString(PREF_KEY_INSTALL_REFERRER, null);
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * 返回保存的Install Begin时间戳
     */
    public static long getInstallReferrerBegin(Context context) {
        try {
            // The stored value is the service's install-begin seconds times 1000, e.g. 1700000000
            // becomes 1700000000000; 0 means nothing was saved or the read failed.
            return sp(context).getLong(PREF_KEY_INSTALL_BEGIN_TIMESTAMP_SECONDS, 0L);
        } catch (Throwable t) {
        }
        return 0L;
    }

    /**
     * 返回保存的Referrer Click时间戳
     */
    public static long getInstallReferrerClick(Context context) {
        try {
            // Stored like the install-begin value, seconds times 1000, with 0 when absent.
            return sp(context).getLong(PREF_KEY_REFERRER_CLICK_TIMESTAMP_SECONDS, 0L);
        } catch (Throwable t) {
        }
        return 0L;
    }

    /**
     * 判断是否为自然量用户
     */
    public static boolean isOrganic(Map<String, String> ref) {
        // 没有数据的是自然量
        if (ref == null || ref.size() <= 0) {
            // A null or empty map counts as organic, the opposite of what isPromotion answers for
            // the same input.
            return true;
        }
        // campaignid	ai	af_siteid	gclid	campaigntype	pcampaignid
        // 存在关键字的都是非自然量
        if (!StringUtil.isEmpty(ref.get("campaignid"))) {
            // Any of these four keys with a non-empty value marks promotion traffic at once,
            // before the utm checks.
            return false;
        }
        if (!StringUtil.isEmpty(ref.get("af_siteid"))) {
            return false;
        }
        if (!StringUtil.isEmpty(ref.get("pcampaignid"))) {
            return false;
        }
        if (!StringUtil.isEmpty(ref.get("gclid"))) {
            return false;
        }
        // 这些字段同时存在2个也是推广量
        int c = (ref.containsKey("campaignid") ? 1 : 0)
                + ((ref.containsKey("ai") ? 1 : 0))
                + ((ref.containsKey("gclid") ? 1 : 0))
                + (ref.containsKey("campaigntype") ? 1 : 0)
                ;
        // Keys count even with empty values: for {ai=, campaigntype=} the four checks above pass,
        // c is 2, and the result is false.
        if (c >= 2) {
            return false;
        }

        // 特殊情况
        // 支持utm的第三方是organic，我们认为是自然量
        if ("organic".equalsIgnoreCase(ref.get("utm_source"))) {
            // Reached only when no promotion marker matched; {utm_source=Organic} returns true
            // because case is ignored, while {utm_source=google-play} falls through to false.
            return true;
        }
        if ("organic".equalsIgnoreCase(ref.get("utm_medium"))) {
            return true;
        }
        // Traffic with no markers and no organic utm tag is not organic here, yet isPromotion also
        // returns false for it, so the two methods are not exact negations.
        return false;

    }

    public static boolean isOrganic(String reference, String refer) {
        if (!StringUtil.isEmpty(reference)) {
            // The install referrer wins whenever it is non-empty; the second string is parsed only
            // as a fallback.
            return isOrganic(parseReferrer(reference));
        }
        return isOrganic(parseReferrer(refer));
    }

    public static boolean isOrganic(Context context) {
        return isOrganic(getInstallReferrer(context), AndroidUtil.getReferrer(context));
    }

    public static boolean isOrganicAggressive(String reference, String refer) {
        // True when either referrer on its own parses as organic, so an organic result from one
        // outweighs promotion markers in the other.
        return isOrganic(parseReferrer(reference)) || isOrganic(parseReferrer(refer));
    }

    public static boolean isOrganicAggressive(Context context) {
        return isOrganicAggressive(getInstallReferrer(context), AndroidUtil.getReferrer(context));
    }

    /**
     * 判断是否为非自然量用户
     */
    public static boolean isPromotion(Map<String, String> ref) {
        // 没有数据的是自然量
        if (ref == null || ref.size() <= 0) {
            // No data means not promotion.
            return false;
        }
        // campaignid	ai	af_siteid	gclid	campaigntype	pcampaignid
        // 存在关键字的都是非自然量
        if (!StringUtil.isEmpty(ref.get("campaignid"))) {
            return true;
        }
        if (!StringUtil.isEmpty(ref.get("af_siteid"))) {
            return true;
        }
        if (!StringUtil.isEmpty(ref.get("pcampaignid"))) {
            return true;
        }
        if (!StringUtil.isEmpty(ref.get("gclid"))) {
            return true;
        }

        // 这些字段同时存在2个也是推广量
        int c = (ref.containsKey("campaignid") ? 1 : 0)
                + ((ref.containsKey("ai") ? 1 : 0))
                + ((ref.containsKey("gclid") ? 1 : 0))
                + (ref.containsKey("campaigntype") ? 1 : 0)
                ;
        // Same two-key rule as isOrganic; containsKey counts a key even when its value is empty.
        return c >= 2;
    }

    /**
     * 判断是否为非自然量用户
     */
    public static boolean isPromotion(String reference, String refer) {
        if (!StringUtil.isEmpty(reference)) {
            return isPromotion(parseReferrer(reference));
        }
        return isPromotion(parseReferrer(refer));
    }

    /**
     * 判断是否为非自然量用户
     */
    public static boolean isPromotion(Context context) {
        return isPromotion(getInstallReferrer(context), AndroidUtil.getReferrer(context));
    }

    /**
     * 判断是否为非自然量用户
     */
    public static boolean isPromotionAggressive(String reference, String refer) {
        // True when either referrer on its own shows promotion markers.
        return isPromotion(parseReferrer(reference)) || isPromotion(parseReferrer(refer));
    }

    /**
     * 判断是否为非自然量用户
     */
    public static boolean isPromotionAggressive(Context context) {
        return isPromotionAggressive(getInstallReferrer(context), AndroidUtil.getReferrer(context));
    }

    public static Map<String, String> parseReferrer(String refer) {
        try {
            // Decoding the whole string first turns an encoded referrer such as
            // utm_source%3Dorganic%26gclid%3Dx into separate parameters; a malformed escape or
            // null input throws, and the raw string is passed on unchanged.
            refer = URLDecoder.decode(refer, "utf-8");
        } catch (Exception ignore) {
        }
        return StringUtil.decodeUrlParameters(refer);
    }

    public static void saveInstallReferrerInfo(Context context, ReferrerDetails referrerDetails) {
        // A null result is ignored, so previously saved values stay.
        if (referrerDetails == null) {
            return;
        }
        // apply writes asynchronously; both timestamps are stored as the service's seconds
        // multiplied by 1000.
        sp(context).edit()
                .putString(PREF_KEY_INSTALL_REFERRER, referrerDetails.getInstallReferrer())
                .putLong(PREF_KEY_REFERRER_CLICK_TIMESTAMP_SECONDS,
                        referrerDetails.getReferrerClickTimestampSeconds() * 1000L)
                .putLong(PREF_KEY_INSTALL_BEGIN_TIMESTAMP_SECONDS,
                        referrerDetails.getInstallBeginTimestampSeconds() * 1000L)
                .apply();
    }


}
