/*
 * Builds one coloured CharSequence from a list of RichMessage segments. Each segment's text is
 * appended in list order and covered by a ForegroundColorSpan; "giftid" segments add nothing.
 */
package yx.glo.pala.data.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

public class RichTextParse {
    public static SpannableStringBuilder parse(Context context, List<RichMessage> mlist) {
        SpannableStringBuilder spannableString;
        spannableString = new SpannableStringBuilder();
        for (RichMessage body : mlist) {
            // Start offset of this segment. Together with the text length it bounds the span:
            // after "Hi " (3 chars), a segment "Bob" spans 3 to 6.
            int index = spannableString.length();
            if ("text".equals(body.getType())) {
                String txt = body.getContent();
                spannableString.append(txt);
                String col = body.getColor();
                // A null or empty colour falls back to white. A non-empty value that
                // Color.parseColor cannot read throws IllegalArgumentException.
                if (TextUtils.isEmpty(col)) {
                    col = "#FFFFFF";
                }
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(col)), index, index + txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //字体颜色
            } else if ("giftid".equals(body.getType())) {
                continue;
            } else {
                // Any other type, null included, shows its content in white and ignores the
                // segment's own colour.
                String txt = body.getContent();
                spannableString.append(txt);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), index, index + txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //字体颜色
            }
        }
        return spannableString;
    }
}
