package res;

import agora.GlobalHolder;

/**
 * Strings of the app's resources, for code that has no Context at hand (beans, view holders).
 */
public class ResUtils {

    public static String getString(int resId) {
        return GlobalHolder.getContext().getString(resId);
    }

    public static String getStringFromRes(int resId) {
        return getString(resId);
    }
}
