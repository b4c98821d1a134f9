/*
 * Face verification page that shows the stored face photo and lets the user either start
 * verification or replace the photo. Verifying branches on the realpersoncomplete intent extra.
 * When it is 1, the verify endpoint is queried, and a result carrying data opens
 * AppfaceAuthResultActivity; otherwise, camera and audio permission is requested and face
 * detection is launched. Replacing the photo picks one image, uploads it through the
 * AvatarUploader built in onCreate and previews it locally, and the uploader's completion callback
 * then runs the same verify step. onCreate must build the uploader and read the extras before any
 * click can reach them.
 */
package yx.glo.pala.component.common.appfaceauth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.permission.PermissionResult;
import com.mt.sdk.core.utils.permission.PermissionUtils;
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import http.ApiClient;
import facedetection.FaceDetectionLauncher;
import app.model.ImageLoader;
import app.jump.JumpHelper;
import app.thread.ThreadUtils;
import photoupload.AvatarUploader;
import photoupload.UploadListenerAdapter;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.AppfaceAuthResponse;

/**
 * 人脸认证页面
 *
 * @see AppfaceAuthResultActivity
 */
public class AppfaceAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Binds the header and both action buttons to onClick. faceImage must be assigned here before
     * any picked image is previewed.
     */
    public void initView() {
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        RelativeLayout top_back = (RelativeLayout) findViewById(R.id.top_back);
        top_back.setOnClickListener(this);
        topTitle.setText(AppUtils.getString(R.string.appface_verify));
        faceImage = (ImageView) findViewById(R.id.iv_face);
        // 人脸为上传的人脸
        new ImageLoader().loadUrlWithPlaceholder(faceImage, UserLoginInfo.getInstance().getAppface(), null, R.drawable.ic_placeholder_circle_bg, R.drawable.ic_placeholder_circle_bg);
        View verifyBtn = findViewById(R.id.activity_appface_auth_btn);
        View updateBtn = findViewById(R.id.activity_appface_auth_update_appface_btn);
        verifyBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_appface_auth_btn:
                startFaceVerify();
                break;
            case R.id.activity_appface_auth_update_appface_btn:
                // Allows a single image, and the result is delivered to onImagePicked.
                PhotoPicker.getInstance().setSingleSelect(true).pick(this, MediaType.IMAGE, this::onImagePicked);
                break;
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void onImagePicked(List<MediaData> photos){
        // A cancelled or empty pick does nothing; otherwise only the first item is used.
        if (photos.isEmpty()) return;
        // The upload starts before the preview. When it completes, the listener set in onCreate
        // calls startFaceVerify.
        permissionHelper.startUpload(photos.get(0).getFilePath());
        // Posted to the UI thread so the ImageView is updated there, whatever thread the picker
        // calls back on.
        ThreadUtils.runOnUiThread(()->showFaceImage(photos));
    }

    private void showFaceImage(List<MediaData> photos){
        new ImageLoader().loadUrlWithPlaceholder(faceImage, photos.get(0).getFilePath(), null, R.drawable.ic_placeholder_circle_bg, R.drawable.ic_placeholder_circle_bg);
    }

    /**
     * Queries the verify endpoint with type 1 added to the common parameters. The progress started
     * by loading is dismissed in both callbacks.
     */
    private void submitAuth() {
        loading(false);
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("type", "1");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.APPFACE_AUTH_VERIFY), new RequestParams(commonParams), new JSONHttpResponseHandler(AppfaceAuthResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                dismissProgressDialog();
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                dismissProgressDialog();
                // Only result 1 with non-null data leaves this page: it is replaced by the result
                // page, which receives the data as the data extra. Result 1 with null data keeps
                // the user here with no message, and any other result shows the server message.
                if (response.getResult() == 1) {
                    AppfaceAuthResponse data = (AppfaceAuthResponse) response;
                    if (null != data.getData()) {
                        Intent intent = new Intent(AppfaceAuthActivity.this, AppfaceAuthResultActivity.class);
                        intent.putExtra("data", data.getData());
                        startActivity(intent);
                        finish();
                    }
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Read from the realpersoncomplete extra, default 0. Only the value 1 lets startFaceVerify go
     * straight to the server check.
     */
    private int realPersonComplete;
    private boolean editMode; // 是否编辑模式
    private ImageView faceImage;
    private AvatarUploader permissionHelper;

    private void startFaceVerify() {
        if (realPersonComplete == 1) {
            submitAuth();
        } else {
            // Camera and audio permission must be granted before face detection starts. A denial
            // does nothing.
            new PermissionUtils().requestPermission(
                    this,
                    PermissionStrategyConstants.Companion.getPER_CAMERA2RECORDAUDIO(),
                    new PermissionResult(){

                @Override
                public void onGranted(@Nullable List<String> grantPermissions) {
                    // If the check with argument 6 fails, detection is not launched.
                    if (!JumpHelper.checkLiveAvailable(6)) return;
                    FaceDetectionLauncher.INSTANCE.launch(AppfaceAuthActivity.this);
                }

                @Override
                public void onDenied(@Nullable List<String> deniedPermissions) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appface_auth);
        // Created before initView so that both the picker path and the verify path find an
        // uploader.
        permissionHelper = new AvatarUploader(this, new UploadListenerAdapter() {
            @Override
            public void onComplete() {
                startFaceVerify();
            }
        });
        realPersonComplete = getIntent().getIntExtra("realpersoncomplete", 0);
        editMode = getIntent().getBooleanExtra("edit", false);
        initView();
    }

}
