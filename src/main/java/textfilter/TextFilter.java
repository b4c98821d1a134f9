package textfilter;

/**
 * Input text checks of the send buttons and word limits.
 */
public class TextFilter {

    /** The text with all white space (spaces, tabs, line breaks) removed; "" for null. */
    public static String filter(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!Character.isWhitespace(cp) && !Character.isSpaceChar(cp)) sb.appendCodePoint(cp);
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    public static String filterText(String text) {
        return filter(text);
    }

    /** The number of characters as the user sees them (an emoji made of a surrogate pair counts once). */
    public static int countChars(String text) {
        if (text == null) return 0;
        return text.codePointCount(0, text.length());
    }
}
