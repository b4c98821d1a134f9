/*
 * Renders one cell of the wheel. It inflates its own layout, shows a gift's icon, name and a type
 * badge chosen by language, and remembers the gift id so the panel can compare it with the winning
 * id. An overlay marks the focused cell, and setSelect flashes that overlay before calling back
 * the listener.
 */
package com.common.other.wheelsurf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import agora.LanguageManager;
import app.util.ImageLoader;

import yx.glo.pala.R;

public class WheelSurfItemView extends FrameLayout {

    private ImageView iconView;
    private TextView textView;
    private ImageView typeView;
    private View overlayView;

    /**
     * Id from the last setInfo call; it is 0 until then and is read by the panel to find the
     * winning cell.
     */
    private int giftId;

    public WheelSurfItemView(Context context) {
        this(context, null);
    }

    public WheelSurfItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.wheel_surf_item_layout, this);

        iconView = findViewById(R.id.wheel_surf_item_icon);
        textView = findViewById(R.id.wheel_surf_item_text);
        typeView = findViewById(R.id.wheel_surf_item_type);
        overlayView = findViewById(R.id.wheel_surf_item_overlay);
    }
    
    public int getGiftId() {
        return giftId;
    }
    
    /**
     * Shows or hides the overlay without changing layout; this is skipped if the overlay id was
     * not found.
     */
    public void setFocus(boolean focus) {
        if (overlayView != null) {
            overlayView.setVisibility(focus ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * A null pic skips loading and keeps the current icon. Types 1, 2 and 3 pick a badge by
     * whether the language is Chinese; type 1 uses the type2 drawable and type 2 uses the type1
     * drawable. Zero or a negative type hides the badge.
     */
    public void setInfo(int giftId, String pic, String name, int type) {
        this.giftId = giftId;
        
        if (pic != null) {
            ImageLoader.loadDefaultPlaceholder(iconView, pic);
        }
        
        textView.setText(name);
        if (type > 0) {
            typeView.setVisibility(VISIBLE);
            if (LanguageManager.getInstance().isChinese()) {
                if (type == 1) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type2_cn);
                } else if (type == 2) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type1_cn);
                } else if (type == 3) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type3_cn);
                }
            } else {
                if (type == 1) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type2_en);
                } else if (type == 2) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type1_en);
                } else if (type == 3) {
                    typeView.setImageResource(R.drawable.wheel_surf_item_type3_en);
                }
            }
        } else {
            typeView.setVisibility(GONE);
        }
    }

    public void setSelect(final WheelSurfSelectListener listener) {
        // Flashes the overlay between full and 20% alpha. Each pass takes 100 ms, and 7 repeats in
        // REVERSE mode give 8 passes, about 800 ms, ending back at full alpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(100);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(7);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onSelectFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        overlayView.startAnimation(alphaAnimation);
    }
}
