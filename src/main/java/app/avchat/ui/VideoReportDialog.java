/*
 * Shows a modal dialog where the user picks a reason for reporting another user in a video call,
 * then sends that report to the server. Building the dialog inflates its layout, sets up a
 * single-choice list, and at once requests the list of reasons. On OK, a reason with rid above
 * zero asks the callback for a snapshot of the target's video, JPEG-encodes it and uploads it with
 * the report fields through ImageUploader. Other reasons, or a null snapshot, are posted without
 * an image. Snapshot and upload callbacks post to the handler, which starts the upload and parses
 * its response; selectedReport, screenshotBytes and loadingDialog are shared across these steps.
 */
package app.avchat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;

import avchat.AvChatHelper;
import dialog.BaseDialog;
import http.ApiClient;
import loading.DelayedLoadingDialog;
import loading.LoadingDialogs;
import app.login.LoginHelper;
import anr.report.NetworkErrorReporter;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import app.util.ImageUploader;
import app.util.Logger2;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.ReportResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.SnapshotListener;

public class VideoReportDialog extends BaseDialog implements ImageUploader.UploadListener {
    /**
     * Used to inflate list rows, build the layout manager and create the loading dialog.
     */
    private Context ownerContext;
    private String targetUserId; // 被举报人的用户ID
    private ReportAdapter adapter;
    /**
     * Null means no reason is chosen; row taps toggle it, and a successful upload clears it.
     */
    private ReportResponse.ReportContent selectedReport = null;
    /**
     * JPEG bytes written by the snapshot callback and read by uploadReport when REPORT_NOW is
     * handled.
     */
    private byte[] screenshotBytes = null;
    /**
     * Replaced on each submit and dismissed by whichever response path finishes first.
     */
    private DelayedLoadingDialog loadingDialog;
    AvChatHelper callback;

    /**
     * Message codes that handleMessage acts on; every other code falls to the default branch.
     */
    private final static int REPORT_NOW = 0x01;
    private final static int REPORT_UPLOAD_DONE = 0x02;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REPORT_NOW:
                    submitSelectedReport();
                    break;

                case REPORT_UPLOAD_DONE:
                    String reponse = (String) msg.obj;
                    Logger2.getInstance().debug(reponse);
                    handleUploadResponse(reponse);
                    break;

                default:
                    break;
            }
        }
    };

    public VideoReportDialog(@NonNull Context context, String targetUserId, AvChatHelper callback) {
        super(context, false, 0);
        this.ownerContext = context;
        this.targetUserId = targetUserId;
        this.callback = callback;
        // Everything, including the request for reasons, starts from the constructor, so the list
        // begins loading as soon as the dialog exists.
        setupWindow();
    }

    /**
     * Posts the common parameters to the REPORT_LIST endpoint. Only a result of 1 with a non-empty
     * list replaces the adapter's rows; an empty or missing list leaves the rows as they were, and
     * any other result shows the server's message.
     */
    private void loadReportContents() {
        HashMap<String, String> params = AppUtils.getCommonParams();

        String url = DomainConfig.prefixApiUrl(DomainConfig.REPORT_LIST);
        RequestParams requestParams = new RequestParams(params);

        ApiClient.post(url, requestParams, new JSONHttpResponseHandler(ReportResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    ReportResponse resp = (ReportResponse) response;
                    if (resp.getData() != null && resp.getData().getList() != null && resp.getData().getList().size() > 0) {
                        adapter.setReports(resp.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                AppUtils.showToast(R.string.fail_to_net);
            }
        });
    }

    /**
     * All setup runs only when getWindow() is non-null; otherwise no views are bound and no
     * request is sent.
     */
    private void setupWindow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_avchat_video_report);

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(layoutParams);

            // Must follow setContentView, because findViewById needs the inflated layout, and must
            // precede loadReportContents, because that request's success callback uses the adapter
            // created here.
            setupViews();

            // With cancel and outside-touch disabled, the close button and a successful submit are
            // the only ways this code dismisses the dialog.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);

            loadReportContents();
        }
    }

    private void setupViews() {
        View okbtn = this.findViewById(R.id.dialog_avchat_video_report_ok_btn);
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithScreenshot();
            }
        });

        View closebtn = this.findViewById(R.id.dialog_avchat_video_report_close_btn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoReportDialog.this.dismiss();
            }
        });

        //recyclerview
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.dialog_avchat_video_report_recyclerview);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ownerContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new ReportAdapter(ownerContext);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends a report with no image: rid and touid go to the REPORT_SUBMIT endpoint. Both success
     * and failure dismiss the loading dialog, but only a result of 1 closes this dialog.
     */
    private void submitReport(ReportResponse.ReportContent content) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("rid", content.getRid() + "");
        params.put("touid", targetUserId);

        String url = DomainConfig.prefixApiUrl(DomainConfig.REPORT_SUBMIT);
        RequestParams requestParams = new RequestParams(params);

        ApiClient.post(url, requestParams, new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                if (response.getResult() == 1) {
                    AppUtils.showToast(R.string.report_success);
                    VideoReportDialog.this.dismiss();
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                AppUtils.showToast(R.string.fail_to_net);
            }
        });
    }

    /**
     * Returns silently when nothing is selected. Otherwise it adds platform and version to the rid
     * and touid fields and sends them with the stored screenshot through the uploader.
     */
    private void submitSelectedReport() {
        if (selectedReport == null) {
            return;
        }

        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put(SettingKeys.KEY_PLATFORM, "android");
        params.put(SettingKeys.KEY_VERSION, "" + LoginHelper.getInstance().getVersionCode());
        params.put("rid", "" + selectedReport.getRid());
        params.put("touid", targetUserId);

        uploadReport(params);
    }

    /**
     * Without a selection it only shows a prompt. The choice of path depends on rid: a reason with
     * rid 3 takes a snapshot first, and one with rid 0 posts at once through submitReport.
     */
    private void submitWithScreenshot() {
        if (selectedReport == null) {
            AppUtils.showToast(R.string.report_select_type);
            return;
        }

        // Dismisses any earlier loading dialog before replacing it, so repeated taps don't leave
        // one showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = LoadingDialogs.create(ownerContext, AppUtils.getString(R.string.submitting), false);
        if (loadingDialog != null) {
            loadingDialog.delayShow();
        }

        if (selectedReport.getRid() > 0) {
            //需要截屏
            if (callback != null) {
                callback.takeSnapshot(targetUserId, new SnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bitmap) {
                        // A null snapshot falls back to the plain report, which still clears the
                        // loading dialog.
                        if (bitmap == null) {
                            submitReport(selectedReport);
                            return;
                        }
                        // The buffer is presized to the bitmap's raw size. The snapshot is encoded
                        // as JPEG at the highest quality value of 100.
                        ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getByteCount());
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        screenshotBytes = bos.toByteArray();
                        // Posting to the handler instead of uploading here runs uploadReport on
                        // the handler's thread.
                        handler.sendEmptyMessage(REPORT_NOW);
                    }
                });
            }
        } else {
            submitReport(selectedReport);
        }
    }

    private class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;

        public ReportViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {
        private LayoutInflater inflater;
        private List<ReportResponse.ReportContent> reports;

        ReportAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Rows are empty until the first successful reason request.
            if (reports == null) return 0;
            return reports.size();
        }

        @Override
        public void onBindViewHolder(final ReportViewHolder holder, int position) {
            try {
                final ReportResponse.ReportContent content = reports.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected row clears the choice; tapping any other row
                        // replaces it. Rows are matched by rid, so two rows that share a rid show
                        // as selected together.
                        if (selectedReport != null && selectedReport.getRid() == content.getRid()) {
                            selectedReport = null;
                        } else {
                            selectedReport = content;
                        }
                        // Rebinds every row, so the previously selected row gets its unselected
                        // icon back.
                        adapter.notifyDataSetChanged();
                    }
                });
                holder.titleView.setText(content.getName());
                if (selectedReport != null && selectedReport.getRid() == content.getRid()) {
                    holder.iconView.setImageResource(R.drawable.item_select);
                } else {
                    holder.iconView.setImageResource(R.drawable.shape_oval_transparent_stroke_1dp_999999);
                }
            } catch (Exception e) {
                // Any error while binding is logged, and the row keeps whatever was bound before
                // the error.
                Logger2.getInstance().error(e);
            }
        }

        @NonNull
        @Override
        public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.avchat_video_report_item_layout, parent, false);

            ReportViewHolder vh = new ReportViewHolder(view);
            vh.titleView = (TextView) view.findViewById(R.id.avchat_video_report_item_text);
            vh.iconView = (ImageView) view.findViewById(R.id.avchat_video_report_item_icon);

            return vh;
        }

        public void setReports(List<ReportResponse.ReportContent> reports) {
            this.reports = reports;
        }
    }

    private void uploadReport(HashMap<String, String> params) {
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(this);

        // The file name is the current time in milliseconds followed by the uid; a time of 1000
        // and uid 42 give "100042".
        String name = System.currentTimeMillis() + String.valueOf(UserLoginInfo.getInstance().getUid());
        // The upload goes to the same REPORT_SUBMIT endpoint as the plain report, carrying the
        // report fields and the JPEG bytes.
        uploader.upload(screenshotBytes, name, "msg", DomainConfig.prefixApiUrl(DomainConfig.REPORT_SUBMIT), params, "image/jpeg");
    }

    /**
     * Dismisses the loading dialog before parsing, so it closes on every outcome. A null parse
     * result is shown as a network failure. Only a result of 1 clears the screenshot and selection
     * and closes the dialog.
     */
    private void handleUploadResponse(String reponse) {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            Gson gson = new Gson();
            HttpBaseResponse resp = gson.fromJson(reponse, HttpBaseResponse.class);
            if (resp == null) {
                AppUtils.showToast(R.string.fail_to_net);
                return;
            }

            if (resp.getResult() == 1) {
                AppUtils.showToast(R.string.report_success);
                this.screenshotBytes = null;
                this.selectedReport = null;
                this.dismiss();
            }else{
                AppUtils.showToast(resp.getMsg());
            }

        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged with the raw response, shown as a network failure and
            // passed to the error reporter.
            Logger2.getInstance().error(reponse + "\n" + e);
            AppUtils.showToast(R.string.fail_to_net);

            try {
                String domain = DomainConfig.prefixApiUrl(DomainConfig.REPORT_SUBMIT);
                NetworkErrorReporter.Companion.reportNetworkException(domain, e);
            } catch (Throwable e1) {
            }
        }

    }

    @Override
    public void initUpload(int id) {
        Message msg = Message.obtain();
        msg.what = 3;
        msg.arg1 = id;
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int id) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.arg1 = id;
        handler.sendMessage(msg);
    }

    /**
     * Sends the server's response text as msg.obj; handleMessage logs it and passes it to
     * handleUploadResponse.
     */
    @Override
    public void onUploadDone(int id, String response) {
        Message msg = Message.obtain();
        msg.what = REPORT_UPLOAD_DONE;
        msg.arg1 = id;
        msg.obj = response;
        handler.sendMessage(msg);
    }
}
