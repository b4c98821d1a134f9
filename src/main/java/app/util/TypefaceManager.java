package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads font files from the app's assets once and shares them between the text views that name
 * them (FontTextView, StrokeTextView).
 */
public final class TypefaceManager {
    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceManager() {
    }

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the asset font at fontPath on the view. A font missing from the assets leaves the
     * view's typeface as it is.
     */
    public void applyFont(TextView view, String fontPath) {
        Typeface typeface = get(view.getContext(), fontPath);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
    }

    private synchronized Typeface get(Context context, String fontPath) {
        Typeface typeface = cache.get(fontPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            } catch (RuntimeException e) {
                return null;
            }
            cache.put(fontPath, typeface);
        }
        return typeface;
    }
}
