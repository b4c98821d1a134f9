/*
 * Adds a thin horizontal progress bar to a WebView, drawn as a child over the page and fed by its
 * own chrome client's load progress. The constructor builds and adds the bar, installs
 * ProgressChromeClient and turns on DOM storage and media playback without a user gesture. While a
 * page loads the bar is visible and updated. At 100 it is hidden and the page background made
 * transparent, and scrolling moves the bar along with the scroll offset.
 */
package com.velnovo.component.renteza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.resources2.DrawableIds;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Horizontal style, filling the width, 10 px high since LayoutParams sizes are in pixels.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        progressBar.setProgressDrawable(context.getResources().getDrawable(DrawableIds.progress_webview));
        addView(progressBar);

        // The bar updates only through this client; a later setWebChromeClient call would replace
        // it.
        setWebChromeClient(new ProgressChromeClient());

        WebSettings webSettings = getSettings();
        webSettings.setGeolocationDatabasePath(context.getCacheDir().getAbsolutePath() + "/cache/");
        // Requests for a new window load in this view.
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    public void setWebChromeClientListener(ChromeClientListener clientListener) {
    }

    /**
     * l and t are the new scroll offsets; placing the bar there keeps it at the visible top-left.
     * The cast expects the AbsoluteLayout params the bar has as a child of this view.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Full progress first sets the bar to 100, then hides it.
            if (newProgress == 100) {
                progressBar.setProgress(100);
                progressBar.setVisibility(GONE);
                // Make the page background transparent
                view.setBackgroundColor(0x00000000);
            } else {
                // Any lower value shows the bar again, so a new load after a finished one brings
                // it back.
                if (progressBar.getVisibility() == GONE || progressBar.getVisibility() == INVISIBLE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    public interface ChromeClientListener {

    }
}
