/*
 * Saves bitmaps either to a given file path or into the device gallery, and can fetch an image by
 * URL before saving it. Saving to the gallery takes one of two routes by API level. From Q onward,
 * it inserts a MediaStore row under DCIM/Camera and streams a PNG into it. Below Q, it writes a
 * .jpg file to the storage path and broadcasts a media-scan intent. saveImageToGallery and
 * saveImageFromUrl both end in saveBitmap(Bitmap), which reports most outcomes with a toast.
 */
package media;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import imagetarget.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import agora.GlobalHolder;

import app.util.BitmapFileSaver;
import app.util.AppUtils;

import app.log.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.thirds.nim.common.util.file.FileUtil;

/**
 * 用于封装图片保存方法。
 * save bitmap/image file
 */
public class ImageSaver {

    /** The saver of one screen; saving to a path needs nothing of its context. */
    public ImageSaver(Context context) {
    }

    /**
     * Writes the bitmap as a JPEG to path, for the screen that asked for it (not the gallery).
     * Returns the file, or null when it could not be written.
     */
    public File saveBitmap(String path, Bitmap bitmap) {
        return BitmapFileSaver.save(bitmap, path);
    }

    /** Saves the bitmap into the gallery, as saveBitmap(Bitmap) does. */
    public static void saveImageToGallery(Bitmap bitmap) {
        saveBitmap(bitmap);
    }
    /**
     * save bitmap to the gallery
     *
     * @param bitmap bitmap to be saved
     */
    public static void saveBitmap(Bitmap bitmap) {
        // 获取 app 容器 activity 实例
        Activity activity = ActivityStack.getCurrentActivity();

        // The current activity supplies the content resolver and the application. Without one,
        // nothing is saved and no toast is shown.
        if (activity == null) {
            Logger2.e("SaveImage", "activity is null, abort");
            return;
        }

        // RELATIVE_PATH, used below, exists only from API 29 (Q). This is why the MediaStore route
        // is limited to that level and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();

            values.put(MediaStore.Images.Media.DESCRIPTION, "This is an image");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "Image.png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The display name is fixed, but the title carries the save time in milliseconds.
            values.put(MediaStore.Images.Media.TITLE, System.currentTimeMillis() + ".png");
            // this param is for Android Q(SDK_VERSION=29)
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");

            Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = activity.getContentResolver();
            // insert returns null when no row was created, and the else branch below handles that
            // case.
            Uri insertUri = resolver.insert(external, values);

            // write the image
            if (insertUri != null) {
                OutputStream os = null;
                try {
                    os = resolver.openOutputStream(insertUri);
                    // Quality 90 has no effect on lossless PNG output. A false return is turned
                    // into an IOException, so a single catch handles both stream failures and
                    // compression failures.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, os)) {
                        throw new IOException("compress failed");
                    }
                } catch (IOException ioE) {
                    // Deleting the row keeps an empty or partial entry out of the gallery. The
                    // return skips the success toast.
                    resolver.delete(insertUri, null, null);
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                    ioE.printStackTrace();
                    return;
                } finally {
                    // openOutputStream may throw before os is assigned, so os can still be null
                    // here. A failure while closing is only printed.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Logger2.e("SaveImage", "insertUri is null, insert failed");
                AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                return;
            }
            // This point is reached only when the insert and the write both succeeded.
            AppUtils.showToast(AppUtils.getString(R.string.share_save_success));
        } else {    // for SDK_Version below Q
            try {
                // The file is named from the current time in milliseconds, for example 1234.jpg.
                File imageFile = BitmapFileSaver.save(bitmap,
                        FileUtil.getStoragePath() + "/" + System.currentTimeMillis() + ".jpg");

                // A null result is treated as a failed write.
                if (imageFile != null) {
                    // 刷新相册，让其能够显示出来
                    Application application = activity.getApplication();
                    // Files written outside MediaStore do not appear in the gallery until the
                    // media scanner is asked to index them.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile));
                    application.sendBroadcast(intent);

                    AppUtils.showToast(AppUtils.getString(R.string.share_save_success));
                } else {
                    AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                }
            } catch (Exception e) {
                // Exceptions on this route are only logged, and no failure toast is shown.
                Logger2.e("SaveImage", "pre-Q save error: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }


    /**
     * 保存指定图片 url 的图片
     *
     * @param url image url
     */
    public static void saveImageFromUrl(final String url) {
        // The RESOURCE disk cache strategy stores the decoded image, so loading the same URL again
        // can skip the download.
        Glide.with(GlobalHolder.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        AppUtils.showToast(AppUtils.getString(R.string.share_save_fail));
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition transition) {
                        try {
                            // Exceptions from saving are logged at debug level instead of escaping
                            // into the loader's callback.
                            saveBitmap(resource);
                        } catch (Exception e) {
                            Logger2.d(e);
                        }
                    }
                });
    }

}
