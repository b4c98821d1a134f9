/*
 * Wraps text as Base64 of a fixed marker, a pipe and the payload, and unwraps such text. It also
 * masks sensitive words through the SensitiveWordFilter singleton, depending on friendship or the
 * user's sex value.
 */
package app.textfilter;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.util.Logger2;

import yx.glo.pala.data.bean.UserLoginInfo;

public class MaskedTextCodec {

    /**
     * 标记前缀
     */
    private static String marker = "YXhpYW9kaWFv";

    /**
     * 解码
     */
    public static String decodeMarked(String content) {
        // Null, empty, non-Base64 or unmarked input is returned unchanged. The limit-2 split keeps
        // later pipes in the payload, so encodeMarked("a|b") decodes back to "a|b".
        if (content != null && !content.isEmpty()) {
            try {
                // encodeMarked's Base64.DEFAULT output contains line breaks, which the character
                // check below would reject.
                String cleaned = content.trim().replace("\n", "").replace("\r", "");
                if (cleaned.matches("^[A-Za-z0-9+/=]+$")) {
                    byte[] decodedBytes = Base64.decode(cleaned, Base64.DEFAULT);
                    String decodedStr = new String(decodedBytes, StandardCharsets.UTF_8);
                    if (decodedStr.startsWith(marker + "|")) {
                        String[] parts = decodedStr.split("\\|", 2);
                        if (parts.length == 2) {
                            return parts[1];
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                Logger2.getInstance().error("Base64 decode failed, invalid input: " + content);
            } catch (Exception e) {
                Logger2.getInstance().logException(e);
            }
        }
        return content;
    }

    /**
     * 加上标记后编码
     */
    public static String encodeMarked(String content) {
        String markedContent = marker + "|" + content;
        return Base64.encodeToString(markedContent.getBytes(), Base64.DEFAULT);
    }

    /**
     * 非好友消息中的敏感词打码
     */
    public static String maskIfNeeded(String body, String userId) {
        if (body == null) return "";
        // Masks only when longest matching finds a sensitive word and the sender is not a friend.
        // Each matched character becomes one asterisk, so with the word "ab" the text "xaby"
        // becomes "x**y".
        if (SensitiveWordFilter.getInstance().containsSensitive(body,
                SensitiveWordFilter.MAX_MATCH_TYPE) &&
                !UserLoginInfo.getInstance().isFriend(userId)
        ) {
            String masked = SensitiveWordFilter.getInstance().replaceSensitive(
                    body, SensitiveWordFilter.MAX_MATCH_TYPE, "*");
            return (masked != null) ? masked : body;
        }
        return body;
    }

    /**
     * 是否需要屏蔽
     */
    public static boolean shouldMask(String content) {
        // A sex value of 1 turns masking off; otherwise the result follows containsSensitive,
        // which returns false for null.
        if (UserLoginInfo.getInstance().getSex() == 1) {
            return false;
        } else {
            return SensitiveWordFilter.getInstance().containsSensitive(content, SensitiveWordFilter.MAX_MATCH_TYPE);
        }
    }

}
