/*
 * Runs as a short-lived screen that starts an external capture activity once, then hands the
 * image's file path back to its caller. A caller launches it through startPickImage with a request
 * code and a target file path. The first onResume starts the picking, and the hasLaunched flag,
 * saved and restored with the instance state, keeps a recreated screen from starting it again.
 * When the camera returns, the path is read from the returned Uri or falls back to the requested
 * file path, and is sent back under the same file_path key before the screen finishes.
 */
package yx.glo.pala.thirds.nim.common.media.picker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.util.AppUtils;

import java.io.File;

import yx.glo.pala.R;
import yx.glo.pala.thirds.nim.common.activity.UI;

/**
 * 图片选择、拍照 activity
 */
public class PickImageActivity extends UI {

    // data
    private boolean hasLaunched = false;

    // contracts
    private static final String EXTRA_FROM = "from";

    // 从相册选择的标志
    private static final int FROM_ALBUM = 1;

    // 拍照的请求码
    private static final int REQ_CAMERA = 189;

    /**
     * Intent传递参数
     */
    public static void startPickImage(Activity activity, int requestCode, int from, String photoPath, boolean multiSelectMode,
                                      int maxSelectNum, boolean supportOriginal, boolean needCrop, int outputX, int outputY) {
        // A from value of FROM_ALBUM (1) selects the album branch and any other value selects the
        // camera; file_path is where the camera writes the photo and the default path returned to
        // the caller.
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra("file_path", photoPath);
        intent.putExtra("muti_select_mode", multiSelectMode);
        intent.putExtra("muti_select_size_limit", maxSelectNum);
        intent.putExtra("support_original", supportOriginal);
        intent.putExtra("need-crop", needCrop);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_image_activity);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The key matches the one written in onSaveInstanceState, and this runs before
            // onResume, so a screen recreated while the camera app was open keeps hasLaunched true
            // and does not start a second capture.
            hasLaunched = savedInstanceState.getBoolean("state");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is set right after starting, so coming back from the camera, which resumes this
        // screen again, does not restart the capture.
        if (!hasLaunched) {
            startPicking();
            hasLaunched = true;
        }
    }

    /**
     * A missing from extra defaults to FROM_ALBUM, so only an explicit value other than 1 takes
     * the camera path.
     */
    private void startPicking() {
        // 从相册选择，否则直接拍照
        if (getIntent().getIntExtra(EXTRA_FROM, FROM_ALBUM) == FROM_ALBUM) {
            launchGallery();
        }
        else {
            launchCamera();
        }
    }

    private void launchCamera() {
        try {

            //图片保存路径 自定义
            String filePath = getIntent().getStringExtra("file_path");
            // Without a target path the camera has nowhere to write, so the screen shows a storage
            // error and finishes with no result set, which the caller receives as a cancel.
            if(TextUtils.isEmpty(filePath)) {
                AppUtils.showToast(R.string.sdcard_not_enough_error);
                finish();
                return;
            }
            //原图
            File file = new File(filePath);
            Intent camera_Intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Below Android 7.0 a plain file Uri can be given to the camera app; from 7.0 on,
            // passing a file Uri to another app throws, so a content Uri from FileProvider is used
            // instead.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                Uri cameraUri = Uri.fromFile(file);
                camera_Intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(camera_Intent, REQ_CAMERA);
            }else {
                //配置新版本图片路径
                ContentValues photo = new ContentValues(1);
                photo.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                // The authority must match a FileProvider declared as the package name plus
                // .fileprovider, and the file must lie under one of its configured paths, or
                // getUriForFile throws into the generic catch below.
                Uri cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                camera_Intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(camera_Intent, REQ_CAMERA);
            }
        } catch (ActivityNotFoundException e) {
             // No app can handle the capture intent, so the screen closes quietly without a toast.
             finish();
        } catch (Exception e) {
            AppUtils.showToast(R.string.sdcard_not_enough_head_error);
            finish();
        }
    }

    private void launchGallery() {
    }

    private String resolveResultPath(Intent data) {
        // Starts from the requested camera output path, which is returned unchanged when the
        // result Intent or its Uri is null, as is common when the camera wrote to EXTRA_OUTPUT.
        String path = getIntent().getStringExtra("file_path");
        if(data != null && data.getData() != null){
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor != null) {
                String absolutePath = "";
                try {
                    // Document-provider image Uris carry the media id after the last colon, so the
                    // id is cut out and looked up in the external images table; a decoded Uri
                    // ending in image:42 gives id 42 and the query selects _id = 42.
                    if (uri.toString().contains("content://com.android.providers.media.documents/document/image")) {
                        String wholeID = Uri.decode(uri.toString());
                        String id = wholeID.substring(wholeID.lastIndexOf(":") + 1);
                        String sel = " _id = ?";
                        Cursor queryCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                null, sel, new String[] { id }, null);
                        try {
                            queryCursor.moveToFirst();
                            int columnIndex = queryCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            absolutePath = queryCursor.getString(columnIndex);
                        } finally {
                            if(!queryCursor.isClosed()) queryCursor.close();
                        }
                        if(!cursor.isClosed()) cursor.close();
                    }else {
                        cursor.moveToFirst();
                        int dataIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        absolutePath = cursor.getString(dataIdx);
                        if(!cursor.isClosed()) cursor.close();
                    }
                } finally {
                    // Both branches already close their cursors, and the isClosed checks keep a
                    // cursor from being closed a second time here.
                    if(!cursor.isClosed()) cursor.close();
                }
                // Once a cursor exists, the looked-up path replaces the default even when it is
                // empty or null, which handlePickResult treats as no result.
                path = absolutePath;
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("state", hasLaunched);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick forwards the same result code to the caller and closes; only
        // OK camera results are turned into a path.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQ_CAMERA:
                    handlePickResult(data,requestCode);
                    break;
            }
        }else{
            setResult(resultCode);
            finish();
        }
    }

    private void handlePickResult(Intent data,int requestCode){
        try {
            String path = resolveResultPath(data);
            // An empty path finishes without setResult, so the caller sees a cancelled result
            // rather than OK with no file_path.
            if(!TextUtils.isEmpty(path)) {
                Intent result = new Intent();
                result.putExtra("file_path", path);
                setResult(RESULT_OK, result);

            }
            finish();
        } catch (Exception e) {
            // Lookup failures such as a missing DATA column, which getColumnIndexOrThrow reports
            // by throwing, end here with an error toast.
            AppUtils.showToast(R.string.picker_image_error);
            finish();
        }
    }
}
