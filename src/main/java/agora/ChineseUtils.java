/*
 * Reports whether a string holds at least one CJK ideograph in the range U+4E00 to U+9FA5,
 * compiling the pattern again on every call.
 */
package agora;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseUtils {
    public static String defaultLanguage = "zh";

    public static boolean containsChinese(String text) {
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
}
