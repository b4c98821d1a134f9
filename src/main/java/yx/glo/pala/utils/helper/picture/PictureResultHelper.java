/*
 * Converts activity results from gallery picking, camera capture and image preview into a File
 * handed to one PictureResultCallback. The host activity forwards onActivityResult here, which
 * re-wraps the activity and dispatches by request code. A camera result is scaled to JPEG and
 * passed via extras to a preview activity started for result. The preview either sends the image
 * to the callback or reopens the camera.
 */
package yx.glo.pala.utils.helper.picture;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.AppUtils;

import utils.FileUtils;

import is.ShopPagerAdapter;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;

import picture.PickImageHelper;

import camera.PictureLauncher;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.common.media.picker.activity.PreviewImageFromCameraActivity;

/**
 * 拍照 相册或预览图之后回调
 */

public class PictureResultHelper implements Serializable {

    public static final String MIME_JPEG = "image/jpeg";

    private PickImageHelper.PictureResultCallback callback;
    /**
     * Weak so the helper does not keep the activity alive; it is replaced on every
     * onActivityResult call.
     */
    private WeakReference<Activity> activity;
    private boolean onlyCamera = false; // 只从相机拿

    public PictureResultHelper(boolean onlyCamera, PickImageHelper.PictureResultCallback callback) {
        this.onlyCamera = onlyCamera;
        this.callback = callback;
    }

    /**
     * intent is the camera result read from, and data receives the original and scaled paths.
     * Returns false with a toast if the path is empty or scaling fails.
     */
    private boolean handleImagePath(Intent data, Intent intent) {
        final String path = intent.getStringExtra("file_path");
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity.get(), R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return false;
        }
        File file = new File(path);
        data.putExtra("OrigImageFilePath", path);
        file = ShopPagerAdapter.getScaledImageFile(file, MIME_JPEG);
        // getExtras() is non-null here because file_path came from it. The default true keeps the
        // source unless from_local is explicitly false.
        if (!intent.getExtras().getBoolean("from_local", true)) {
            // Deletion happens before the null check, so a failed scale still removes the source.
            FileUtils.deleteFile(path);
        }
        if (file == null) {
            Toast.makeText(activity.get(), R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return false;
        }
        ShopPagerAdapter.scanImageFile(activity.get(), file);
        data.putExtra("ImageFilePath", file.getAbsolutePath());
        return true;
    }

    private void onCameraActivityResult(Intent data) {
        Intent intent = new Intent();
        if (!handleImagePath(intent, data)) {
            return;
        }

        // Checked only after handleImagePath, which already used activity.get() for its toasts.
        if (activity == null || activity.get() == null) {
            return;
        }

        intent.setClass(activity.get(), PreviewImageFromCameraActivity.class);
        // The preview's answer returns through onActivityResult with REQ_CODE_PREVIEW.
        activity.get().startActivityForResult(intent, PictureResultHelper.RequestCode.REQ_CODE_PREVIEW);

    }

    private void onPickImageActivityResult(Intent data) {
        if (data == null) {
            AppUtils.showToast(R.string.picker_image_error);
            return;
        }
        PickImageHelper.pickImage(activity.get(), data, new PickImageHelper.PictureResultCallback() {
            @Override
            public void onPictureResult(File imageFile, boolean isOriginalPhoto) {
                if (callback != null) {
                    callback.onPictureResult(imageFile, isOriginalPhoto);
                }
            }
        });
    }

    private void onPreviewImageActivityResult(Intent data) {
        // RESULT_SEND wins if both flags are set; with neither, nothing happens.
        if (data.getBooleanExtra("RESULT_SEND", false)) {
            sendImageAfterPreviewResult(data);
        } else if (data.getBooleanExtra("RESULT_RETAKE", false)) {
            PictureLauncher.openCamera(activity.get());
        }
    }

    private void sendImageAfterPreviewResult(Intent data) {
        PickImageHelper.handlePreviewResult(data, new PickImageHelper.PictureResultCallback() {
            @Override
            public void onPictureResult(File imageFile, boolean isOriginalPhoto) {
                if (callback != null) {
                    callback.onPictureResult(imageFile, isOriginalPhoto);
                }
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Throws only when both are null; a null argument with an existing reference still
        // replaces it, leaving get() returning null.
        if (this.activity == null && activity == null) {
            throw new RuntimeException("activity is empty");
        }
        this.activity = new WeakReference<>(activity);

        // Gallery results ignore resultCode, camera results need RESULT_OK and data, preview needs
        // only data, and unknown codes are ignored.
        if (requestCode == RequestCode.REQ_CODE_CHOOSE) {
            if (!onlyCamera) {
                onPickImageActivityResult(data);
            }
        } else if (requestCode == RequestCode.REQ_CODE_CAMERA) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                onCameraActivityResult(data);
            }
        } else if (requestCode == RequestCode.REQ_CODE_PREVIEW) {
            if (data != null) {
                onPreviewImageActivityResult(data);
            }
        }
    }

    interface RequestCode {
        int REQ_CODE_CHOOSE = 188;
        int REQ_CODE_CAMERA = 189;
        int REQ_CODE_PREVIEW = 190;
    }

}
