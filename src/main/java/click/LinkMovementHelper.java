package click;

import android.text.method.LinkMovementMethod;

/**
 * The one movement method that lets the clickable parts of a built text take clicks.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
