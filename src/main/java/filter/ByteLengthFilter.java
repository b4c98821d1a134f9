/*
 * Limits EditText input by a unit count in which a char with code 255 or less counts as one and
 * any other char counts as two. filter first sums the units of the whole current text, then adds
 * chars from the start of the new text until the limit is passed. If the limit is passed, the new
 * text is cut just before the char that crossed it, and then either "..." is appended or a toast
 * is shown, depending on ellipsize.
 */
package filter;

import android.text.InputFilter;
import android.text.Spanned;

import app.util.AppUtils;

import yx.glo.pala.R;

/**
 * @Description
 * 字符长度输入过滤，编码大于 255 的字符长度为2
 */
public class ByteLengthFilter implements InputFilter {

    private int maxUnits;
    private int minLength;
    private boolean ellipsize;


    public ByteLengthFilter(int maxUnits, int min, boolean ellipsize) {
        this.minLength = min;
        this.maxUnits = maxUnits;
        this.ellipsize = ellipsize;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // count current string length
        int destUnits = 0;
        int dindex = 0;
        // Counting stops once the total exceeds maxUnits, so a long text is not scanned to its
        // end.
        while (destUnits <= maxUnits && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (c <= 255) {
                destUnits++;
            } else {
                destUnits += 2;
            }
        }

        // The current text is already over the limit, so the insertion is dropped.
        if (destUnits > maxUnits) {
            return "";
        }

        // count out more chars
        int srcUnits = 0;
        int sindex = 0;
        while (destUnits + srcUnits <= maxUnits && sindex < source.length()) {
            char c = source.charAt(sindex++);
            if (c <= 255) {
                srcUnits++;
            } else {
                srcUnits += 2;
            }
        }

        if (ellipsize) {
            // Example with maxUnits 4 and current text "ab" (2 units): typing "c" and then a
            // two-unit char counts 3, then 5; sindex is 2, so only "c" is kept ("c..." when
            // ellipsize is set).
            if (destUnits + srcUnits > maxUnits) {
                String string = source.subSequence(0, sindex - 1).toString();
                return string + "...";
            }
        } else {
            if (destUnits + srcUnits > maxUnits) {
                AppUtils.showToast(AppUtils.getString(R.string.login_nickname_num_size));
                return source.subSequence(0, sindex - 1);
            }
        }

        // keep all additions
        return null;
    }

}
