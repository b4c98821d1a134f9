package display;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, and a builder that lays a screen under a transparent status
 * bar (with(activity) ... apply()/init()), pushing the title view or a placeholder down by the bar's
 * height and choosing dark or light icons.
 */
public class DisplayUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private View titleView;
        private View placeholder;
        private boolean darkFont;
        private float alpha;
        private boolean resizePlaceholder = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The title view gets a top padding of the status bar's height. */
        public Builder titleView(View view) {
            this.titleView = view;
            return this;
        }

        /** The placeholder view is made as tall as the status bar. */
        public Builder setPlaceholder(View view) {
            this.placeholder = view;
            return this;
        }

        /** false keeps the placeholder at its own height. */
        public Builder setFlag(boolean flag) {
            this.resizePlaceholder = flag;
            return this;
        }

        public Builder statusBarDarkFont(boolean darkFont) {
            this.darkFont = darkFont;
            return this;
        }

        /** Dark or light icons, over a black bar of the given alpha (0 transparent, 1 opaque). */
        public Builder setDarkFont(boolean darkFont, float alpha) {
            this.darkFont = darkFont;
            this.alpha = alpha;
            return this;
        }

        public void init() {
            apply();
        }

        public void apply() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(Math.round(alpha * 255), 0, 0, 0));
            int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(ui);
            int height = getStatusBarHeight(activity);
            if (titleView != null) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + height,
                        titleView.getPaddingRight(), titleView.getPaddingBottom());
            }
            if (placeholder != null && resizePlaceholder) {
                ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
                if (lp != null) {
                    lp.height = height;
                    placeholder.setLayoutParams(lp);
                }
            }
        }
    }
}
