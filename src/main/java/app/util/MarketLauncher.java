package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import agora.ChineseUtils;
import agora.GlobalHolder;

/**
 * The app store: whether it is on the phone, opening the app's page there, and whether a text
 * is worth a translate button (it has words, and they are not in the phone's own script).
 */
public class MarketLauncher {

    private static final String MARKET_PACKAGE = "com.android.vending";

    /** True when the store app is installed. */
    public static boolean isAvailable() {
        Context context = GlobalHolder.getContext();
        if (context == null) return false;
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens this app's page in the store app, or in the browser when the store app is missing.
     */
    public static void openMarket(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isAvailable()) {
            intent.setPackage(MARKET_PACKAGE);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // Nothing on the phone opens a web page.
            }
        }
    }

    /**
     * A text needs the translate row when it has a letter, unless the phone is set to Chinese and
     * the text is written in Chinese. Digits, emoji and signs alone need none.
     */
    public static boolean needTranslate(String content) {
        if (TextUtils.isEmpty(content)) return false;
        boolean hasLetter = false;
        for (int i = 0; i < content.length(); i++) {
            if (Character.isLetter(content.charAt(i))) {
                hasLetter = true;
                break;
            }
        }
        if (!hasLetter) return false;
        boolean phoneChinese = Locale.getDefault().getLanguage().equals(ChineseUtils.defaultLanguage);
        return !(phoneChinese && ChineseUtils.containsChinese(content));
    }
}
