package com.velnovo.brameren.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in the lucky game's number font (the font that LuckyScrollNumberView draws its digits
 * with), used for coin and bean amounts.
 */
public class LuckCustomFontTextView extends AppCompatTextView {

    public LuckCustomFontTextView(Context context) {
        this(context, null);
    }

    public LuckCustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Charter-Black.ttf"));
    }
}
