/*
 * Lets the streamer choose a new live-room cover, preview it and upload it, then hands the outcome
 * back to the caller. A click on confirm picks which local path to read. loadImageBytes reads that
 * file and posts message 1, and the handler builds the request parameters and starts the upload
 * with this activity as listener. onUploadDone posts message 2, so handleResult parses the server
 * reply on the handler's thread. The path and flag fields are written by the picker callback and
 * onActivityResult and read later by onClick, so an image must be chosen before confirming does an
 * upload.
 */
package yx.glo.pala.component.vlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import anr.report.NetworkErrorReporter;
import agora.GlobalHolder;
import app.jump.JumpHelper;
import app.live.dialog.LiveCoverDialog;
import app.media.picker.MediaPickerCallback;
import app.model.RoundImageLoader;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.GsonUtil;
import app.util.HashUtil;
import app.util.ImageLoader;
import app.util.ImageUploader;
import app.util.Logger2;
import app.util.NetworkUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.AppConfigManager;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.LiveStatusResponse;

public class FTReplaceLiveCoverActivity extends BaseActivity implements View.OnClickListener, ImageUploader.UploadListener {

    public static final String SAVE_FILE_PATH = "save_file_path";
    public static final String PHOTO_RATIOTYPE = "photo_ratio";
    /**
     * Keys read from the image editor's result in onActivityResult: output path, edited flag,
     * reselect flag and source path.
     */
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String IMAGE_IS_EDIT = "image_is_edit";
    public static final String IS_SHOW = "is_show";
    public static final String FILE_PATH = "file_path";
    public final static int REQUEST_CODE_CHOOSE = 10025;
    public final static int ACTION_REQUEST_EDITIMAGE = 10026;
    public static final int PHOTO_CORPRESULT_CODE = 2;
    private ImageView coverImage;
    private TextView chooseImgText, yesButton;
    private RelativeLayout topBackLayout;
    /**
     * Raw bytes of the chosen image, filled by loadImageBytes just before message 1 starts the
     * upload.
     */
    private byte[] imageBytes;
    /**
     * Passed in by the caller and defaulting to 0; the value 1 makes the screen read-only in
     * initView. handleResult sends the server's new state back under the same extra name.
     */
    private int liveCoverState;  //封面图状态
    private LiveCoverDialog liveDialog;
    private String editedPath;
    private boolean isEdited;
    private boolean isShow;
    private String coverPath;  // 本地封面图
    private String coverUrl;  //网络封面图
    /**
     * Set by the picker or by an accepted editor result; while it is false, confirming only closes
     * the screen and uploads nothing.
     */
    private boolean hasNewImage = false;
    private int liveType;
    private TextView tvH5;
    /**
     * Built on the main thread with the activity, so every message runs on the main looper,
     * whatever thread the uploader calls back on. Code 1 starts the upload, 2 carries the result
     * and 4 carries progress.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    int len = imageBytes.length;
                    break;
                // Sent by loadImageBytes only after the file was read without error, so the upload
                // starts with the bytes just loaded.
                case 1:
                    submitLiveParams();
                    break;
                // Sent by onUploadDone with the raw response in obj; the shared uploader is reset
                // before the response is parsed.
                case 2:
                    Objects.toString(msg.obj);
                    ImageUploader
                            .getInstance()
                            .reset();
                    String result = (String) msg.obj;
                    handleResult(result);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Reads the whole file into imageBytes on the calling thread. An empty or null path does
     * nothing, and a read failure is only logged, so in both cases no upload starts and the user
     * sees no message.
     */
    private void loadImageBytes(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                imageBytes = HashUtil.readFileBytes(path);
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            Logger2.getInstance().error(e);
        }

    }

    /**
     * Adds platform, network type, live type and a tabs version to the app's common parameters;
     * these are sent to the server along with the image.
     */
    private void submitLiveParams() {
        final HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.PLATFORM, "android");
        params.put(SettingKeys.NET_TYPE, NetworkUtils.getNetworkType(GlobalHolder.getContext()) + "");
        params.put("live_type", liveType + "");
        params.put("live_tabs_version", "v2");
        uploadCover(params);
    }

    /**
     * Single-select image picker that uses only the first returned path; an empty result leaves
     * the cover and flags as they were. isEdited and isShow are not touched here, so if both are
     * still false, a later confirm uploads coverPath directly.
     */
    private void pickCoverImage() {
        PhotoPicker.getInstance().setSingleSelect(true)
                .pick(this, MediaType.IMAGE, new MediaPickerCallback() {
                    @Override
                    public void onMediaResultPaths(@NonNull List<String> list) {
                        if (!list.isEmpty()) {
                            String result = list.get(0);
                            hasNewImage = true;
                            coverPath = result;
                            ImageLoader.loadDefaultPlaceholder(coverImage, coverPath);
                        }
                    }

                    @Override
                    public void onMediaResult(@NonNull List<MediaData> list) {
                    }
                });

    }

    private void uploadCover(final HashMap<String, String> params) {

        // The upload goes ahead when the map holds more than two entries or there are image bytes;
        // otherwise a "no changes made" toast is shown and nothing is sent.
        if (params.size() > 2 || imageBytes.length > 0) {
            loading();
            ImageUploader imageUploader = ImageUploader.getInstance();
            imageUploader.setUploadListener(this);
            // The remote file name is derived from the current time and the user id; the progress
            // dialog opened by loading() is closed in onUploadDone.
            imageUploader.upload(imageBytes, (System.currentTimeMillis() + UserLoginInfo.getInstance().getUid()) + "",
                    SettingKeys.UPLOAD_KEY, DomainConfig.prefixApiUrl("/live/anchor/change_roombg"), params);
        } else {
            AppUtils.showToast("未作任何修改！！！");
        }
    }

    protected void handleResult(String res) {
        Logger2.getInstance().debug(res);
        LiveStatusResponse uploadResult;
        try {
            uploadResult = GsonUtil.fromJsonDefault(res, LiveStatusResponse.class);
            // A result of 1 returns the local path, the server's bg status and the live type with
            // RESULT_OK, then closes the screen. Any other result shows the server's message. Both
            // branches return before the report below.
            if (uploadResult != null) {
                if (uploadResult.getResult() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("live_cover_path", coverPath);
                    intent.putExtra("live_cover_state", uploadResult.getData().getBg_statue());
                    intent.putExtra("live_type", liveType);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppUtils.showToast(uploadResult.getMsg());
                }
                return;
            }
            // Only a null parse result reaches this toast and the network-error report after it.
            // Any exception, including one from reading a missing data object, ends at the retry
            // toast with no report.
            AppUtils.showToast(getResources().getString(R.string.fail_to_net));
        } catch (Exception e) {
            AppUtils.showToast("更换失败，请重试");
            return;
        }
        try {
            // Failures while reporting are swallowed so they cannot break the UI flow.
            NetworkErrorReporter.Companion.report(DomainConfig.getImageIndexUrl(), "res == null");
        } catch (Throwable ex) { }
    }


    @Override
    public void onUploadProcess(int percent) {
        // Progress is posted as code 4, with the percent in arg1.
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = percent;
        handler.sendMessage(msg);
    }

    @Override
    public void initUpload(int network) {
        // Network info is posted as code 3, with the value in arg1.
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = network;
        handler.sendMessage(msg);

    }

    @Override
    public void onUploadDone(int responseCode, String response) {
        // The dialog is dismissed before the response is handled, so it closes whether the upload
        // succeeded or failed.
        dismissProgressDialog();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.arg1 = responseCode;
        msg.obj = response;
        handler.sendMessage(msg);
    }


    public void initView() {
        coverImage = findViewById(R.id.livecover_img);
        // Forces a square cover frame, whatever ratio the layout declares.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
        layoutParams.dimensionRatio = "1:1";
        coverImage.setLayoutParams(layoutParams);
        topBackLayout = findViewById(R.id.topaddchat_back);
        topBackLayout.setOnClickListener(this);
        chooseImgText = findViewById(R.id.choice_img);
        tvH5 = findViewById(R.id.tv_h5);
        tvH5.setOnClickListener(view -> {
            JumpHelper.openWebView(ActivityStack.getCurrentActivity(), "",
                    DomainConfig.prefixApiUrl("/event/jump/livebeauty")
            );
        });
        yesButton = (TextView) findViewById(R.id.yes_btn);
        View view = findViewById(R.id.intrioductop);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Adds the status bar height to the header's top margin so the header is not drawn under
        // the status bar.
        params.topMargin = params.topMargin + ImmersionBar.getStatusBarHeight(this);
        view.setLayoutParams(params);
        // An existing remote cover is loaded with rounded corners sized by
        // ScreenAdapter.widthPx(12).
        if (!TextUtils.isEmpty(coverUrl)) {
            RoundImageLoader loader = new RoundImageLoader();
            loader.loadUrlRounded(coverImage, coverUrl, ScreenAdapter.widthPx(12.0F));
        }
        // State 1 hides confirm and attaches no listener to the choose text, so a cover in this
        // state cannot be replaced from here. State 0, the default from onCreate, shows confirm
        // and enables both controls.
        if (liveCoverState == 1) {
            yesButton.setVisibility(View.GONE);
            chooseImgText.setText(AppUtils.getString(R.string.live_cover_audit));
        } else {
            chooseImgText.setText(AppUtils.getString(R.string.live_cover_edit));
            yesButton.setVisibility(View.VISIBLE);
            yesButton.setOnClickListener(this);
            chooseImgText.setOnClickListener(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the editor's request code with RESULT_OK is handled. It marks a new image and
        // stores the paths and flags that onClick reads on confirm. The preview always shows
        // coverPath, while the upload uses editedPath when isEdited is true.
        if (requestCode == ACTION_REQUEST_EDITIMAGE) {
            if (resultCode == RESULT_OK) {
                hasNewImage = true;
                editedPath = data.getStringExtra(EXTRA_OUTPUT);
                isEdited = data.getBooleanExtra(IMAGE_IS_EDIT, false);
                isShow = data.getBooleanExtra(IS_SHOW, false);
                coverPath = data.getStringExtra(FILE_PATH);
                if (isEdited) {
                    ImageLoader.loadDefaultPlaceholder(coverImage, coverPath);
                } else {
                    ImageLoader.loadDefaultPlaceholder(coverImage, coverPath);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.choice_img) {
            pickCoverImage();
        } else if (id == R.id.yes_btn) {
            // Worked cases: edited uploads editedPath; not edited with isShow reopens the picker
            // instead of uploading; neither uploads coverPath. With no new image the screen closes
            // without setting a result.
            if (hasNewImage){  //有新修改
                if (isEdited){  //编辑
                    loadImageBytes(editedPath);
                } else {
                    if (isShow){  //重新选择
                        pickCoverImage();
                    } else { //未修改保存
                        loadImageBytes(coverPath);
                    }
                }
            } else {
                finish();
            }
        } else if (id == R.id.topaddchat_back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and the extras below must be read
        // first because initView uses coverUrl and liveCoverState.
        setContentView(R.layout.activity_replacelive);
        coverUrl = getIntent().getStringExtra("live_cover_url");  //直播列表封面图URL
        liveCoverState = getIntent().getIntExtra("live_cover_state",0);
        boolean liveCover = AppConfigManager.getInstance().getKvStore().getBoolean("live_cover",false);  //是否显示过dialog
        liveType = getIntent().getIntExtra("live_type",0);  //直播间类型
        // The intro dialog appears while the stored flag is false; the screen is built beneath it
        // in both cases.
        if (!liveCover){
            liveDialog = new LiveCoverDialog(this,liveType);
            liveDialog.show();
        }
        initView();
    }

}
