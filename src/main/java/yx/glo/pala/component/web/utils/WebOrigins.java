package yx.glo.pala.component.web.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Compares a link with a web screen's entry address, for the screens that post the sign-in
 * parameters and answer the page bridge only on their own pages.
 */
public final class WebOrigins {

    private WebOrigins() {
    }

    /**
     * True when both addresses are given and name the same host, in any case.
     */
    public static boolean isSameHost(String url, String entryUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(entryUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(entryUrl).getHost());
    }

    /**
     * True when both addresses name the same host and the same scheme, so an https entry page
     * does not trust the same host over plain http.
     */
    public static boolean isSameOrigin(String url, String entryUrl) {
        if (!isSameHost(url, entryUrl)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equalsIgnoreCase(Uri.parse(entryUrl).getScheme());
    }
}
