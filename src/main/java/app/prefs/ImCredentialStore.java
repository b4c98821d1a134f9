/*
 * Static accessors for the IM account and token strings in the private "loveClub"
 * SharedPreferences file. Every write is committed synchronously.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import agora.GlobalHolder;

public class ImCredentialStore {

    /**
     * Clears the entire "loveClub" file, not only the two IM keys, and blocks until the change is
     * committed.
     */
    public static void clearSession() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.clear();
        editor.commit();
    }

    static SharedPreferences getPrefs() {
        return GlobalHolder.getContext().getSharedPreferences("loveClub", Context.MODE_PRIVATE);
    }

    private static String getPref(String key) {
        // A key that was never written reads as null.
        return getPrefs().getString(key, null);
    }

    public static String getImAccount() {
        return getPref("love_club_im_account");
    }

    public static String getImToken() {
        return getPref("love_club_im_token");
    }

    private static void putPref(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // commit writes synchronously and blocks the caller until the value is persisted.
        editor.putString(key, value);
        editor.commit();
    }

    public static void setImAccount(String value) {
        putPref("love_club_im_account", value);
    }

    public static void setImToken(String value) {
        putPref("love_club_im_token", value);
    }
}
