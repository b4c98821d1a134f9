/*
 * Shows a customer-service page from the EXTRA_DATA URL in a ProgressWebView under a title bar,
 * keeping every navigation inside the view. The title bar can be changed by the page through
 * pageTitle, and pageJump accepts calls only while the current page has the entry URL's host. File
 * uploads work in two steps: onShowFileChooser stores the WebView callback and opens a chooser
 * with camera and gallery options, then onActivityResult resolves that callback with the camera
 * photo or the picked URIs and clears it.
 */
package yx.glo.pala.component.web.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.common.other.view.ProgressWebView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.jump.JumpHelper;

import app.util.AppUtils;
import app.util.Logger2;

import app.storage.ExternalFilesUtil;
import app.storage.SettingKeys;

import app.util.WebViewUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

public class CustomServiceWebViewActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout backView;
    private ProgressWebView webView;

    private String jsBridgeName = "clientToHtml";
    private String titleText;
    private String entryHost;
    private volatile String currentPageUrl;

    /**
     * Length of the camera temp file, measured in onActivityResult. A non-zero value means the
     * camera wrote a photo.
     */
    private long fileSize = 0;

    public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    /**
     * The callback from onShowFileChooser waiting for a result; it is answered once and then set
     * to null.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public ValueCallback<Uri[]> mUploadMessage;
    public final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * The "file:"-prefixed absolute path of the most recently created temp photo file.
     */
    private String cameraPhotoPath = null;

    private File createImageFile() throws IOException {
        // Produces a name like JPEG_<yyyyMMdd_HHmmss>_ plus a random suffix added by
        // createTempFile, inside the app's external files directory. The file is created empty.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = ExternalFilesUtil.getExternalFilesDirectory(this);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service_webview_layout);
        this.titleText = getIntent().getStringExtra(SettingKeys.KEY_TITLE);
        initView();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        String url = getIntent().getStringExtra(SettingKeys.EXTRA_DATA);
        entryHost = url == null ? null : Uri.parse(url).getHost();

        // The listener is set before the web view guard, so the back control works even when there
        // is no web view.
        backView.setOnClickListener(this);

        if (webView == null || webView.getWebView() == null) {
            return;
        }

        WebViewUtils.settings.configure(webView.getWebView());

        webView.setWebChromeClientListener(new ProgressWebView.JsAlertListener() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AppUtils.showToast(message);
                result.confirm();
                return true;
            }
        });

        webView.getWebView().addJavascriptInterface(this, jsBridgeName);
        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows the message in a modal dialog and confirms at once, so the page's script
                // continues without waiting for OK.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("")
                        .setMessage(message)
                        .setPositiveButton(AppUtils.getString(R.string.ok), null)
                        .setCancelable(false)
                        .setIcon(R.mipmap.ic_launcher)
                        .create()
                        .show();
                result.confirm();
                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                onenFileChooseImpleForAndroid(filePathCallback);
                return true;
            }
        });

        webView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses the progress dialog once a page has finished loading.
                dismissProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL, of any scheme, is loaded in this same view, and returning true stops
                // the default handling.
                if (view != null) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger2.getInstance().info("url=" + url);
                Logger2.getInstance().info("userAgent=" + userAgent);
                Logger2.getInstance().info("contentDisposition=" + contentDisposition);
                Logger2.getInstance().info("mimetype=" + mimetype);
                Logger2.getInstance().info("contentLength=" + contentLength);
                JumpHelper.jumpByKey(new WeakReference<Context>(CustomServiceWebViewActivity.this), "download_file", url);
            }
        });

        // Loads the URL as given, with no login parameters added.
        webView.loadUrl(url);
    }

    @Override
    public void OnBackPressedDispatcher() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // When there is no web history, the base class handles back.
            super.OnBackPressedDispatcher();
        }
    }

    @Override
    public void finish() {
        if (webView != null) {
            webView.safeDestroy();
            webView = null;
        }
        super.finish();
    }

    public void initView() {
        this.titleView = findViewById(R.id.top_title);
        this.backView = findViewById(R.id.top_back);
        this.webView = findViewById(R.id.activity_webview);

        if (TextUtils.isEmpty(this.titleText)) {
            this.titleView.setText(AppUtils.getString(R.string.details));
        } else {
            this.titleView.setText(this.titleText);
        }

        backView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == this.mUploadMessage) {
                return;
            }
            // The single-pick path always delivers a one-element array, whose element is null on
            // cancel or when there is no data.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(new Uri[]{result});
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5) {
                return;
            }
            try {
                // Any exception here, including a missing photo path, is only logged, and fileSize
                // then keeps its earlier value.
                String filePath = cameraPhotoPath.replace("file:", "");
                File file = new File(filePath);
                fileSize = file.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }

            // With no picker data and no photo path, null is delivered, which the WebView treats
            // as a cancelled chooser.
            if (data == null && cameraPhotoPath == null) {
                mUploadMessageForAndroid5.onReceiveValue(null);
                mUploadMessageForAndroid5 = null;
                return;
            }
            Uri[] results = null;
            Integer count = 1;
            ClipData clipData = null;
            try {
                clipData = data.getClipData();
            } catch (Exception e) {
                Log.e("Error!", e.getLocalizedMessage());
            }

            // count is the number of clip items when several files were picked, and 1 otherwise.
            if (clipData == null && data != null && data.getDataString() != null) {
                count = 1;
            } else if (clipData != null) {
                // 文件选择器
                count = clipData.getItemCount();
            }
            // results stays null unless the result was RESULT_OK.
            results = resultCode == RESULT_OK ? new Uri[count] : null;
            // Check that the response is a good one
            if (resultCode == RESULT_OK) {
                // createTempFile leaves the photo file empty, so a non-zero size means the camera
                // wrote to it and the photo takes precedence. For example, taking a picture gives
                // [file:...], while picking two images leaves fileSize at 0 and fills two entries
                // from clipData.
                if (fileSize != 0) {
                    // If there is not data, then we may have taken a photo
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    if (data.getClipData() == null) {
                        results = new Uri[]{Uri.parse(data.getDataString())};
                    } else {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                }
            }
            try {
                // Errors thrown by the callback are printed, and the callback is cleared either
                // way so the next chooser request can be stored.
                mUploadMessageForAndroid5.onReceiveValue(results);
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Offers a gallery or file picker that allows several images or videos at once. A camera
     * option is added only when a camera app resolves and the temp file could be created; the
     * camera writes through the FileProvider URI.
     */
    public void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "yx.glo.pala.fileprovider", photoFile));
            } else {
                // If the temp file could not be created, the chooser offers no camera option.
                takePictureIntent = null;
            }
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//是否可以选择多个
        contentSelectionIntent.setType("*/*");
        contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        // 在指定下有两个Intent供用户选择，包括camera和gallery(即本例中的contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        // 设置选择提示框的标题
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // 加入拍照Intent
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        Intent chooser = Intent.createChooser(chooserIntent, "Select images");
        startActivityForResult(chooser, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    /**
     * Single-pick variant for the mUploadMessage callback, answered under FILECHOOSER_RESULTCODE.
     */
    public void openFileChooserImpl(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    @JavascriptInterface
    public void pageTitle(final String title) {
        // Bridge calls arrive off the UI thread, so the update is posted to the view. An empty
        // title shows the default "details" text and leaves titleText unchanged.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(title)) {
                    if (titleView != null) {
                        titleView.setText(AppUtils.getString(R.string.details));
                    }
                } else {
                    titleText = title;
                    if (titleView != null) {
                        titleView.setText(titleText);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void pageJump(String type, String value) {
        // The host comparison passes when both hosts are null. A page on any other host, or any
        // host at all when entryHost is null, is ignored, while calls made before any page has
        // started are let through.
        if (currentPageUrl != null && !TextUtils.equals(Uri.parse(currentPageUrl).getHost(), entryHost)) {
            return;
        }
        JumpHelper.jumpByKey(new WeakReference<Context>(this), type, value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    private void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Either back control steps back through the web history, and finishes the activity only
        // when there is none.
        if (viewId == R.id.activity_mall_back_view || viewId == R.id.top_back) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
