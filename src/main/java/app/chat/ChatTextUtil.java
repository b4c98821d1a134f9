package app.chat;

import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Puts a chat text (message body, quick reply, recent-contact preview) into a text view as
 * spannable text, so that the spans and the link movement method the chat rows set work on it.
 * The align and scale arguments are those of the chat's emoticon image spans (alignment and size
 * against the text size); the app ships no emoticon set, so the text is shown as it is.
 */
public class ChatTextUtil {

    /** Scale the chat rows pass for the emoticons of a message text. */
    private static final float DEFAULT_SCALE = 0.38F;

    public static void setChatText(Context context, TextView textView, String text, int align, float scale) {
        if (textView == null) {
            return;
        }
        textView.setText(new SpannableString(text == null ? "" : text), TextView.BufferType.SPANNABLE);
    }

    public static void displayText(Context context, TextView textView, String text, int align) {
        setChatText(context, textView, text, align, DEFAULT_SCALE);
    }

    public static void bindText(Context context, TextView textView, String text, int align, float scale) {
        setChatText(context, textView, text, align, scale);
    }

    public static void setEmojiText(Context context, TextView textView, String text, int align, float scale) {
        setChatText(context, textView, text, align, scale);
    }
}
