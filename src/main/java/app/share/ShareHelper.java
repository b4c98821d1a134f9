/*
 * Sends share requests to Facebook, WhatsApp or Line platform objects, to the system share
 * chooser, to the clipboard or to the device gallery. JSON messages enter through shareFromJson,
 * which picks one of these paths by its type field. Other callers use shareWithPlatform,
 * shareWithPlatformAndListener, shareImage or shareText directly. When this object is the platform
 * listener, results are posted as a code to a main-thread handler, which shows a toast and
 * notifies the one shared ShareCallback; a success is also reported to the server. Every caller
 * shares the singleton and its listener field, so each setListener call replaces the previous
 * callback.
 */
package app.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.torletor.share.lib.platform.line.LineSharePlatform;
import com.torletor.share.lib.platform.whatsapp.WhatsAppShare;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import com.bumptech.glide.request.target.SimpleTarget;

import agora.GlobalHolder;
import app.share2.PlatformListener;
import app.share2.SharePlatform;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.BitmapFileSaver;
import app.util.GsonUtil;
import facebook.FacebookSharePlatform;
import http.ApiClient;
import app.log.Logger2;
import ui.colors.ExternalAppHelper;
import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.share.GlobalShare;
import yx.glo.pala.thirds.nim.common.util.file.FileUtil;
import yx.glo.pala.utils.crash.CrashReporter;

public class ShareHelper implements PlatformListener {

    private ShareHelper() {
        HashMap<String, Object> facebookMap = new HashMap<>();
        facebookMap.put("AppId", AppUtils.getString(R.string.facebook_app_id));
        facebookMap.put("AppSecret", AppUtils.getString(R.string.facebook_client_token));
    }

    /**
     * The JVM creates the instance when this holder class is first loaded, which happens on the
     * first getInstance call. Class initialisation runs only once, even when threads call
     * getInstance at the same time.
     */
    private static class SingletonHolder {
        private static final ShareHelper instance = new ShareHelper();

        private static ShareHelper get() {
            return instance;
        }

    }

    public static ShareHelper getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Bound to the main looper, so toasts and listener calls run on the UI thread whichever thread
     * the platform callback arrives on. Code 0 is success, 1 is failure and 2 is cancel. Failure
     * and cancel both pass false, so the listener cannot tell them apart. Other codes are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                AppUtils.showToast(AppUtils.getString(R.string.share_success));
                if (listener != null) {
                    listener.onResult(true);
                }
            } else if (msg.what == 1) {
                AppUtils.showToast(AppUtils.getString(R.string.share_failed));
                if (listener != null) {
                    listener.onResult(false);
                }
            } else if (msg.what == 2) {
                AppUtils.showToast(AppUtils.getString(R.string.share_cancel));
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        }
    };

    /**
     * Sends the common request parameters to the share-callback endpoint with a GET. Both outcomes
     * are ignored, so a failed report never changes what the user sees.
     */
    private void reportShareCallback() {
        HashMap<String, String> map = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl("/ShareCallback/appShareCallback"), new RequestParams(map),
                new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {

                    }

                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                    }
                });
    }

    /**
     * Needs the current activity for its content resolver or application. With no current activity
     * nothing is saved and no toast is shown. Android 10 and later use a MediaStore insert; older
     * versions write the file directly.
     */
    public static void saveBitmapToGallery(Bitmap bitmap) {
        final Activity activity = ActivityStack.getCurrentActivity();
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 内容
                ContentValues contentValues = new ContentValues();
                // 图片描述
                contentValues.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
                // 显示名字
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
                // 图片类型
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
                // 保存到哪里
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
                // 外部图片URI
                Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = activity.getContentResolver();
                // The insert creates the gallery row first and returns its URI. Null means the
                // provider refused the row, and only the failure toast follows.
                Uri insertUri = resolver.insert(external, contentValues);
                if (insertUri != null) {
                    OutputStream os = null;
                    try {
                        os = resolver.openOutputStream(insertUri);
                        // A false return from compress is turned into an IOException so that both
                        // kinds of failure share one cleanup path. PNG is lossless, so the quality
                        // value of 90 does not change the output.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)) {
                            throw new IOException("compress failed");
                        }
                    } catch (IOException e) {
                        // Removing the inserted row stops an empty entry from staying in the
                        // gallery after a failed write.
                        resolver.delete(insertUri, null, null);
                        AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                        e.printStackTrace();
                        return;
                    } finally {
                        // The stream is closed on both the success and the failure path. An error
                        // while closing is only printed, and the success toast still follows.
                        if (os != null) {
                            try {
                                os.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_success));
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                }
            } else {
                try {
                    // The file is named by the current time in milliseconds, so saves made within
                    // the same millisecond would get the same name.
                    File file = BitmapFileSaver.save(bitmap, FileUtil.getSaveDir() + "/"
                            + System.currentTimeMillis() + ".jpg");
                    if (null != file) {
                        // The scan broadcast asks the media scanner to index the new file, so that
                        // gallery apps show it.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                        activity.getApplication().sendBroadcast(intent);
                        AppUtils.showToast(AppUtils.getString(R.string.share_save_success));
                    } else {
                        AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed, so the user gets no toast.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses a GlobalShare and dispatches on its type: 0 shares to an app, 1 downloads an image
     * and saves it, 2 copies the text and 3 opens the text chooser. Any other type does nothing.
     */
    public static void shareFromJson(String msg){
        try {
            GlobalShare globalShare = GsonUtil.fromJson(msg, GlobalShare.class);
            int type = globalShare.getType();
            String share_url = globalShare.getShare_url();
            String share_content = globalShare.getShare_content();
            String img_url = globalShare.getImg_url();
            switch (type) {
                case 0:// 分享页面
                    // Only share_type 1 asks for an image share; any other value gives the link or
                    // text share inside shareWithPlatform.
                    boolean shareType = globalShare.getShare_type() == 1;
                    int shareApp = globalShare.getShare_app();
                    // share_app 0, 1 and 2 pick Facebook, Line and WhatsApp; any other value does
                    // nothing.
                    if (shareApp == 0) {
                        shareToApp("Facebook", shareType, img_url, share_url, share_content);
                    } else if (shareApp == 1) {
                        shareToApp("Line", shareType, img_url, share_url, share_content);
                    } else if (shareApp == 2) {
                        shareToApp("WhatsApp", shareType, img_url, share_url, share_content);
                    }
                    break;
                case 1:// 分享图片
                    // Glide loads asynchronously, so the outer try block does not cover the save.
                    // The target's own catch logs errors from saveBitmapToGallery, and a failed
                    // load shows the save-failure toast.
                    Glide.with(GlobalHolder.getContext())
                            .asBitmap()
                            .load(img_url)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable placeholder) {
                                    super.onLoadFailed(placeholder);
                                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    try {
                                        saveBitmapToGallery(resource);
                                    }catch (Exception e){
                                        Logger2.logError(e);
                                    }
                                }
                            });
                    break;
                case 2:// 复制文案
                    // The toast appears only when copyText returns true; a failed copy is silent.
                    if(yx.glo.pala.component.scheme.ClipboardHelper.copyText(GlobalHolder.getContext(),share_content)){
                        AppUtils.showToast(AppUtils.getString(R.string.copy_success));
                    }
                    break;
                case 3:// 分享文本
                    // If there is no current activity, shareText is given null and its
                    // startActivity call throws; the outer catch then logs the exception.
                    getInstance().shareText(ActivityStack.getCurrentActivity(),share_content);
                    break;
            }
        }catch (Exception e){
            // Any exception thrown synchronously while parsing or dispatching is logged and not
            // rethrown, so a malformed message never reaches the caller.
            Logger2.logError(e);
        }
    }

    /**
     * The title is always the fixed string resource. After the share starts, the shared listener
     * is replaced by a callback that ignores the result, so the user sees only the handler's
     * toasts.
     */
    public static void shareToApp(String platform, final boolean shareType, String imageUrl, String url, String content) {
        getInstance().shareWithPlatform(platform, shareType,
                AppUtils.getString(R.string.share_wechat_title),
                imageUrl, url, content);
        getInstance().setListener(new ShareCallback() {
            @Override
            public void onResult(boolean state) {

            }
        });
    }

    @Override
    public void onSuccess(@NonNull SharePlatform platform, int action, @NonNull HashMap<String, Object> data) {
        // Message.obtain takes a message from the pool instead of allocating one. The handler
        // turns code 0 into a success toast.
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessage(message);
        // Only a success is reported to the server; errors and cancels are not.
        reportShareCallback();
    }

    @Override
    public void onError(@NonNull SharePlatform platform, int action, @NonNull Throwable error) {
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
        // The error is wrapped in an exception only so that the crash reporter receives the uid,
        // platform name, action code and message as one text. It is reported, not thrown.
        CrashReporter.report(new IllegalArgumentException("分享失败异常-----uid" + UserLoginInfo.getInstance().getUid()
                + "----平台" + platform.getName() + "----错误" + action + "----错误信息" + error.getMessage()));
    }

    @Override
    public void onCancel(@NonNull SharePlatform platform, int action) {
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * One listener serves every share. While it is null, results produce only toasts.
     */
    private ShareCallback listener;

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    public interface ShareCallback {
        void onResult(boolean state);
    }

    /**
     * Writes the bitmap to a timestamped JPEG and then opens the system chooser with a content
     * URI. If the save returns null, the method returns without showing any UI.
     */
    public void shareImage(Context context, Bitmap bitmap, String desc) {
        Intent shareIntent = new Intent();
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = BitmapFileSaver.save(bitmap, FileUtil.getSaveDir() + "/"
                + System.currentTimeMillis() + ".jpg");
        if (null == file) {
            return;
        }
        // FileProvider turns the file into a content URI under the given authority. The grant-read
        // flag set above lets the chosen app open that URI.
        Uri tempFileUrl = FileProvider.getUriForFile(context,
                "yx.glo.pala.fileprovider",
                file);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, tempFileUrl);
        shareIntent.putExtra("Kdescription", desc);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an Activity.
        context.startActivity(Intent.createChooser(shareIntent, "Sharely"));
    }

    public void shareText(Context context, String text) {
        Intent shareIntent = new Intent();
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra("Kdescription", text);
        context.startActivity(Intent.createChooser(shareIntent, "Sharely"));

    }

    /**
     * Image mode needs both shareType set to true and a non-empty image URL. For example,
     * shareType true with an empty URL sends Facebook the link and quote with share type 3.
     * Unknown platform names do nothing, and no callback fires.
     */
    public void shareWithPlatform(String platform, boolean shareType, String shareTitle,
                                  String shareImageUrl, String shareUrl, String shareContent) {
        if ("Facebook".equals(platform)) {
            SharePlatform sharePlatform = new FacebookSharePlatform();
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            if (shareType && !TextUtils.isEmpty(shareImageUrl)) {
                shareParams.setHashtag(shareContent);
                shareParams.setImageUrl(shareImageUrl);
                shareParams.setShareType(2);
            } else {
                shareParams.setUrl(shareUrl);
                shareParams.setQuote(shareContent);
                shareParams.setShareType(3);
            }
            // Only the Facebook path is given the current activity; the WhatsApp and Line paths
            // check instead that their app is installed.
            shareParams.setActivity(ActivityStack.getCurrentActivity());
            sharePlatform.setListener(this);
            sharePlatform.share(shareParams);
        } else if ("WhatsApp".equals(platform)) {
            SharePlatform sharePlatform = new WhatsAppShare();
            // When the app is missing, the method shows the failure toast and returns before any
            // listener is set, so the ShareCallback is never called.
            if (!ExternalAppHelper.isAppInstalled(GlobalHolder.getContext(), sharePlatform.getPlatformKey())) {
                AppUtils.showToast(AppUtils.getString(R.string.share_fail));
                return;
            }
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            if (shareType && !TextUtils.isEmpty(shareImageUrl)) {
                shareParams.setText(shareContent);
                shareParams.setImageUrl(shareImageUrl);
                shareParams.setShareType(2);
            } else {
                shareParams.setText(shareContent);
                shareParams.setShareType(1);
            }
            sharePlatform.setListener(this);
            sharePlatform.share(shareParams);
        } else if ("Line".equals(platform)) {
            SharePlatform sharePlatform = new LineSharePlatform();
            if (!ExternalAppHelper.isAppInstalled(GlobalHolder.getContext(), sharePlatform.getPlatformKey())) {
                AppUtils.showToast(AppUtils.getString(R.string.share_fail));
                return;
            }
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            // In Line image mode only the image URL is sent, so the text content is not passed on.
            if (shareType && !TextUtils.isEmpty(shareImageUrl)) {
                shareParams.setImageUrl(shareImageUrl);
                shareParams.setShareType(2);
            } else {
                shareParams.setText(shareContent);
                shareParams.setShareType(1);
            }
            sharePlatform.setListener(this);
            sharePlatform.share(shareParams);
        }
    }

    /**
     * Works like shareWithPlatform, but shares a local image path instead of a URL, and image mode
     * depends only on shareImage being non-empty. A null platformListener falls back to this
     * object, so the handler's toasts and server report still happen.
     */
    public void shareWithPlatformAndListener(String platform, String shareTitle,
                                             String shareImage, String shareImageUrl, String shareUrl, String shareContent,
                                             PlatformListener platformListener) {
        if ("Facebook".equals(platform)) {
            SharePlatform sharePlatform = new FacebookSharePlatform();
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            if (!TextUtils.isEmpty(shareImage)) {
                shareParams.setHashtag(shareContent);
                shareParams.setImagePath(shareImage);
                shareParams.setShareType(2);
            } else {
                shareParams.setUrl(shareUrl);
                shareParams.setQuote(shareContent);
                shareParams.setShareType(3);
            }
            shareParams.setActivity(ActivityStack.getCurrentActivity());
            sharePlatform.setListener(platformListener == null ? ShareHelper.this : platformListener);
            sharePlatform.share(shareParams);
        } else if ("WhatsApp".equals(platform)) {
            SharePlatform sharePlatform = new WhatsAppShare();
            if (!ExternalAppHelper.isAppInstalled(GlobalHolder.getContext(), sharePlatform.getPlatformKey())) {
                AppUtils.showToast(AppUtils.getString(R.string.share_fail));
                return;
            }
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            if (!TextUtils.isEmpty(shareImage)) {
                shareParams.setText(shareContent);
                shareParams.setImagePath(shareImage);
                shareParams.setShareType(2);
            } else {
                shareParams.setText(shareContent);
                shareParams.setShareType(1);
            }
            sharePlatform.setListener(platformListener == null ? ShareHelper.this : platformListener);
            sharePlatform.share(shareParams);
        } else if ("Line".equals(platform)) {
            SharePlatform sharePlatform = new LineSharePlatform();
            if (!ExternalAppHelper.isAppInstalled(GlobalHolder.getContext(), sharePlatform.getPlatformKey())) {
                AppUtils.showToast(AppUtils.getString(R.string.share_fail));
                return;
            }
            SharePlatform.ShareParamsImpl shareParams = new SharePlatform.ShareParamsImpl();
            // The Line branch sets only the image path or the text, and sets no share type.
            if (!TextUtils.isEmpty(shareImage)) {
                shareParams.setImagePath(shareImage);
            } else {
                shareParams.setText(shareContent);
            }
            sharePlatform.setListener(platformListener == null ? ShareHelper.this : platformListener);
            sharePlatform.share(shareParams);
        }
    }
}
