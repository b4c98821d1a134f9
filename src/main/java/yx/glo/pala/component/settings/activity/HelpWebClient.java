/*
 * Hides the progress dialog when a page finishes and hands each navigation to a posted
 * ReloadUrlTask; url holds HelpActivity's query string, not a page address.
 */
package yx.glo.pala.component.settings.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebClient extends WebViewClient {

    final HelpActivity activity;
    final String url;

    HelpWebClient(HelpActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        activity.dismissProgressDialog();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        HelpActivity.getWebView(activity).post(new ReloadUrlTask(this, s));
        // Returning true cancels the WebView's own load, so only the posted task loads the page.
        return true;
    }
}
