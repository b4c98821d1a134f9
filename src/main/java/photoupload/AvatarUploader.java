/*
 * Uploads an avatar file, then registers the returned key with the server. startUpload shows
 * loading and hands the path to a FileUploader. When that upload succeeds, the caller's listener
 * gets the key through onSuccess, and submitAvatarKey sends it to the update-avatar endpoint. That
 * request's response dismisses the progress dialog, shows a toast and, on result 1, calls
 * onComplete.
 */
package photoupload;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.my.UserPhotoResponse;

/**
 * 头像上传
 */
public class AvatarUploader {

  private BaseActivity activity;
  private FileUploader uploader;
  private UploadListenerAdapter listener;

  public AvatarUploader(final BaseActivity activity, UploadListenerAdapter listener) {
    this.activity = activity;
    this.listener = listener;
    this.uploader = new FileUploader(new UploadListenerAdapter() {
      // On upload error only the progress dialog is dismissed; the caller's listener is not told.
      @Override public void onError(int err_code) {
        activity.dismissProgressDialog();
      }

      @Override public void onSuccess(String key) {
        if (AvatarUploader.this.listener != null) {
          AvatarUploader.this.listener.onSuccess(key);
        }
        submitAvatarKey(key);
      }
    });
  }

  private void submitAvatarKey(String key) {
    HashMap<String, String> params = AppUtils.getCommonParams();
    params.put("key", key);
    RequestParams requestParams = new RequestParams(params);

    ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.UPDATE_AVATAR_PATH), requestParams,
        new JSONHttpResponseHandler(UserPhotoResponse.class) {
          @Override public void onFailure(Throwable error) {
            activity.dismissProgressDialog();
            AppUtils.showToast(R.string.fail_to_net);
          }

          @Override public void onSuccess(HttpBaseResponse response) {
            activity.dismissProgressDialog();
            // Result 1 means success; any other value shows the server's message instead.
            if (response.getResult() == 1) {
              AppUtils.showToast(R.string.appface_update_success);
              if (AvatarUploader.this.listener != null) {
                AvatarUploader.this.listener.onComplete();
              }
            } else {
              AppUtils.showToast(response.getMsg());
            }
          }
        });
  }

  public void startUpload(String file_path) {
    activity.loading();
    uploader.uploadFile(file_path);
  }

}
