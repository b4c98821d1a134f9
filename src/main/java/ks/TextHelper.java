package ks;

/**
 * Text checks of the input boxes: trim drops the blanks at both ends, full-width spaces among
 * them, so a text of blanks only counts as empty.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String trim(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00a0';
    }
}
