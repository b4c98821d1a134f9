/*
 * Wraps a WebView and a thin horizontal progress bar in one FrameLayout, turns on JavaScript and
 * DOM storage, and lets page progress drive the bar. If the WebView cannot be built, the whole
 * view hides itself and webAvailable becomes false. Most public methods pass through to the inner
 * WebView and do nothing once it is null, which safeDestroy brings about; getWebView and loadUrl
 * also check webAvailable. One JsAlertListener at a time can take over JavaScript alerts.
 */
package com.common.other.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.log.Logger2;

public class ProgressWebView extends FrameLayout {


    private WebView webView;
    private ProgressBar progressBar;
    private JsAlertListener chromeListener;
    /**
     * Cleared when WebView construction throws and by safeDestroy. Only getWebView and loadUrl
     * read it; the other pass-through methods check webView for null instead.
     */
    private boolean webAvailable = true;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * getCurrentWebViewPackage is a platform call only on newer API levels. Any Throwable,
     * including a missing-method error on older platforms, is swallowed and reported as false, as
     * is a null package.
     */
    public static boolean isWebViewAvailable(Context context) {
        boolean ret = false;
        try {
            PackageInfo pkg = WebView.getCurrentWebViewPackage();
            ret = (pkg != null);
        } catch (Throwable ignore) {
        }
        return ret;
    }

    private void init(final Context context) {

        // Added before the WebView, which is later inserted at index 0, so the bar stays drawn on
        // top. Its height of 8 is in raw pixels, not dp.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        progressBar.setLayoutParams(lp);
        addView(progressBar);

        try {
            // Built on the context that was passed in, so the WebView's dialogs have a window
            // to attach to.
            webView = new WebView(context);
            // Index 0 places the WebView beneath the progress bar added just above.
            addView(webView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            WebSettings wset = webView.getSettings();
            wset.setJavaScriptEnabled(true);
            wset.setDomStorageEnabled(true);
            wset.setUseWideViewPort(true);
            wset.setLoadWithOverviewMode(true);
            // chromeListener is read on each alert, not captured here, so a listener set after
            // construction still takes effect.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    if (chromeListener != null) {
                        return chromeListener.onJsAlert(view, url, message, result);
                    } else {
                        return super.onJsAlert(view, url, message, result);
                    }
                }

                @Override
                public void onProgressChanged(WebView
                                                      view, int newProgress) {
                    // At 100 the bar hides. Any lower value shows it again, so a new load started
                    // after a finished one (for example at progress 10) brings the bar back.
                    if (newProgress == 100) {
                        progressBar.setVisibility(GONE);//0%-100%进度结束
                    } else {
                        if (progressBar.getVisibility() == GONE)
                            progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(newProgress);//设置加载进度
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            webAvailable = false;
            setVisibility(GONE);
        }

    }


    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void evaluateJavascript(String javascript, @Nullable ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(javascript, callback);
        }
    }

    @Nullable
    public WebSettings getSettings() {
        if (webView != null) {
            return webView.getSettings();
        } else {
            return null;
        }
    }

    @Nullable
    public WebView getWebView() {
        // Returns null after a failed construction or after safeDestroy, even if a caller still
        // expects a view.
        return webAvailable ? webView : null;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void loadUrl(String url) {
        // Load errors are printed and swallowed; when the WebView is missing only an error is
        // logged.
        if (webAvailable && webView != null) {
            try {
                webView.loadUrl(url);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Logger2.e("ProgressWebView", "WebView not available on this device.");
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * First clears the WebView's own children, then this layout's children, which removes the
     * progress bar and the WebView too. It does not destroy the WebView.
     */
    public void removeAllViewsSafely() {
        if (webView != null) {
            try {
                webView.removeAllViews();
            } catch (Throwable ignore) {
            }
        }
        try {
            removeAllViews();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Stops the load, blanks the page and detaches both clients before destroy, so no callback
     * reaches this view during teardown. It then nulls webView and clears webAvailable, so every
     * later call here is a no-op; the view cannot be set up again.
     */
    public void safeDestroy() {
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable ignore) {
            }
            webView = null;
        }
        try {
            removeAllViews();
        } catch (Throwable ignored) {
        }
        webAvailable = false;
    }

    /**
     * 只设置一个Listener
     */
    public void setWebChromeClientListener(JsAlertListener l) {
        // Replaces any earlier listener; passing null returns alerts to the default
        // WebChromeClient handling.
        chromeListener = l;
    }

    public void stopLoadingSafely() {
        if (webView != null) {
            try {
                webView.stopLoading();
            } catch (Throwable ignore) {
            }
        }
    }

    public interface JsAlertListener {
        /**
         * As with WebChromeClient.onJsAlert, return true when the alert is handled and the
         * JsResult will be confirmed or cancelled.
         */
        boolean onJsAlert(WebView view, String url, String message, JsResult result);
    }

    public void addJavascriptInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    public void removeJavascriptInterface(String name) {
        if (webView != null) {
            webView.removeJavascriptInterface(name);
        }
    }

    @Nullable
    public WebViewClient getWebViewClient() {
        return webView != null ? webView.getWebViewClient() : null;
    }

    public void setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    public void loadDataWithBaseURL(@Nullable String baseUrl, String data, @Nullable String mimeType,
            @Nullable String encoding, @Nullable String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Unlike safeDestroy, this keeps the webView reference and webAvailable as they are, so later
     * calls still reach the destroyed WebView.
     */
    public void destroy() {
        if (webView != null) {
            webView.destroy();
        }
    }
}
