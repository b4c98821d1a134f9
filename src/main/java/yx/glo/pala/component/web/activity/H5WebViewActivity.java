package yx.glo.pala.component.web.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.storage.SettingKeys;

/**
 * The app's general H5 page: the web page of CacheWebViewActivity, opened with the extras the
 * app's jumps give it ("title", the address under EXTRA_DATA or KEY_URL, "is_full" for a page
 * over the status bar and "is_no_bar" for one without the title bar). The address it was opened
 * with stays readable as the entry URL while the page moves on.
 */
public class H5WebViewActivity extends CacheWebViewActivity {

    private String enterUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(SettingKeys.KEY_URL);
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(SettingKeys.EXTRA_DATA);
            intent.putExtra(SettingKeys.KEY_URL, url);
        }
        enterUrl = url != null ? url : "";
        if (!intent.hasExtra(SettingKeys.KEY_TITLE)) {
            intent.putExtra(SettingKeys.KEY_TITLE, intent.getStringExtra("title"));
        }
        if (intent.getBooleanExtra("is_no_bar", false)) {
            intent.putExtra("showTop", false);
        }
        if (intent.getBooleanExtra("is_full", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
    }

    public String getEnterUrl() {
        return enterUrl;
    }
}
