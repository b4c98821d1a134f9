/*
 * Lazily built singleton that picks the app's display language as an integer type, turns it into a
 * language tag and Locale, and can wrap a Context so its resources use that Locale. The
 * constructor reads the saved type from the "version_sp" preferences, derives a type from the
 * device locale when the saved one is 0, and applies it through setLanguage without saving it.
 * detectLanguage repeats that derivation later, but only while the saved type is 0. getInstance
 * builds from GlobalHolder's Context, so that must be set or init called first.
 */
package agora;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.log.Logger2;

import com.mt.sdk.core.utils.common.LanguageUtils;

import java.util.Locale;

import yx.glo.pala.R;

public class LanguageManager {

    /**
     * Volatile so the double-checked locking in init publishes a fully built instance to other
     * threads.
     */
    private static volatile LanguageManager instance;

    private String languageTag;
    private Locale locale;// 配置语言的程序设置
    private String systemCountry;
    private String systemLanguage;
    private Locale systemLocale;

    /**
     * Only setLanguageOverride writes this field; setLanguage takes its own parameter of the same
     * name and leaves this one untouched.
     */
    private int languageType = 0;
    private Context appContext;

    private LanguageManager(Context context) {
        // With a null context nothing is set: languageTag and locale stay null, so isChinese and
        // the other tag checks return false.
        if (context != null) {
            Context ctx = context.getApplicationContext();
            appContext = ctx != null ? ctx : context;

            PrefsHelper prefsHelper = PrefsHelper.create(context, "version_sp");
            int type;
            try {
                // Unboxes the stored Integer. If the value was saved under another type, getInt
                // throws; that is caught and treated as 0, meaning follow the device.
                type = (int) prefsHelper.get("lang_type", 0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                type = 0;
            }

            //判断初始语言
            if (type == 0) {
                Locale currentLocale = appContext.getResources().getConfiguration().getLocales().get(0);
                this.locale = currentLocale;
                String lang = currentLocale.getLanguage();
                if (null != lang) {
                    // Malay is matched with endsWith and the others with startsWith on the
                    // lower-cased code. Any other code, or a null one, becomes 1.
                    // Configuration.getLocales above needs API 24.
                    if (lang.toLowerCase().endsWith("ms")) {
                        type = 4;
                    } else if (lang.toLowerCase().startsWith("zh")) {
                        type = 2;
                    } else if (lang.toLowerCase().startsWith("ar")){
                        type = 8;
                    } else if (lang.toLowerCase().startsWith("vi")){
                        type = 3;
                    } else if (lang.toLowerCase().startsWith("hi")){
                        type = 7;
                    } else if (lang.toLowerCase().startsWith("es")){
                        type = 6;
                    } else if (lang.toLowerCase().startsWith("pt")){
                        type = 5;
                    } else {
                        //默认英语
                        type = 1;
                    }
                } else {
                    //默认英语
                    type = 1;
                }
            }
            // Passing false keeps a derived type out of storage, so the saved value stays 0 and
            // the next launch derives it again from the device.
            setLanguage(type, false);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocalizedContext(Context context) {
        // Sets getLocale() on the passed context's Resources in place through updateConfiguration,
        // and also returns a new Context created from that configuration.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocale());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            init(GlobalHolder.getContext());
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(context);
                }
            }
        }
    }

    public Context wrapContext(Context context) {
        return createLocalizedContext(context);
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getCountry() {
        return systemCountry;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public int getLanguageType() {
        return languageType;
    }

    /** True when the app's language lays text out right to left. */
    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isChinese() {
        // Substring checks on the tag: "zh-TW" from type 2 and a plain "zh" taken from the system
        // both count as Chinese.
        return languageTag != null && languageTag.contains("zh");
    }

    public boolean isEnglish(){
        return languageTag != null && languageTag.contains("en");
    }

    public boolean isMalay(){
        return languageTag != null && languageTag.contains("ms");
    }

    public boolean isVietnamese(){
        return languageTag != null && languageTag.contains("vi");
    }

    /**
     * 设置语言 并设置语言类型
     *
     * @param languageType
     */
    public void setLanguage(int languageType, boolean store) {
        // The system locale is read again on every call, so type 0 reflects the device setting at
        // that moment, not at startup.
        systemLocale = LanguageUtils.Companion.getSystemLocale();
        systemLanguage = systemLocale.getLanguage();
        systemCountry = systemLocale.getCountry();

        Logger2.log("测试语言", "setLanguage-sysLang:" + systemLanguage);
        Logger2.log("测试语言", "setLanguage-sysLocal:" + systemLocale);

        // Example: setLanguage(6, true) sets languageTag "es" and locale new Locale("es"), then
        // saves 6. A type with no branch of its own, such as 1, ends in the English default.
        if (languageType == 0) {
            languageTag = systemLanguage;
            locale = systemLocale;
        } else if (languageType == 2) {
            languageTag = "zh-TW";
            locale = Locale.TRADITIONAL_CHINESE;
        } else if (languageType == 4) {
            languageTag = "ms";
            locale = new Locale(languageTag);
        } else if (languageType == 3) {
            languageTag = "vi";
            locale = new Locale(languageTag);
        } else if (languageType == 7) {
            languageTag = "hi";
            locale = new Locale(languageTag);
        } else if (languageType == 6) {
            languageTag = "es";
            locale = new Locale(languageTag);
        } else if (languageType == 5) {
            languageTag = "pt";
            locale = new Locale(languageTag);
        } else {
            languageTag = "en";
            locale = Locale.ENGLISH;
        }

        Logger2.log("测试语言", "setLanguage-lang:" + languageTag);
        Logger2.log("测试语言", "setLanguage-locale:" + locale);
        // Saving 0 here makes later launches and detectLanguage follow the device language again.
        if (store) {
            PrefsHelper prefsHelper = PrefsHelper.create(appContext, "version_sp");
            prefsHelper.put("lang_type", languageType);
        }
    }

    /**
     * 根据系统检测语言
     */
    public void detectLanguage() {
        PrefsHelper prefsHelper = PrefsHelper.create(appContext, "version_sp");
        int type;
        try {
            // Same read and fallback as the constructor: an unreadable value is treated as 0.
            type = (int) prefsHelper.get("lang_type", 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            type = 0;
        }

        if (type != 0) {//如果用户有设置语言，不默认变更当前配置
            return;
        }

        int languageType;
        // Overwrites locale before setLanguage runs; setLanguage then replaces it with the Locale
        // for the derived type.
        Locale currentLocale = appContext.getResources().getConfiguration().getLocales().get(0);
        this.locale = currentLocale;
        String lang = currentLocale.getLanguage();
        if (null != lang) {
            // Same mapping as the constructor except for Chinese. There the type is read from the
            // language_type string resource and parsed with Integer.valueOf instead of being fixed
            // at 2.
            if (lang.toLowerCase().endsWith("ms")) {
                //马来语
                languageType = 4;
            } else if (lang.toLowerCase().startsWith("zh")) {
                //中文
                languageType = Integer.valueOf(getAppContext().getString(R.string.language_type));
            } else if (lang.toLowerCase().startsWith("ar")){
                //阿拉伯语
                languageType = 8;
            } else if (lang.toLowerCase().startsWith("vi")){
                //越南语
                languageType = 3;
            } else if (lang.toLowerCase().startsWith("hi")){
                //印度语
                languageType = 7;
            } else if (lang.toLowerCase().startsWith("es")){
                //西班牙语
                languageType = 6;
            } else if (lang.toLowerCase().startsWith("pt")){
                //葡萄牙语
                languageType = 5;
            } else {
                //默认英语
                languageType = 1;
            }
        } else {
            //默认英语
            languageType = 1;
        }

        // Applied without storing, so the saved type stays 0.
        setLanguage(languageType, false);
    }

    /**
     * 设置手动修改语言
     * @param manual
     */
    public void setLanguageOverride(boolean manual) {
        //手动切换语言属性改变
        if (manual) {
            // Sets only the field read by getLanguageType: 1 after a manual switch, 0 otherwise.
            // The active tag and locale are not changed.
            languageType = 1;
        } else {
            languageType = 0;
        }
    }
}
