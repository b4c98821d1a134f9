/*
 * Wraps a Typeface in a TypefaceSpan so a range of text can use that font.
 */
package yx.glo.pala.component.noble;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanFactory {

    /** 根据传入的 Typeface 创建 TypefaceSpan */
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {

        // TypefaceSpan's Typeface constructor exists only from Android API level 28.
        return new TypefaceSpan(typeface);
    }
}
