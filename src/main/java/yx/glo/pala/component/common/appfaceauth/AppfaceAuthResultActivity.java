/*
 * Result page for face verification that shows one of three states: submitted for manual review,
 * verified, or failed. Its data comes from the data extra when present, otherwise from the info
 * endpoint queried with the optional tuid extra. From the failed state the user can replace the
 * photo, which uploads it and then either relaunches face detection (when the from extra is
 * record) or queries the verify endpoint again. Alternatively, the user can ask for manual review;
 * after confirmation this calls the manual endpoint and switches to the submitted state. initView
 * must bind the views before showResult runs, and onCreate reads from and fromType first because
 * showResult checks them.
 */
package yx.glo.pala.component.common.appfaceauth;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialogs.ConfirmDialog2;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import http.ApiClient;
import facedetection.FaceDetectionLauncher;
import app.jump.JumpHelper;
import app.listener.DialogListener;
import app.media.picker.MediaPickerCallback;
import photoupload.AvatarUploader;
import photoupload.UploadListenerAdapter;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.common.livedetection.ui.dialog.SuccessTipsDialog;
import yx.glo.pala.component.common.AppConstants;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.data.bean.http.AppfaceAuthResponse;

/**
 * 人脸认证结果页面
 */
public class AppfaceAuthResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in initView, and showResult dereferences them, so showResult must not run before
     * initView.
     */
    private TextView titleView, tipsView;
    private ImageView iconView, realPersonImage, appfaceImage;
    private TextView updateButton, manButton;
    /**
     * Optional id from the tuid extra. It is sent to the info endpoint only when it is non-empty.
     */
    private String tuid;
    private AvatarUploader photoPicker;
    private AppfaceAuthResponse.AppfaceAuthData authData;
    /**
     * Read from the from extra. The upload listener checks it when an upload completes, choosing
     * between relaunching detection and querying again.
     */
    private String from;
    /**
     * Read from the fromType extra, default 0. Only the value 1 shows the success dialog.
     */
    private int fromType = 0;

    /**
     * The state is chosen in order. commit true or reason 2 shows the submitted state; otherwise
     * reason 1 shows success, and a null result or any other reason shows failure. For example,
     * reason 3 falls into the failure branch with both retry buttons.
     */
    private void showResult(AppfaceAuthResponse.AppfaceAuthData result, boolean commit) {
        if (commit || (null != result && result.getReason() == 2)) {
            iconView.setVisibility(View.GONE);
            titleView.setText(AppUtils.getString(R.string.commit_success));
            tipsView.setText(AppUtils.getString(R.string.commit_success_tips));
            updateButton.setVisibility(View.GONE);
            manButton.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            if (null != result && result.getReason() == 1) {
                // Success is also recorded in AppConfigManager as the YES real-person value.
                AppConfigManager.getInstance().setRealPersonComplete(AppConstants.RealPersonVerify.YES.getValue());
                titleView.setText(AppUtils.getString(R.string.appface_verify_success));
                tipsView.setText(AppUtils.getString(R.string.appface_verify_success_tips));
                iconView.setImageResource(R.drawable.appface_auth_success);
                updateButton.setVisibility(View.GONE);
                manButton.setVisibility(View.GONE);
                if (fromType == 1) {
                    // Only confirming acts, by jumping with the result's uri_type and uri_param.
                    // Cancelling does nothing.
                    SuccessTipsDialog dlg = new SuccessTipsDialog(this, new DialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(@NotNull String data) {
                            JumpHelper.jumpByKey(new WeakReference<>(AppfaceAuthResultActivity.this), result.getUri_type(), result.getUri_param());
                        }
                    });
                    dlg.showSafely();
                }
            } else {
                titleView.setText(AppUtils.getString(R.string.appface_verify_fail));
                tipsView.setText(AppUtils.getString(R.string.appface_verify_fail_tips));
                iconView.setImageResource(R.drawable.appface_auth_fail);
                updateButton.setVisibility(View.VISIBLE);
                manButton.setVisibility(View.VISIBLE);
                // Click listeners are attached only here, so the two buttons respond only in the
                // failure state.
                updateButton.setOnClickListener(this);
                manButton.setOnClickListener(this);
            }
        }

        // Images load only for a real result. The null result from commitAuth leaves the images
        // already shown in place.
        if (null != result) {
            ImageLoader.loadBlurred(realPersonImage, result.getRealPerson_img(), 0, 5);
            ImageLoader.loadWithDefaultPlaceholder(appfaceImage, result.getAppface_img(), 5);
        }
    }

    /**
     * Shows no progress dialog. A result other than 1 is ignored with no feedback, and only result
     * 1 switches to the submitted state.
     */
    private void commitAuth() {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.APPFACE_MANUAL_VERIFY), new RequestParams(commonParams), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    showResult(null, true);
                }
            }
        });
    }

    /**
     * Sends the same type 1 verify request as the first page, but shows the result on this page.
     * It runs after an upload completes whenever from is not record.
     */
    private void fetchAuthResult() {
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
                if (response.getResult() == 1) {
                    AppfaceAuthResponse data = (AppfaceAuthResponse) response;
                    if (null != data.getData()) {
                        showResult(data.getData(), false);
                    }
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Used when no data extra was passed. A network failure shows the generic toast, and a result
     * other than 1 shows the server message, leaving the title and tips empty.
     */
    public void getInfo() {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        if (!TextUtils.isEmpty(tuid)) {
            commonParams.put("tuid", tuid);
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.APPFACE_AUTH_INFO), new RequestParams(commonParams), new JSONHttpResponseHandler(AppfaceAuthResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    AppfaceAuthResponse data = (AppfaceAuthResponse) response;
                    if (null != data.getData()) {
                        showResult(data.getData(), false);
                    }
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    public void initView(AppfaceAuthResponse.AppfaceAuthData result) {
        TextView topTitle = (TextView) findViewById(R.id.top_title);
        RelativeLayout top_back = (RelativeLayout) findViewById(R.id.top_back);
        top_back.setOnClickListener(this);
        topTitle.setText(AppUtils.getString(R.string.appface_verify));
        titleView = (TextView) findViewById(R.id.appface_auth_result_title);
        // Title and tips start empty so no stale text shows while getInfo is pending.
        titleView.setText("");
        tipsView = (TextView) findViewById(R.id.appface_auth_result_tips);
        tipsView.setText("");
        iconView = (ImageView) findViewById(R.id.appface_auth_result_icon);
        realPersonImage = (ImageView) findViewById(R.id.appface_auth_result_video_img);
        appfaceImage = (ImageView) findViewById(R.id.appface_auth_result_appface);
        updateButton = (TextView) findViewById(R.id.appface_auth_result_update_btn);
        manButton = (TextView) findViewById(R.id.appface_auth_result_man_btn);
        // The label string is parsed as HTML.
        manButton.setText(Html.fromHtml(AppUtils.getString(R.string.verify_to_person)));
        if (result != null) {
            showResult(result, false);
        } else {
            getInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appface_auth_result_man_btn:
                // 提交认证
                ConfirmDialog2 dialog = new ConfirmDialog2(this);
                dialog.setMessage(AppUtils.getString(R.string.appface_verify_commit_tips));
                dialog.setNegativeButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(AppUtils.getString(R.string.appface_verify_commit_btn), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        commitAuth();
                    }
                });
                dialog.show();
                break;
            case R.id.appface_auth_result_update_btn:
                // Only onMediaResultPaths acts; onMediaResult is left empty. The first path is
                // uploaded, and the uploader listener in onCreate handles completion.
                PhotoPicker.getInstance().setSingleSelect(true).pick(this, MediaType.IMAGE, new MediaPickerCallback() {
                    @Override
                    public void onMediaResult(@NonNull List<MediaData> videos) {
                    }

                    @Override
                    public void onMediaResultPaths(@NonNull List<String> photos) {
                        if (!photos.isEmpty()) {
                            photoPicker.startUpload(photos.get(0));
                        }

                    }
                });
                break;
            case R.id.top_back:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appface_auth_result);
        // Read before initView, because getInfo uses it when no data extra is present.
        tuid = getIntent().getStringExtra("tuid");
        // Built before initView so that the update button always finds an uploader.
        photoPicker = new AvatarUploader(this, new UploadListenerAdapter() {
            @Override
            public void onComplete() {
                // 从录制页进入时重新进行人脸检测
                if (from != null && from.equals("record")) {
                    // If the check with argument 6 fails, nothing happens and this page stays
                    // open.
                    if (!JumpHelper.checkLiveAvailable(6)) return;
                    FaceDetectionLauncher.INSTANCE.launch(AppfaceAuthResultActivity.this);
                    AppfaceAuthResultActivity.this.finish();
                    return;
                }
                fetchAuthResult();
            }
        });
        // Null when the extra is missing, which makes initView fetch the data through getInfo.
        authData = (AppfaceAuthResponse.AppfaceAuthData) getIntent().getSerializableExtra("data");
        // Both values must be read before initView: with intent data, showResult runs at once and
        // checks fromType.
        from = getIntent().getStringExtra("from");
        fromType = getIntent().getIntExtra("fromType", 0);
        initView(authData);
    }

}
