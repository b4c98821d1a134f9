/*
 * Caps the text length in UTF-16 chars and trims typed or pasted text to what still fits, never
 * ending the kept part on a high surrogate, so an emoji made of two chars is not split.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppUtils;

import yx.glo.pala.R;

/**
 * @Description 字符长度输入过滤，一个表情长度为2
 */
public class MaxLengthFilter implements InputFilter {

    private final int maxLength;

    public MaxLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is maxLength minus the length of text that survives the replacement; for
        // example, max 10 with a 9-char text where 1 char is replaced gives keep 2.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            AppUtils.showToast(AppUtils.getString(R.string.login_nickname_num_size));
            return "";
        } else if (keep >= end - start) {
            return null;
        } else {
            // If the kept part would end on the first half of a surrogate pair, one fewer char is
            // kept.
            if (Character.isHighSurrogate(source.charAt(start + keep - 1))) {
                --keep;
                if (keep == 0) {
                    AppUtils.showToast(AppUtils.getString(R.string.login_nickname_num_size));
                    return "";
                }
            }
            return source.subSequence(start, start + keep);
        }
    }

}
