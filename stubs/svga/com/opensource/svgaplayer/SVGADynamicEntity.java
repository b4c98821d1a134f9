// Stand-in for com.opensource.svgaplayer.SVGADynamicEntity of SVGAPlayer (JitPack only): the
// images (by URL or bitmap) and texts the app puts into an animation's named slots. They are kept;
// nothing is drawn here.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, String> imageUrls = new HashMap<>();
    final Map<String, Bitmap> images = new HashMap<>();
    final Map<String, CharSequence> texts = new HashMap<>();

    public void setDynamicImage(String url, String forKey) {
        images.remove(forKey);
        imageUrls.put(forKey, url);
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        imageUrls.remove(forKey);
        images.put(forKey, bitmap);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        texts.put(forKey, text);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout.getText());
    }
}
