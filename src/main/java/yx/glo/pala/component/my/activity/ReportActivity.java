/*
 * Screen for reporting another user. It downloads the list of report reasons, shows them with a
 * single-choice marker and a submit button in a list footer, and posts the chosen reason against
 * the target uid. onCreate calls initView before loadReportReasons because the response handler
 * refreshes the adapter that initView creates. Row taps track the chosen index in selectedIndex
 * and in each row's click flag. Submit goes through a confirmation dialog to submitReport, which
 * finishes the screen once the server accepts the report.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.HttpClient;

import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.dialogs.ConfirmDialog2;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.ReportResponse;

/**
 * 举报页面
 */
@Deprecated
public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout backButton;
    private ListView reportList;
    private ReportAdapter adapter;
    private List<ReportResponse.ReportContent> reportItems = new ArrayList<ReportResponse.ReportContent>();
    /**
     * Uid of the reported user, read from the TO_UID extra in handIntent and sent as touid.
     */
    private String targetUid;
    private TextView submitButton;
    /**
     * Index of the chosen reason in reportItems, or -1 while nothing is chosen.
     */
    private int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
        loadReportReasons();
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        targetUid = getIntent().getStringExtra(ParamKeys.TO_UID);
    }

    /**
     * 加载举报原因列表
     */
    public void loadReportReasons() {
        HashMap<String, String> paramMap = AppUtils.getBaseParams();
        HttpClient.request(ApiUrls.getUrl(ApiUrls.REPORT_REASONS), new RequestParams(paramMap),
                new JSONHttpResponseHandler(ReportResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        // Reasons are appended to reportItems only on result 1 with a non-empty
                        // list. An empty or missing list leaves the screen blank with no message,
                        // while any other result shows the server's message.
                        if (response.getResult() == 1) {
                            ReportResponse reportResponse = (ReportResponse) response;
                            if (reportResponse.getData() != null &&
                                    reportResponse.getData().getList() != null &&
                                    reportResponse.getData().getList().size() > 0) {
                                reportItems.addAll(reportResponse.getData().getList());
                                adapter.notifyDataSetChanged();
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

    /**
     * 初始化控件
     */
    public void initView() {
        titleView = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        backButton.setOnClickListener(this);
        reportList = (ListView) findViewById(R.id.report_list);
        // The submit button sits in a footer view, so it scrolls with the list and takes the
        // position right after the last reason.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.report_bottom_layout, null);
        submitButton = (TextView) bottomView.findViewById(R.id.report_btn);
        submitButton.setOnClickListener(this);
        reportList.addFooterView(bottomView);
        adapter = new ReportAdapter();
        reportList.setAdapter(adapter);
        reportList.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the chosen row again does nothing, and the size check skips the footer: with
            // 3 reasons the footer is position 3, which fails position < 3.
            if (selectedIndex != position && position < reportItems.size()) {
                // The new row is flagged first, and the previous row is cleared only if one was
                // chosen (selectedIndex >= 0).
                reportItems.get(position).setClick(true);
                if (selectedIndex >= 0) {
                    reportItems.get(selectedIndex).setClick(false);
                }
                selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        titleView.setText(AppUtils.getString(R.string.report_title));
    }

    /**
     * Adapter over reportItems only; the ListView adds the footer itself, so getCount leaves it
     * out.
     */
    class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return reportItems.size();
        }

        @Override
        public Object getItem(int position) {
            return reportItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View reuse: a new row is inflated and its views are cached in a ViewHolder stored as
            // the tag, while a recycled row gets its holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_item_layout, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.report_item_name);
                holder.choiceIcon = (ImageView) convertView.findViewById(R.id.report_item_choice);
                holder.lineView = (TextView) convertView.findViewById(R.id.report_item_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ReportResponse.ReportContent content = reportItems.get(position);
            holder.nameView.setText(content.getName());
            // Chosen rows show black text and the filled marker, and others show gray text and the
            // empty marker. Both branches set both, since a recycled row may carry the other
            // state.
            if (content.isClick()) {
                holder.nameView.setTextColor(getResources().getColor(R.color.black));
                holder.choiceIcon.setImageResource(R.drawable.choice_yes);

            } else {
                holder.choiceIcon.setImageResource(R.drawable.choice_no);
                holder.nameView.setTextColor(getResources().getColor(R.color.gray_99));
            }


            // The divider is hidden only on the last reason, such as position 2 of 3, and shown
            // again when the row is recycled for another position.
            if (position == reportItems.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView lineView;
            ImageView choiceIcon;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.report_btn) {
            showConfirmDialog();
        } else if (id == R.id.top_back) {
            finish();
        }
    }

    /**
     * 显示确认举报对话框
     */
    public void showConfirmDialog() {
        // Without a chosen reason, only a hint toast is shown.
        if (selectedIndex < 0) {
            AppUtils.showToast(R.string.report_select_tips);
            return;
        }
        // The row is captured when the dialog opens, so the rid sent is the one chosen at that
        // moment.
        ReportResponse.ReportContent content = reportItems.get(selectedIndex);
        ConfirmDialog2 builder = new ConfirmDialog2(ReportActivity.this);
        builder.setCanceledOnTouchOutside(true);
        builder.setMessage(AppUtils.getString(R.string.report_msg));
        builder.setPositiveButton(AppUtils.getString(R.string.ok3), view -> {
            builder.dismiss();
            // The reason id is converted to its decimal string for the request.
            submitReport(content.getRid() + "");
        });
        builder.setNegativeButton(AppUtils.getString(R.string.cancel), view -> {
            builder.dismiss();
        });

        builder.show();
    }

    /**
     * 提交举报
     */
    public void submitReport(String rid) {
        // The loading indicator shown here is hidden again in both callbacks.
        showLoading();
        HashMap<String, String> paramMap = AppUtils.getBaseParams();
        paramMap.put("rid", rid);
        paramMap.put("touid", targetUid);
        // is_black is always sent as 0 from this screen.
        paramMap.put("is_black", "0");
        HttpClient.request(ApiUrls.getUrl(ApiUrls.REPORT_SUBMIT), new RequestParams(paramMap),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        hideLoading();
                        if (response.getResult() == 1) {
                            AppUtils.showToast(R.string.report_success);
                            finish();
                        } else {
                            AppUtils.showToastText(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                        hideLoading();
                    }
                });

    }


}
