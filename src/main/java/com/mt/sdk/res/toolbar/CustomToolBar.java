/*
 * A LinearLayout that inflates the toolbar layout into itself and keeps its left icon and title so
 * callers can set the icon, its click listener and the title text.
 */
package com.mt.sdk.res.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.mt.sdk.res.R;

public class CustomToolBar extends LinearLayout {
    private final ImageView mLeftIcon;
    private final TextView mTitleTv;

    public CustomToolBar(Context context) {
        this(context,null);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout as a child of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.sdkr_view_custom_toolbar, this);
        mLeftIcon = findViewById(R.id.custom_toolbar_left_icon);
        mTitleTv = findViewById(R.id.custom_toolbar_title);
    }

    public void setLeftIcon(@DrawableRes int resId) {
        // A value of -1 means "no change", and the current drawable stays in place.
        if(resId != -1) {
            mLeftIcon.setImageResource(resId);
        }
    }

    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        mLeftIcon.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        // A null or empty title is ignored, so this method cannot clear text that is already
        // shown.
        if(!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }
}
