/*
 * Loads a link the WebView was about to open. Links on the same host as cancer_url, compared
 * case-insensitively, get HelpActivity's query string appended, and other links load unchanged. A
 * null link goes through appendParam, which yields an empty string.
 */
package yx.glo.pala.component.settings.activity;

import android.net.Uri;

import yx.glo.pala.data.bean.UserLoginInfo;

class ReloadUrlTask implements Runnable {
    
    final HelpWebClient webClient;
    final String url;

    ReloadUrlTask(HelpWebClient webClient, String url) {
        this.webClient = webClient;
        this.url = url;
    }
    
    @Override
    public void run() {
        String target = (url == null || isHelpHost(url))
                ? HelpActivity.appendParamOf(webClient.activity, url, webClient.url)
                : url;
        HelpActivity.getWebView(webClient.activity).loadUrl(target);
    }

    /**
     * Returns false when no base URL is stored or when either host is missing.
     */
    private static boolean isHelpHost(String target) {
        String base = UserLoginInfo.getInstance().getCancer_url();
        if (base == null) {
            return false;
        }
        String baseHost = Uri.parse(base).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }
}
