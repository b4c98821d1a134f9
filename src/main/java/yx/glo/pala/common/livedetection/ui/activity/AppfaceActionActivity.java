/*
 * Continues face verification once the liveness base activity hands over a captured photo path. A
 * lazily built FaceVerifier processes the path, and on capture the path is posted to the
 * real-person verify endpoint. A result of 1 opens AppfaceAuthResultActivity and finishes this
 * screen. A server rejection or verifier failure shows a retry dialog that restarts the preview
 * and resets the detector, while a network failure finishes the activity.
 */
package yx.glo.pala.common.livedetection.ui.activity;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import app.util.ImageLoader;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.dialogs.ConfirmDialog2;

import faceverify.FaceVerifier;
import faceverify.VerifierCallback;

import api.ApiUrls;

import net.HttpClient;

import camera.CameraHelper;

import yx.glo.pala.R;
import yx.glo.pala.component.common.appfaceauth.AppfaceAuthResultActivity;
import yx.glo.pala.data.bean.http.AppfaceAuthResponse;

public class AppfaceActionActivity extends QNLiveDetectionBaseActivity {

    private FaceVerifier verifier;
    /**
     * Kept so that showFailDialog can refuse to open a second dialog while one is visible.
     */
    ConfirmDialog2 resultDialog;


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onPhotoReady(String filepath) {
        startVerification(filepath);
    }

    /**
     * The verifier is created once and reused on retries; each callback hides the loading shown by
     * the base activity, and onCaptured continues to the upload.
     */
    private void startVerification(String photoPath) {
        if (verifier == null) {
            verifier = new FaceVerifier(new VerifierCallback() {
                @Override
                public void onFailed(int errorCode) {
                    hideLoading();
                    showFailDialog();
                }

                @Override
                public void onCaptured(String photoPath) {
                    hideLoading();
                    forwardUpload(AppfaceActionActivity.this, photoPath);
                }
            });
        }

        verifier.start(photoPath);
    }

    private void uploadVerifyPhoto(String filepath) {
        // Loading is shown again here because the verifier callback hid it just before.
        showLoading();
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("verify_photo", filepath);
        // The photo path string is sent as verify_photo, with type 2, alongside the common
        // parameters.
        params.put("type", "2");
        HttpClient.post(ApiUrls.getApiUrl("/v1-1/user/realpersonverify_photo"), new RequestParams(params), new JSONHttpResponseHandler(AppfaceAuthResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(getString(R.string.fail_to_net));
                hideLoading();
                finish();
            }

            @Override
            public void onSuccess(HttpBaseResponse object) {
                hideLoading();
                // Only result 1 counts as success; any other value shows the server message and
                // the retry dialog.
                if (1 == object.getResult()) {
                    Intent intent = new Intent(AppfaceActionActivity.this, AppfaceAuthResultActivity.class);
                    intent.putExtra("data", ((AppfaceAuthResponse) object).getData());
                    intent.putExtra("from", "record");
                    intent.putExtra("fromType", 1);
                    startActivity(intent);
                    finish();
                } else {
                    AppUtils.showToast(object.getMsg());
                    showFailDialog();
                }
            }
        });
    }

    /**
     * Static bridge the verifier callback uses to reach the private upload method.
     */
    static void forwardUpload(AppfaceActionActivity instance, String path) {
        instance.uploadVerifyPhoto(path);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    void showFailDialog() {
        // Returns early once the activity is destroyed, or while a dialog is already showing, so
        // repeated failures do not stack dialogs.
        if (ImageLoader.isActivityDestroyed(this)) {
            return;
        }
        if (this.resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        resultDialog = new ConfirmDialog2(this);
        resultDialog.setMessage(AppUtils.getString(R.string.appface_verify_record_fail_result));
        resultDialog.setPositiveButton(AppUtils.getString(R.string.appface_verify_record_again), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                // Retry restarts the preview that was stopped on success and resets the shared
                // detector so that a new attempt begins.
                CameraHelper.startPreview();
                detector.reset();
            }
        });
        resultDialog.setNegativeButton(AppUtils.getString(R.string.exit), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                finish();
            }
        });
        resultDialog.show();
    }
}
