package yx.glo.pala.component.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.bramerel.picker.PhotoPicker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiUrls;
import app.media.picker.MediaPickerCallback;
import app.ui.binding.ActivityNewReportBinding;
import app.util.AppUtils;
import net.HttpClient;
import photoupload.FileUploader;
import photoupload.UploadListenerAdapter;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.report.ReportAdapter;
import yx.glo.pala.component.my.report.ReportImgAdapter;
import yx.glo.pala.data.bean.http.ReportResponse;
import yx.glo.pala.data.bean.picsel.LocalMedia;

/**
 * Report screen: the user picks one of the server's reasons, may describe it and add pictures,
 * and sends the report against the user given as "touid". Pictures are uploaded first; the
 * report then carries their addresses.
 */
public class NewReportActivity extends BaseActivity {
    private static final int MAX_PICTURES = 3;

    private ActivityNewReportBinding binding;
    private String targetUid;

    private final List<ReportResponse.ReportContent> reasons = new ArrayList<>();
    private ReportAdapter reasonAdapter;
    private ReportResponse.ReportContent selectedReason;

    /** Picked pictures, followed by one empty entry (the add slot) while fewer than the limit. */
    private final List<LocalMedia> pictures = new ArrayList<>();
    private ReportImgAdapter pictureAdapter;
    private FileUploader uploader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        targetUid = getIntent().getStringExtra("touid");
        initViews();
        loadReasons();
    }

    private void initViews() {
        binding.topBar.topTitle.setText(AppUtils.getString(R.string.report_title));
        binding.topBar.topBack.setOnClickListener(v -> finish());

        reasonAdapter = new ReportAdapter(reasons);
        binding.reportRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.reportRecycler.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener((adapter, view, position) -> selectReason(position));

        pictures.add(new LocalMedia());
        pictureAdapter = new ReportImgAdapter(pictures);
        binding.reportImageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        binding.reportImageRecycler.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemChildClickListener(this::onPictureChildClick);

        binding.postReportButton.setOnClickListener(v -> submit());
    }

    /** Marks the reason at this position as the only chosen one. */
    private void selectReason(int position) {
        for (int i = 0; i < reasons.size(); i++) {
            reasons.get(i).setClick(i == position);
        }
        selectedReason = reasons.get(position);
        reasonAdapter.notifyDataSetChanged();
    }

    private void onPictureChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv_img_add) {
            pickPictures();
        } else if (id == R.id.iv_delete) {
            pictures.remove(position);
            setPictures(getPickedPictures());
        }
    }

    private List<LocalMedia> getPickedPictures() {
        List<LocalMedia> picked = new ArrayList<>();
        for (LocalMedia media : pictures) {
            if (!TextUtils.isEmpty(media.getPath())) {
                picked.add(media);
            }
        }
        return picked;
    }

    /** Shows these pictures, with the add slot after them while there is room for more. */
    private void setPictures(List<LocalMedia> picked) {
        pictures.clear();
        pictures.addAll(picked);
        if (pictures.size() < MAX_PICTURES) {
            pictures.add(new LocalMedia());
        }
        pictureAdapter.notifyDataSetChanged();
    }

    private void pickPictures() {
        PhotoPicker.getInstance()
                .setMaxCount(MAX_PICTURES - getPickedPictures().size())
                .start(this, MediaType.IMAGE, new MediaPickerCallback() {
                    @Override
                    public void onMediaResultPaths(@NonNull List<String> paths) {
                        List<LocalMedia> picked = getPickedPictures();
                        for (String path : paths) {
                            if (picked.size() < MAX_PICTURES) {
                                picked.add(new LocalMedia(path, 0));
                            }
                        }
                        setPictures(picked);
                    }

                    @Override
                    public void onMediaResult(@NonNull List<MediaData> list) {
                    }
                });
    }

    private void loadReasons() {
        HashMap<String, String> params = AppUtils.getBaseParams();
        HttpClient.request(ApiUrls.getUrl(ApiUrls.REPORT_REASONS), new RequestParams(params),
                new JSONHttpResponseHandler(ReportResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        if (response.getResult() == 1) {
                            ReportResponse reportResponse = (ReportResponse) response;
                            if (reportResponse.getData() != null && reportResponse.getData().getList() != null) {
                                reasons.clear();
                                reasons.addAll(reportResponse.getData().getList());
                                reasonAdapter.notifyDataSetChanged();
                            }
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }
                });
    }

    /** A reason is required; pictures, when there are any, are uploaded before the report. */
    private void submit() {
        if (selectedReason == null) {
            AppUtils.showToast(R.string.report_select_tips);
            return;
        }
        List<LocalMedia> picked = getPickedPictures();
        if (picked.isEmpty()) {
            sendReport(new ArrayList<>());
            return;
        }
        loading();
        if (uploader == null) {
            uploader = new FileUploader(new UploadListenerAdapter() {
                @Override
                public void onFilesDone(List<String> urls) {
                    dismissProgressDialog();
                    sendReport(urls);
                }

                @Override
                public void onError(int code) {
                    dismissProgressDialog();
                    AppUtils.showToast(R.string.commit_fail);
                }
            });
            uploader.usePicType();
        }
        List<String> paths = new ArrayList<>();
        int totalSize = 0;
        for (LocalMedia media : picked) {
            paths.add(media.getPath());
            // The uploader reports progress against the sum of the file sizes.
            totalSize += (int) new File(media.getPath()).length();
        }
        uploader.uploadFiles(paths, totalSize);
    }

    private void sendReport(List<String> pictureUrls) {
        loading();
        HashMap<String, String> params = AppUtils.getBaseParams();
        params.put("rid", selectedReason.getRid() + "");
        params.put("touid", targetUid);
        params.put("is_black", "0");
        params.put("content", binding.reportContent.getText().toString().trim());
        params.put("img", TextUtils.join(",", pictureUrls));
        HttpClient.request(ApiUrls.getUrl(ApiUrls.REPORT_SUBMIT), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        dismissProgressDialog();
                        // The screen closes only once the server accepts the report.
                        if (response.getResult() == 1) {
                            AppUtils.showToast(R.string.report_success);
                            finish();
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (uploader != null) {
            uploader.release();
        }
        super.onDestroy();
    }
}
