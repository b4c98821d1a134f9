/*
 * Lets the user set a profile video. Tapping the thumbnail opens the picker, and clips of at least
 * 15 seconds go to VideoTrimActivity, whose returned path becomes the video to submit. Submitting
 * first uploads the file through FileUploader. Its completion callback then sends the first
 * uploaded path to the home-page-video endpoint and closes the screen with RESULT_OK when the
 * result is 1. The review status from the "data" extra decides, through updateViewByStatus, which
 * controls are shown and tappable, while the videoPath field and the reused uploader carry state
 * between the picker, trim-result and upload steps.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;

import app.dialogs.ProgressDialog2;
import app.media.picker.MediaPickerCallback;
import app.model.ImageLoader;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.HashUtil;
import app.util.Logger2;
import http.ApiClient;
import app.click.ClickGuard;
import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.component.dynamic.activity.VideoTrimActivity;
import yx.glo.pala.data.bean.http.HomePageVideoResponse;

/**
 * 主页视频页面
 */
public class HomePageVideoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView videoThumb;
    private View plusView;
    private TextView submitButton;
    private View tipsView;
    private ProgressDialog2 loadingDialog2;
    /**
     * Created on the first submit and reused after that, so its listener is built only once and
     * stays bound to this activity's dialog and submit step.
     */
    private FileUploader uploader;
    /**
     * Path of the trimmed clip. It stays null until VideoTrimActivity returns a non-empty path,
     * and the submit button checks it before any upload starts.
     */
    private String videoPath;
    /**
     * Server record from the "data" extra, possibly null. Its status picks the initial view state,
     * and its webp image is the thumbnail shown for statuses 1 and 2.
     */
    private HomePageVideoResponse.HomePageVideo videoInfo;

    private void initView() {
        TextView title = findViewById(R.id.top_title);
        View back = findViewById(R.id.top_back);
        back.setOnClickListener(this);
        title.setText(AppUtils.getString(R.string.home_page_video));
        videoThumb = findViewById(R.id.activity_home_page_video);
        plusView = findViewById(R.id.activity_home_page_video_plus);
        tipsView = findViewById(R.id.activity_home_page_video_tips);
        submitButton = findViewById(R.id.activity_home_page_video_btn);
        // The submit button is wired here whatever the status is; updateViewByStatus may later
        // clear or restore this listener, and it is the only place the thumbnail gets one.
        submitButton.setOnClickListener(this);
    }

    /**
     * Runs only when a record was passed in. Without one, the views keep their layout defaults and
     * the thumbnail has no click listener.
     */
    private void applyVideoStatus() {
        if (videoInfo != null) {
            updateViewByStatus(videoInfo.getStatus());
        }
    }

    private void selectVideo() {
        // Asks the picker for videos only; just the path-list callback is handled, and the
        // MediaData callback is left empty.
        PhotoPicker.getInstance().pickMedia(HomePageVideoActivity.this, MediaType.VIDEO, new MediaPickerCallback() {

            @Override
            public void onMediaResultPaths(List<String> paths) {
                if (paths == null || paths.isEmpty()) {
                    return;
                }

                // Only the first picked path is used. This local shadows the field, which is not
                // touched until trimming returns a result.
                String videoPath = paths.get(0);
                File videoFile = new File(videoPath);
                if (!videoFile.exists()) {
                    AppUtils.showToast("Video file not found");
                    return;
                }

                // 先检查视频时长
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath);
                    // The duration metadata is a millisecond string. If it comes back null,
                    // parseLong throws and the catch shows the read-failure toast. For example, a
                    // 12000 ms clip gets the 15-second tip, while a 15000 ms clip goes on to
                    // trimming.
                    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    // 15秒 = 15000毫秒
                    if (duration < 15000) {
                        AppUtils.showToast(AppUtils.getString(R.string.home_video_15s_tip));
                        return;
                    }

                    // Clips long enough are sent to trimming rather than stored directly, so the
                    // field only ever holds a path returned by the trim screen.
                    startVideoTrim(videoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("Failed to read video info");
                } finally {
                    // Errors from release are swallowed so that they cannot replace the result or
                    // exception of the try block.
                    try {
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onMediaResult(@NonNull List<MediaData> list) {
            }
        });
    }

    @Override
    protected boolean isShowMissionView() {
        return false;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Receives the uploaded file paths from the uploader's onFilesDone and sends the first entry
     * as the "video" parameter along with the common parameters. A null or empty list sends
     * nothing.
     */
    private void submitVideo(List<String> paths) {
        if (paths != null && paths.size() > 0) {
            HashMap<String, String> params = AppUtils.getCommonParams();
            params.put("video", paths.get(0));
            ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.HOME_PAGE_VIDEO), new RequestParams(params),
                    new JSONHttpResponseHandler(HttpBaseResponse.class) {
                        @Override
                        public void onSuccess(HttpBaseResponse baseResponse) {
                            dismissLoadingDialog();
                            // Result 1 returns RESULT_OK with an empty intent and closes the
                            // screen. Any other result shows the server message and leaves the
                            // screen open, so the user can submit again.
                            if (baseResponse.getResult() == 1) {
                                AppUtils.showToast(R.string.commit_success2);
                                Intent resultIntent = new Intent();
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            } else {
                                AppUtils.showToast(baseResponse.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dismissLoadingDialog();
                            AppUtils.showToast(R.string.fail_to_net);
                        }
                    });
        }
    }

    /**
     * Maps the review status to the view. Statuses 0 and 3 show an active submit button, 1 locks
     * both the thumbnail and the button, and 2 keeps the thumbnail tappable for a new pick but
     * disables submit; any other value changes nothing. Statuses 1 and 2 read videoInfo, so they
     * need it non-null, but 3 does not, which is why onActivityResult can apply it without a
     * record.
     */
    private void updateViewByStatus(int status) {
        Integer placeHolder = R.drawable.default_img_bg_10;
        if (status == 0) {
            // 没上传过
            plusView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.GONE);
            videoThumb.setOnClickListener(this);
            submitButton.setText(AppUtils.getString(R.string.submit));
            submitButton.setTextColor(getResources().getColor(R.color.main_primary_text_color));
            submitButton.setBackgroundResource(R.drawable.btn_circle_bg_selector);
            submitButton.setOnClickListener(this);
        } else if (status == 1) {
            // 审核中
            plusView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
            new ImageLoader().loadUrlRoundedThumb(videoThumb,
                    videoInfo.getWebp_img(),
                    ScreenAdapter.widthPx(10.0F),
                    null, placeHolder);
            videoThumb.setOnClickListener(null);
            submitButton.setText(AppUtils.getString(R.string.under_review));
            submitButton.setTextColor(getResources().getColor(R.color.black_light_333333));
            submitButton.setBackgroundResource(R.drawable.shape_rect_corners_50_eeeeee);
            submitButton.setOnClickListener(null);
        } else if (status == 2) {
            // 审核通过
            plusView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            new ImageLoader().loadUrlRoundedThumb(videoThumb,
                    videoInfo.getWebp_img(),
                    ScreenAdapter.widthPx(10.0F),
                    null, placeHolder);
            videoThumb.setOnClickListener(this);
            submitButton.setText(AppUtils.getString(R.string.passed));
            submitButton.setTextColor(getResources().getColor(R.color.black_light_333333));
            submitButton.setBackgroundResource(R.drawable.shape_rect_corners_50_eeeeee);
            submitButton.setOnClickListener(null);
        } else if (status == 3) {
            // Applied after a trimmed clip is chosen. Unlike statuses 1 and 2, it loads no server
            // thumbnail, so the local preview set just before stays in place.
            plusView.setVisibility(View.GONE);
            tipsView.setVisibility(View.VISIBLE);
            videoThumb.setOnClickListener(this);
            submitButton.setText(AppUtils.getString(R.string.submit));
            submitButton.setTextColor(getResources().getColor(R.color.main_primary_text_color));
            submitButton.setBackgroundResource(R.drawable.btn_circle_bg_selector);
            submitButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.activity_home_page_video:
                // 选择视频
                selectVideo();
                break;
            case R.id.activity_home_page_video_btn:
                // 提交
                if (!ClickGuard.INSTANCE.isFastClick(500L)) {
                    if (videoPath == null) {
                        AppUtils.showToast(R.string.please_select);
                        return;
                    }
                    commitVideo();
                }
                break;
        }
    }

    /**
     * Reuses a single dialog instance. The uploader's progress callback writes into this dialog,
     * so commitVideo calls this method before it creates the uploader or starts the upload.
     */
    private void showUploadingDialog() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new ProgressDialog2(this);
        }
        loadingDialog2.showMessage(AppUtils.getString(R.string.uploading));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 192 is the request code that startVideoTrim uses, so the two values must stay equal. A
        // missing or empty "path" extra leaves the previous selection and view unchanged.
        if (resultCode == RESULT_OK && requestCode == 192) {
            if (data != null) {
                String trimmedPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(trimmedPath)) {
                    // 使用剪辑后的视频
                    videoPath = trimmedPath;
                    // 显示预览
                    new ImageLoader().loadUrlRoundedThumb(videoThumb,
                            "file://" + videoPath,
                            ScreenAdapter.widthPx(10.0F),
                            null, R.drawable.default_img_bg_10);
                    // 更新视图状态为待提交
                    updateViewByStatus(3);
                }
            }
        }
    }

    /**
     * Wraps the one selected path in a list for uploadFiles, together with the byte length that
     * commitVideo measured.
     */
    private void uploadVideoFile(int fileLen) {
        List<String> videoList = new ArrayList<>();
        videoList.add(videoPath);
        uploader.uploadFiles(videoList, fileLen);
    }

    private void startVideoTrim(String path) {
        Intent intent = new Intent(this, VideoTrimActivity.class);
        intent.putExtra("path", path);
        // The trim result comes back in onActivityResult under this same request code.
        startActivityForResult(intent, 192);
    }

    /**
     * Runs upload, then submit. It shows the dialog, builds the uploader once, switches it to
     * video mode, measures the file and uploads it. onFilesDone passes the uploaded paths on to
     * submitVideo, and onError closes the dialog with a failure toast.
     */
    private void commitVideo() {
        // 提交视频
        if (videoPath != null) {
            showUploadingDialog();
            if (uploader == null) {
                uploader = new FileUploader(new UploadListenerAdapter() {
                    @Override
                    public void onFilesDone(List<String> filePaths) {
                        submitVideo(filePaths);
                    }

                    @Override
                    public void onError(int code) {
                        dismissLoadingDialog();
                        AppUtils.showToast(R.string.commit_fail);
                    }

                    @Override
                    public void onUploadProcess(int progress) {
                        loadingDialog2.updateProgress(progress);
                    }
                });
            }
            int fileLength;
            try {
                // useVideoType is set again on every submit, before the size is read.
                uploader.useVideoType();
                fileLength = 0;
                // The length comes from reading the whole file into memory, and a null read leaves
                // it at 0. For example, a 4194304-byte clip passes 4194304 to uploadFiles. A read
                // exception closes the dialog and returns before any upload starts.
                byte[] bytes = HashUtil.readFileBytes(videoPath);
                if (bytes != null) {
                    fileLength = bytes.length;
                }
            } catch (Exception e) {
                AppUtils.showToast(R.string.file_read_fail);
                Logger2.getInstance().error(e);
                dismissLoadingDialog();
                return;
            }
            uploadVideoFile(fileLength);
        } else {
            AppUtils.showToast(R.string.please_select);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_video);
        // The record is read before initView, and the views must exist before applyVideoStatus
        // styles them, so these three steps must stay in this order.
        videoInfo = (HomePageVideoResponse.HomePageVideo) getIntent().getSerializableExtra("data");
        initView();
        applyVideoStatus();
    }
}
