package app.util;

import android.widget.TextView;

/**
 * Reads the text a TextView shows.
 */
public class TextViewUtils {

    /** The view's text as a String, or null when there is no view. */
    public static String getTextString(TextView textView) {
        if (textView == null) {
            return null;
        }
        return textView.getText().toString();
    }
}
