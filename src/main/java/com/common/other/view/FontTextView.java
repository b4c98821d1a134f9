/*
 * TextView that applies a custom typeface through TypefaceManager. It takes the font path from
 * setFontPath, or from the first StrokeTextView attribute when inflated from XML.
 */
package com.common.other.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import attrs.AttrStyleables;
import app.util.TypefaceManager;

public class FontTextView extends TextView {

    /**
     * Sets no font until setFontPath is called.
     */
    public FontTextView(Context context) {
        super(context);
    }

    TextPaint m_TextPaint = getPaint();
    private String fontPath = null;
    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        if (!TextUtils.isEmpty(fontPath)){
            TypefaceManager.getInstance().applyFont(this, fontPath);
        }
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.StrokeTextView);
        // Index 0 of the StrokeTextView styleable. When that attribute is absent the path is
        // empty, so the default typeface stays.
        fontPath = a.getString(0);
        a.recycle();
        if (!TextUtils.isEmpty(fontPath)) {
          TypefaceManager.getInstance().applyFont(this, fontPath);
        }
    }
}
