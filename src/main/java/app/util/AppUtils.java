/*
 * Static helpers turn a user profile bean into display text and lists of choice keys, draw level,
 * age, VIP and noble badges onto views, format counts and decimal quotients, hash strings to
 * lowercase hex, and build request parameter maps from the login singletons. The class holds no
 * state of its own. Resource lookups without a Context argument go through GlobalHolder's context:
 * until it holds one, getString gives "", getAppColor gives 0 and getAppDrawable gives null. Those
 * empty strings flow on into the text builders and into showToast(int), which then shows nothing.
 * Many public methods are plain aliases that delegate to one implementation, so a behaviour change
 * belongs in the target method.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import agora.GlobalHolder;
import cache.ChoiceCache;
import app.prefs.ImCredentialStore;
import app.storage.SettingKeys;
import app.density.DensityUtils;
import toast.ToastManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.component.common.LoveClubApplication;
import yx.glo.pala.component.my.adapter.ChoiceAdapter;
import yx.glo.pala.component.vlive.LiveRoomManager;
import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.UserChoiceResponse;
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse;
import yx.glo.pala.data.bean.http.my.TagResponse;
import yx.glo.pala.data.bean.noble.NobelBean;

/**
 * 常用型工具类
 */
public class AppUtils {

    public static String getUserIntro(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        // An empty or null intro falls back to the default intro string.
        if (TextUtils.isEmpty(toUserBean.getIntro())) {
            return getString(R.string.default_user_intro);
        } else {
            // An intro that, once trimmed, equals the input hint text (ignoring case) is treated
            // as unset, so a stored placeholder never shows as a real intro.
            if (toUserBean.getIntro().trim().equalsIgnoreCase(getString(R.string.im_msg_input_hint))) {
                return getString(R.string.default_user_intro);
            } else {
                return toUserBean.getIntro();
            }
        }
    }

    /**
     * Collects the key of each spoken-language choice in list order, for preselecting items in a
     * picker. A null list gives an empty list, not null.
     */
    public static ArrayList<String> getSpeakLangKeys(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        ArrayList<String> stringList = new ArrayList<>();
        List<UserChoiceResponse.ChoiceItem> items = toUserBean.getSpeak_lang();
        if (null != items) {
            for (UserChoiceResponse.ChoiceItem choiceItem : items) {
                stringList.add(choiceItem.getKey());
            }
        }
        return stringList;
    }

    public static String getLocationText(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        // A missing location or a missing country means "to be perfected"; a city is never shown
        // without its country.
        if (toUserBean.getLive_location() == null || toUserBean.getLive_location().country == null) {
            return getString(R.string.to_be_perfected);
        }
        if (toUserBean.getLive_location().city != null) {
            // City is appended only when its value is non-empty, e.g. country "A" and city "B"
            // give "A,B", while an empty city value gives just "A".
            if (!TextUtils.isEmpty(toUserBean.getLive_location().city.getValue())) {
                return toUserBean.getLive_location().country.getValue() + "," + toUserBean.getLive_location().city.getValue();
            }
        }
        return toUserBean.getLive_location().country.getValue();
    }

    /**
     * Country key comes first and city key second; either is skipped when null, so the list holds
     * zero, one or two keys.
     */
    public static ArrayList<String> getLocationKeys(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        ArrayList<String> stringList = new ArrayList<>();
        ToUserRoomInfoResponse.LiveLocation liveLocation = toUserBean.getLive_location();
        if (null != liveLocation) {
            if (liveLocation.country != null) {
                stringList.add(liveLocation.country.getKey());
            }
            if (liveLocation.city != null) {
                stringList.add(liveLocation.city.getKey());
            }
        }
        return stringList;
    }

    public static String getMarriageText(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        if (toUserBean.getMarriage() == null) {
            return getString(R.string.to_be_perfected);
        }
        return toUserBean.getMarriage().getValue();
    }

    public static String getTradeName(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        if (toUserBean.getTrade() == null) {
            return getString(R.string.to_be_perfected);
        }
        return toUserBean.getTrade().getName();
    }

    public static ArrayList<String> getTradeKeys(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        ArrayList<String> stringList = new ArrayList<>();
        ToUserRoomInfoResponse.Trade trade = toUserBean.getTrade();
        if (null != trade) {
            // The numeric trade id becomes a string key, e.g. id 7 gives the list ["7"].
            stringList.add(trade.getTrade_id() + "");
        }
        return stringList;
    }

    public static ArrayList<String> getSkillKeys(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        ArrayList<String> stringList = new ArrayList<>();
        List<Skill> skillList = toUserBean.getSkills();
        if (null != skillList) {
            for (Skill skill : skillList) {
                stringList.add(skill.getKey());
            }
        }
        return stringList;
    }

    public static String getSpeakLangText(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        List list = toUserBean.getSpeak_lang();
        StringBuilder sb = new StringBuilder();
        // A null or empty language list yields the "to be perfected" text instead of an empty
        // string.
        if (null == list || list.size() == 0) {
            sb.append(getString(R.string.to_be_perfected));
        } else {
            for (int i = 0; i < toUserBean.getSpeak_lang().size(); i++) {
                sb.append(toUserBean.getSpeak_lang().get(i).getValue());
                // A comma goes between values but not after the last one, e.g. values X, Y, Z give
                // "X,Y,Z".
                if (i != toUserBean.getSpeak_lang().size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 获取VIP等级的图标
     */
    public static int getVipTitleIcon(int vipLevel) {
        // Only levels 1 to 3 have an icon; any other level returns 0, which setVipTitleIcon reads
        // as "hide the icon".
        switch (vipLevel) {
            case 1:
                return R.drawable.ic_vip_title_lv1_new;
            case 2:
                return R.drawable.ic_vip_title_lv2_new;
            case 3:
                return R.drawable.ic_vip_title_lv3_new;
            default:
                break;
        }
        return 0;
    }

    public static String md5(String input) {
        byte[] md5Bytes = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes, so the digest does not depend on the platform default
            // charset.
            md5Bytes = digest.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexValue = new StringBuilder(md5Bytes.length * 2);

        int val;
        for (byte md5Byte : md5Bytes) {
            // Masking with 255 turns the signed byte into 0 to 255, e.g. byte -1 becomes 255 and
            // prints as "ff".
            val = md5Byte & 255;
            // Values below 16 give a single hex digit, so a leading "0" keeps every byte at two
            // digits: 10 prints as "0a". The result is always 32 lowercase hex characters.
            if (val < 16) {
                hexValue.append("0");
            }

            hexValue.append(Integer.toHexString(val));
        }

        return hexValue.toString();
    }

    public static void bindAgeView(TextView tvAge, int gender, int age) {
        // Gender 2 selects the female colour and background; every other value, including 0 or
        // unknown, gets the male style. Both branches force the same 31x15 dp size.
        if (gender == 2) {
            tvAge.setTextColor(getColor2(tvAge.getContext(), R.color.age_female_color));
            tvAge.setWidth(DensityUtils.dpToPx(31));
            tvAge.setHeight(DensityUtils.dpToPx(15));
            tvAge.setBackgroundResource(R.drawable.icon_gender_female);
        } else {
            tvAge.setTextColor(getColor2(tvAge.getContext(), R.color.age_male_color));
            tvAge.setWidth(DensityUtils.dpToPx(31));
            tvAge.setHeight(DensityUtils.dpToPx(15));
            tvAge.setBackgroundResource(R.drawable.icon_gender_male);
        }

        tvAge.setText(String.valueOf(age));
    }

    public static int getContextColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static void toggleSoftInput(boolean visible, Context context, View editView) {
        if (visible) {
            // Focus is requested first so the input method has a focused view to attach to. If the
            // system returns no InputMethodManager, nothing happens.
            editView.requestFocus();
            InputMethodManager deviceId = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (deviceId != null) {
                deviceId.showSoftInput(editView, 0);
            }
        } else {
            InputMethodManager deviceId2 = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (deviceId2 != null) {
                // Hiding works through the view's window token, so the keyboard of whatever window
                // hosts the view is closed.
                deviceId2.hideSoftInputFromWindow(editView.getWindowToken(), 0);
            }
        }

    }

    public static void setKeyboardVisible(boolean visible, Context context, View editView) {
        toggleSoftInput(visible, context, editView);
    }

    public static void setSoftInputVisible(boolean visible, Context context, View editView) {
        toggleSoftInput(visible, context, editView);
    }

    public static void toggleKeyboard(boolean visible, Context context, View editView) {
        toggleSoftInput(visible, context, editView);
    }

    public static void bindLevelBadge(TextView tvLevel, int gender, int level) {
        // getUserLevelIcon returns a drawable id; a non-positive id falls back to the generic
        // level icon.
        int levelIcon = getUserLevelIcon(gender, level);
        if (levelIcon <= 0) {
            levelIcon = R.drawable.icon_level;
        }

        // Any failure while setting the chosen background is caught, and the generic level icon is
        // used instead.
        try {
            tvLevel.setBackgroundResource(levelIcon);
        } catch (Throwable e) {
            tvLevel.setBackgroundResource(R.drawable.icon_level);
        }

        tvLevel.setTextColor(getColor2(tvLevel.getContext(), R.color.level_color));
        tvLevel.setText(String.valueOf(level));

    }

    public static void bindLevelBadgeByGender(TextView tvLevel, int aniApplyIconId, int level, int girlLevel) {
        // Gender 2 shows girlLevel; every other gender shows level. The gender value is also
        // passed on to pick the icon set.
        if (aniApplyIconId == 2) {
            bindLevelBadge(tvLevel, aniApplyIconId, girlLevel);
        } else {
            bindLevelBadge(tvLevel, aniApplyIconId, level);
        }

    }

    public static void bindNobleNameplate(TextView view, int nobleLevel) {
        // A null view or a level of 0 or below leaves the view untouched.
        if (view != null && nobleLevel > 0) {
            String levelName = "";
            int tvTextColor = 0;
            int tvBgResId = 0;
            switch (nobleLevel) {
                case 1:
                    levelName = getString(R.string.noble_level_1);
                    tvTextColor = R.color.noble_nameplate_tv_lv1;
                    tvBgResId = R.drawable.bg_noble_nameplate_lv1;
                    break;
                case 2:
                    levelName = getString(R.string.noble_level_2);
                    tvTextColor = R.color.noble_nameplate_tv_lv2;
                    tvBgResId = R.drawable.bg_noble_nameplate_lv2;
                    break;
                case 3:
                    levelName = getString(R.string.noble_level_3);
                    tvTextColor = R.color.noble_nameplate_tv_lv3;
                    tvBgResId = R.drawable.bg_noble_nameplate_lv3;
                    break;
                case 4:
                    levelName = getString(R.string.noble_level_4);
                    tvTextColor = R.color.noble_nameplate_tv_lv4;
                    tvBgResId = R.drawable.bg_noble_nameplate_lv4;
                    break;
                // Levels 5 and above, and any other value the cases miss, share the level-5 name,
                // colour and background.
                default:
                    tvTextColor = R.color.noble_nameplate_tv_lv5;
                    tvBgResId = R.drawable.bg_noble_nameplate_lv5;
                    levelName = getString(R.string.noble_level_5);
            }

            view.setText(levelName);
            view.setBackgroundResource(tvBgResId);
            // The colour resource is resolved through the view's own Resources, not ContextCompat
            // as elsewhere in this class.
            view.setTextColor(view.getContext().getResources().getColor(tvTextColor));
        }

    }

    /**
     * Same layout as bindAgeView but with neutral text colour and different gender backgrounds;
     * gender 2 is female, anything else male.
     */
    public static void bindSexAgeView(TextView tvAge, int gender, int age) {
        if (gender == 2) {
            tvAge.setTextColor(getColor2(tvAge.getContext(), R.color.grey_100));
            tvAge.setWidth(DensityUtils.dpToPx(31));
            tvAge.setHeight(DensityUtils.dpToPx(15));
            tvAge.setBackgroundResource(R.drawable.user_sex_girl);
        } else {
            tvAge.setTextColor(getColor2(tvAge.getContext(), R.color.grey_100));
            tvAge.setWidth(DensityUtils.dpToPx(31));
            tvAge.setHeight(DensityUtils.dpToPx(15));
            tvAge.setBackgroundResource(R.drawable.user_sex_boy);
        }

        tvAge.setText(String.valueOf(age));
    }

    public static void setSweetLevelIcon(ImageView levelIcon, int level) {
        // Negative levels leave the image unchanged. Levels 0 to 3 use icon 1, 4 to 9 use icon 2,
        // and 10 or more use icon 3; for example, 7 gives icon 2.
        if (level < 0) {
            return;
        }
        switch (level) {
            case 0:
            case 1:
            case 2:
            case 3:
                levelIcon.setImageResource(R.drawable.im_sweet_level_1_icon);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                levelIcon.setImageResource(R.drawable.im_sweet_level_2_icon);
                break;
            default:
                levelIcon.setImageResource(R.drawable.im_sweet_level_3_icon);
                break;
        }

    }

    public static void setVipTitleIcon(ImageView vipIcon, int vipLevel) {
        // A null view or a level of 0 or below leaves visibility as it was. Only a positive level
        // with no matching icon, such as 4, hides the view.
        if (vipIcon != null && vipLevel > 0) {
            int resId = getVipTitleIcon(vipLevel);
            if (resId > 0) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(resId);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing when the vibrator service is unavailable; the duration is passed straight to
     * Vibrator.vibrate.
     */
    public static void vibrate(Context context, long ms) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null != vib)
            vib.vibrate(ms);
    }

    public static String sha1(String password) {
        MessageDigest sha = null;
        try {
            sha = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, SHA-1 should be supported?", e);
        }
        // Unlike md5, the bytes come from the platform default charset, so non-ASCII input can
        // hash differently on other platforms.
        sha.update(password.getBytes());
        // toHex renders the 20-byte digest as 40 lowercase hex characters.
        return toHex(sha.digest());
    }

    public static void showToast(int resId) {
        try {
            // Resource text comes through getString, which gives "" without a global context, so
            // the toast is then silently skipped. Any exception from lookup or display is only
            // printed.
            String msg = getString(resId);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Both showToast overloads pass the same fixed duration of 1500 to ToastManager.
            ToastManager.getInstance().showToast(msg, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToast(String msg) {
        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            ToastManager.getInstance().showToast(msg, 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String toHex(byte[] data) {
        String result = "";

        // Same two-digit padding as md5: each byte is masked to 0 to 255 and one-digit results get
        // a leading zero.
        for (int i = 0; i < data.length; ++i) {
            String str = Integer.toHexString(data[i] & 255);
            if (str.length() == 1) {
                result += "0" + str;
            } else {
                result += str;
            }
        }

        return result;
    }

    public static Bitmap decodeScaledBitmap(Resources res, int resId, int width, int height) {
        // Holds the screen density in dpi, not a width. The threshold below compares it with 320
        // dpi.
        int screenWidth = res.getDisplayMetrics().densityDpi;
        TypedValue value = new TypedValue();
        try {
            // Opening the raw resource with a TypedValue fills in the density the resource file
            // was stored at. The stream is closed at once because only that metadata is needed; on
            // IOException the TypedValue keeps its default density.
            res.openRawResource(resId, value).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.outWidth = width;
        decodeOptions.outHeight = height;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        // On screens above 320 dpi the target density is set to the resource's own density, so the
        // bitmap is decoded without upscaling to the screen and in RGB_565. Lower-density screens
        // use the default decode, with normal density scaling and default options.
        if (screenWidth > 320) {
            decodeOptions.inTargetDensity = value.density;
            return BitmapFactory.decodeResource(res, resId, decodeOptions);
        } else {
            return BitmapFactory.decodeResource(res, resId);
        }
    }

    public static double divide(double v1, double v2, int scale) {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            // Going through Double.toString keeps the short decimal form of each double, e.g. 0.1
            // becomes exactly 0.1 rather than its long binary expansion.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, e.g. divide(1, 8, 2) is 0.125 rounded
            // to 0.13. A zero divisor throws ArithmeticException.
            return b1.divide(b2, scale, 4).doubleValue();
        }
    }

    /**
     * The result drops ".0" for whole numbers. For example, (10, 4, 1) gives "2.5" and (10, 5, 2)
     * gives "2". Rounding here is half-even, unlike divide.
     */
    public static String divideToString(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            // The quotient is computed in double first and only then rounded, so a zero divisor
            // yields Infinity or NaN, and BigDecimal then rejects that string with
            // NumberFormatException.
            String num1 = Double.toString(v1 / v2);
            Double d1 = (new BigDecimal(num1)).setScale(scale, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            return d1 - d1.intValue() == 0.0D ? String.valueOf(d1.intValue()) : d1.toString();
        }
    }

    public static String formatCount(long likeCount, boolean containsRen) {
        // Counts up to and including 1000 are shown in full, so 1000 gives "1000". Above that,
        // values are truncated, not rounded: 1999 gives "1k" and 2,500,000 gives "2m". containsRen
        // only adds the " 人" suffix.
        if (likeCount > 1000L) {
            if (likeCount < 1000000L) {
                long k = likeCount / 1000L;
                if (containsRen) {
                    return k + "k 人";
                } else {
                    return k + "k";
                }
            } else {
                long m = likeCount / 1000000L;
                if (containsRen) {
                    return m + "m 人";
                } else {
                    return m + "m";
                }
            }
        } else {
            if (containsRen) {
                return likeCount + " 人";
            }

            return likeCount + "";
        }
    }

    public static String formatCountShort(long likeCount) {
        // Below 1000 the plain number is returned. Exact thousands drop the fraction, e.g. 3000
        // gives "3k".
        if (likeCount < 1000L) {
            return "" + likeCount;
        } else {
            if (likeCount % 1000L == 0) {
                return String.valueOf(likeCount / 1000L) + "k";
            } else {
                // Other values divide by 1000 at scale 10 and rely on the double's shortest form,
                // e.g. 1500 gives "1.5k" and 1234 gives "1.234k".
                return String.valueOf(divide(likeCount, 1000, 10)) + "k";
            }
        }
    }

    /**
     * Returns 0 rather than throwing when no global context is set.
     */
    public static int getAppColor(int id) {
        Context context = GlobalHolder.getContext();
        if (context == null) {
            return 0;
        }
        return ContextCompat.getColor(context,id);
    }

    public static int getColor2(Context context, int id) {
        return ContextCompat.getColor(context,id);
    }

    /**
     * Returns null rather than throwing when no global context is set.
     */
    public static Drawable getAppDrawable(int id) {
        Context context = GlobalHolder.getContext();
        if (context == null) {
            return null;
        }
        return ContextCompat.getDrawable(context,id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static String getDeviceId(Context context) {
        // The Context argument is not used; the id comes from the application singleton.
        return LoveClubApplication.getApplication().getShuMeiDeviceId();
    }

    public static int getUserLevelIcon(int gender, int level) {
        // Gender 2 groups levels by 20 into four icons, e.g. 45 / 20 = 2 gives girl_2 and anything
        // from 60 up gives girl_3. Other genders group by 10 into twelve icons, e.g. 45 gives
        // boy_4 and 110 or more gives boy_11. Negative levels give the _0 icon.
        if (gender == 2) {
            int groupLevel = level / 20;
            return groupLevel <= 0 ? R.drawable.user_level_girl_0 : (groupLevel <= 1 ? R.drawable.user_level_girl_1 : (groupLevel <= 2 ? R.drawable.user_level_girl_2 : R.drawable.user_level_girl_3));
        } else {
            int groupLevel = level / 10;
            return groupLevel <= 0 ? R.drawable.user_level_boy_0 : (groupLevel <= 1 ? R.drawable.user_level_boy_1 : (groupLevel <= 2 ? R.drawable.user_level_boy_2 : (groupLevel <= 3 ? R.drawable.user_level_boy_3 : (groupLevel <= 4 ? R.drawable.user_level_boy_4 : (groupLevel <= 5 ? R.drawable.user_level_boy_5 : (groupLevel <= 6 ? R.drawable.user_level_boy_6 : (groupLevel <= 7 ? R.drawable.user_level_boy_7 : (groupLevel <= 8 ? R.drawable.user_level_boy_8 : (groupLevel <= 9 ? R.drawable.user_level_boy_9 : (groupLevel <= 10 ? R.drawable.user_level_boy_10 : R.drawable.user_level_boy_11))))))))));
        }
    }

    public static String getMacAddress3(Context context) {
        // Any exception, such as a missing WifiManager or connection info, returns "" instead of
        // propagating.
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            return connectionInfo.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getNobleAuthIcon(int level) {
        // Only levels 2 to 5 have an auth icon; level 1 and every other value return 0.
        switch (level) {
            case 2:
                return R.drawable.bg_noble_auth_lv2;
            case 3:
                return R.drawable.bg_noble_auth_lv3;
            case 4:
                return R.drawable.bg_noble_auth_lv4;
            case 5:
                return R.drawable.bg_noble_auth_lv5;
        }

        return 0;
    }

    public static NobelBean getNobleBean(int nobleLevel) {
        // Levels of 0 or below have no bean. Otherwise the level-to-resource mapping matches
        // bindNobleNameplate, but the colour is resolved to a colour value through the global
        // context here.
        if (nobleLevel <= 0) {
            return null;
        } else {
            String levelName = "";
            int tvTextColor = 0;
            int tvBgResId = 0;
            switch (nobleLevel) {
                case 1:
                    levelName = getString(R.string.noble_level_1);
                    tvTextColor = getAppColor(R.color.noble_nameplate_tv_lv1);
                    tvBgResId = R.drawable.bg_noble_nameplate_lv1;
                    break;
                case 2:
                    levelName = getString(R.string.noble_level_2);
                    tvTextColor = getAppColor(R.color.noble_nameplate_tv_lv2);
                    tvBgResId = R.drawable.bg_noble_nameplate_lv2;
                    break;
                case 3:
                    levelName = getString(R.string.noble_level_3);
                    tvTextColor = getAppColor(R.color.noble_nameplate_tv_lv3);
                    tvBgResId = R.drawable.bg_noble_nameplate_lv3;
                    break;
                case 4:
                    levelName = getString(R.string.noble_level_4);
                    tvTextColor = getAppColor(R.color.noble_nameplate_tv_lv4);
                    tvBgResId = R.drawable.bg_noble_nameplate_lv4;
                    break;
                // Levels 5 and above share the level-5 resources, as in bindNobleNameplate.
                default:
                    tvTextColor = getAppColor(R.color.noble_nameplate_tv_lv5);
                    tvBgResId = R.drawable.bg_noble_nameplate_lv5;
                    levelName = getString(R.string.noble_level_5);
            }

            return new NobelBean(tvBgResId, levelName, tvTextColor);
        }
    }

    public static String summarizeChoices(List<UserChoiceResponse.ChoiceItem> choiceItems) {
        StringBuilder availableCount = new StringBuilder();
        // Null or empty input skips the loop and yields "to be perfected".
        if (choiceItems != null && choiceItems.size() != 0) {
            int recordCount = 0;

            for (int i = 0; i < choiceItems.size(); ++i) {
                ChoiceAdapter.ChoiceItem item = choiceItems.get(i);
                // Shows at most two changeable items and then "...". With changeable items A, B,
                // C: A gives "A,", B gives "A,B", and the third item adds "..." for "A,B...".
                // Unchangeable items before the second shown one are skipped without counting.
                if (recordCount < 2 && item.isCanChange()) {
                    availableCount.append(item.getValue());
                    if (recordCount == 0) {
                        availableCount.append(",");
                    }
                } else if (recordCount == 2) {
                    availableCount.append("...");
                } else {
                    // skipped items are not counted
                    continue;
                }

                ++recordCount;
            }
        } else {
            availableCount.append(getString(R.string.to_be_perfected));
        }


        char endWithC;
        String onc;
        // With only one item shown, the text ends in the comma added after it. Code 44 is ',' and
        // that trailing comma is cut, so "A," becomes "A".
        if (availableCount.length() > 1) {
            endWithC = availableCount.charAt(availableCount.length() - 1);
            if (endWithC == 44) {
                onc = availableCount.substring(0, availableCount.length() - 1);
                availableCount.replace(0, availableCount.length(), onc);
            }
        }
        // When nothing was appended, e.g. no item is changeable, the fallback text is used instead
        // of an empty string.
        if (TextUtils.isEmpty(availableCount.toString())) {
            availableCount.append(getString(R.string.to_be_perfected));
        }
        return availableCount.toString();
    }

    public static String getRoomSpeakLangSummary(ToUserRoomInfoResponse.ToUserRoom toUserBean) {
        return summarizeChoices(toUserBean.getSpeak_lang());
    }

    public static HashMap<String, String> getCommonParams() {
        // A new map is built on each call, so callers can add their own entries without affecting
        // others.
        HashMap commonParam = new HashMap();
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        int uid = userLoginInfo.getUid();
        String mToken = userLoginInfo.getToken();
        String mImToken = ImCredentialStore.getImToken();
        String adid = DeviceUtils.getGoogleAdId(GlobalHolder.getContext());
        // The advertising id is added whenever it is non-empty, even for a user who is not logged
        // in.
        if (!TextUtils.isEmpty(adid)) {
            commonParam.put("adid", adid);
        }

        // Uid and token are sent only together, and only for a logged-in user (non-zero uid and
        // non-empty token). The IM token is added only in that case as well. Both branches return
        // the same map.
        if (uid != 0 && !TextUtils.isEmpty(mToken)) {
            commonParam.put(SettingKeys.uidKey, uid + "");
            commonParam.put(SettingKeys.tokenKey, mToken);
            if (!TextUtils.isEmpty(mImToken)) {
                commonParam.put(SettingKeys.imTokenKey, mImToken);
            }

            return commonParam;
        } else {
            return commonParam;
        }
    }

    public static Drawable createGradientBackground(String startColor, String endColor) {
        // A 50 dp corner radius on a rectangle (shape 0) gives pill-shaped ends at usual button
        // heights.
        int corner = DensityUtils.dpToPx(50.0F);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius((float) corner);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Type 0 is a linear gradient, running left to right from the start colour to the end
        // colour.
        gradientDrawable.setGradientType(0);
        // Empty or null colour strings fall back to fixed defaults. A malformed non-empty string
        // makes Color.parseColor throw IllegalArgumentException.
        int startColor1 = Color.parseColor(TextUtils.isEmpty(startColor) ? "#FFB843" : startColor);
        int endColor1 = Color.parseColor(TextUtils.isEmpty(endColor) ? "#F757AB" : endColor);
        gradientDrawable.setColors(new int[]{startColor1, endColor1});
        return gradientDrawable;
    }

    public static HashMap<String, String> getChatRoomParams() {
        HashMap commonParam = new HashMap();
        UserLoginInfo userLoginInfo = UserLoginInfo.getInstance();
        int uid = userLoginInfo.getUid();
        String mToken = userLoginInfo.getToken();
        String mImToken = ImCredentialStore.getImToken();
        // Chat room and room ids are always put, with whatever values LiveRoomManager holds. The
        // credential rules match getCommonParams, but no advertising id is added here.
        commonParam.put("chatRoomid", LiveRoomManager.getInstance().getChatRoomId());
        commonParam.put("roomid", LiveRoomManager.getInstance().getRoomId());
        if (uid != 0 && !TextUtils.isEmpty(mToken)) {
            commonParam.put(SettingKeys.uidKey, uid + "");
            commonParam.put(SettingKeys.tokenKey, mToken);
            if (!TextUtils.isEmpty(mImToken)) {
                commonParam.put(SettingKeys.imTokenKey, mImToken);
            }

            return commonParam;
        } else {
            return commonParam;
        }
    }

    public static String getString(int id) {
        Context context = GlobalHolder.getContext();
        // Gives "" instead of throwing when no global context is set. Text builders and
        // showToast(int) rely on this, so they stay quiet rather than failing.
        if (context == null) {
            return "";
        }
        return context.getString(id);
    }

    public static String getText(int id) {
        return getString(id);
    }

    /**
     * The args fill the resource's format placeholders; it gives "" without a global context.
     */
    public static String getFormattedString(int id, Object... args) {
        Context context = GlobalHolder.getContext();
        if (context == null) {
            return "";
        }
        return context.getString(id, args);
    }

    public static void syncUserTags(ToUserRoomInfoResponse.ToUserRoom user) {
        // A null tag list or a null group is skipped. A group whose child list is null leaves its
        // cached ids untouched.
        List<TagResponse.Tags> tags = user.getTag();
        if (null != tags) {
            for (TagResponse.Tags tag : tags) {
                if (tag != null) {
                    List<TagResponse.ChildTag> items = tag.getTags();
                    if (null != items) {
                        List<String> keys = new ArrayList<>();
                        for (TagResponse.ChildTag childTag : items) {
                            // Child tag ids are stored as strings, e.g. id 12 becomes "12".
                            keys.add(childTag.getId() + "");
                        }
                        // Only group ids 1, 2 and 3 are written to ChoiceCache, each replacing
                        // that group's stored keys. Other group ids are ignored.
                        if (tag.getId() == 1) {
                            ChoiceCache.getInstance().setGroupOneTagIds(keys);
                        } else if (tag.getId() == 2) {
                            ChoiceCache.getInstance().setGroupTwoTagIds(keys);
                        } else if (tag.getId() == 3) {
                            ChoiceCache.getInstance().setGroupThreeTagIds(keys);
                        }
                    }
                }
            }
        }
    }

    public static void toast(String msg) {
        showToast(msg);
    }

    public static void toast(int resId) {
        showToast(resId);
    }

    public static void toastRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastText(String msg) {
        showToast(msg);
    }

    public static void showToastMessage(String msg) {
        showToast(msg);
    }

    public static String getResString(int id) {
        return getString(id);
    }

    public static String getStringFromRes(int id) {
        return getString(id);
    }

    public static int getColor(Context context, int id) {
        return getColor2(context, id);
    }

    public static void setSexAge(TextView tvAge, int gender, int age) {
        bindSexAgeView(tvAge, gender, age);
    }

    public static void setSexLevel(TextView tvLevel, int gender, int level) {
        bindLevelBadge(tvLevel, gender, level);
    }

    /**
     * The display names of the spoken languages, joined by "," like getSpeakLangText.
     */
    public static String getLanguageName(List<UserChoiceResponse.ChoiceItem> items) {
        StringBuilder sb = new StringBuilder();
        if (null == items || items.size() == 0) {
            sb.append(getString(R.string.to_be_perfected));
        } else {
            for (int i = 0; i < items.size(); i++) {
                sb.append(items.get(i).getValue());
                if (i != items.size() - 1) {
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * The request parameters every API call starts from: those of getCommonParams.
     */
    public static HashMap<String, String> newParams() {
        return getCommonParams();
    }

    public static HashMap<String, String> getBaseParams() {
        return getCommonParams();
    }

    public static HashMap<String, String> createParams() {
        return getCommonParams();
    }

    public static HashMap<String, String> getPublicParams() {
        return getCommonParams();
    }

    public static HashMap<String, String> commonParams() {
        return getCommonParams();
    }

    public static HashMap<String, String> getParams() {
        return getCommonParams();
    }

    public static int getColor(int id) {
        // Unlike getAppColor, passes the global context straight to ContextCompat without a null
        // check.
        return getColor2(GlobalHolder.getContext(), id);
    }
}
