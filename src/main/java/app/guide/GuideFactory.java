/*
 * Returns a new guide Builder bound to the given activity.
 */
package app.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class GuideFactory {

    public static Builder create(Activity activity) {
        return new Builder(activity);
    }

}
