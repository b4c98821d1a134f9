/*
 * Builds quick-reply keys by appending language, then country code, to a fixed prefix.
 */
package app.storage;

public class QuickReplySettingKey {
    public static String buildQuickReplyKey(String language, String countryCode) {
        return "setting_im_quick_reply" + language + countryCode;
    }

}
