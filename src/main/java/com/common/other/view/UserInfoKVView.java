package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import yx.glo.pala.R;

/**
 * A read-only "key: value" row of the profile's data tab. The key is the layout's android:text;
 * the value is set by the page.
 */
public class UserInfoKVView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text};

    private final TextView keyView;
    private final TextView valueView;

    public UserInfoKVView(Context context) {
        this(context, null);
    }

    public UserInfoKVView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoKVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        CharSequence key = a.getText(0);
        a.recycle();

        keyView = new TextView(context);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        keyView.setTextColor(getResources().getColor(R.color.color_grey_999999));
        keyView.setText(key);
        addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTextColor(getResources().getColor(R.color.black_light_333333));
        LayoutParams valueParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        valueParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        addView(valueView, valueParams);
    }

    public void setValueStr(String value) {
        valueView.setText(value);
    }

    public String getValueStr() {
        return valueView.getText().toString();
    }
}
