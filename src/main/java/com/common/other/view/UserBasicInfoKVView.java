package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yx.glo.pala.R;

/**
 * An editable row of the profile editor: key on the left, the current value and an arrow on the
 * right. The key is the layout's android:text; android:hint is shown while no value is set.
 */
public class UserBasicInfoKVView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.hint};

    private final TextView keyView;
    private final TextView valueView;
    private String valueContent = "";

    public UserBasicInfoKVView(Context context) {
        this(context, null);
    }

    public UserBasicInfoKVView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserBasicInfoKVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        CharSequence key = a.getText(0);
        CharSequence hint = a.getText(1);
        a.recycle();

        keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        keyView.setTextColor(getResources().getColor(R.color.black_light_333333));
        keyView.setText(key);
        addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTextColor(getResources().getColor(R.color.color_grey_999999));
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setHint(hint);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.arrow2);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null value clears the row back to its hint. */
    public void setValueText(String value) {
        valueContent = value == null ? "" : value;
        valueView.setText(valueContent);
    }

    public String getValueContent() {
        return valueContent;
    }
}
