/*
 * Draws its text twice per frame while the stroke is enabled: first in the outer color with
 * fill-and-stroke at the stroke width to make the outline, then in the inner color with a plain
 * fill on top. It can also apply a custom font from a path given in XML or through setFontPath.
 */
package com.common.other.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.density.DensityUtils;

import app.util.TypefaceManager;

import attrs.AttrStyleables;

/**
 * 描边TextView
 */
public class StrokeTextView extends TextView {
  int mInnerColor;//描边内部颜色
  int mOuterColor;//描边外部颜色
  int mStokeWidth;// 描边宽度

  private String fontPath = null;
  private boolean strokeEnabled = true;
  /**
   * This is the same paint TextView draws with, so changing its color, stroke or style here
   * changes what super.onDraw draws.
   */
  TextPaint m_TextPaint = getPaint();

  public StrokeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.StrokeTextView);

    // Values are read by their index in AttrStyleables.StrokeTextView; both colors default to
    // 0xffffff, and the width defaults to 1 dp converted to pixels.
    mInnerColor = typedArray.getColor(1, 0xffffff);
    mOuterColor = typedArray.getColor(2, 0xffffff);
    mStokeWidth = typedArray.getDimensionPixelOffset(3, DensityUtils.dpToPx(1.0f));
    fontPath = typedArray.getString(0);

    typedArray.recycle();

    if (!TextUtils.isEmpty(fontPath)) {
      TypefaceManager.getInstance().applyFont(this, fontPath) ;
    }
  }

  /**
   * These constructors read no attributes, so the stroke width stays 0 and no font is applied.
   */
  public StrokeTextView(Context context, int outerColor, int innerColor) {
    super(context);
    mInnerColor = innerColor;
    mOuterColor = outerColor;
  }

  public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr, int outerColor, int innerColor) {
    super(context, attrs, defStyleAttr);
    mInnerColor = innerColor;
    mOuterColor = outerColor;
  }

  /**
   * Sets the color on both the view and the shared paint before each drawing pass.
   */
  private void setTextColorUseReflection(int color) {
    this.setTextColor(color);
    this.m_TextPaint.setColor(color);
  }

  public String getFontPath() {
    return fontPath;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (strokeEnabled) {
      //描边
      setTextColorUseReflection(mOuterColor);
      m_TextPaint.setStrokeWidth(mStokeWidth);
      m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      // This first pass paints the widened outline; the pass at the end of the method draws the
      // fill over it.
      super.onDraw(canvas);

      //内容
      setTextColorUseReflection(mInnerColor);
      // With the width back at 0, the fill pass draws the glyphs at their normal size, so only the
      // outline's outer part stays visible.
      m_TextPaint.setStrokeWidth(0);
      m_TextPaint.setStyle(Paint.Style.FILL);
    }

    super.onDraw(canvas);
  }

  public void setFontPath(String fontPath) {
    this.fontPath = fontPath;

    // A null or empty path is still stored, but the current typeface is left as it is.
    if (!TextUtils.isEmpty(fontPath)) {
      TypefaceManager.getInstance().applyFont(this, this.fontPath) ;
    }
  }
}
