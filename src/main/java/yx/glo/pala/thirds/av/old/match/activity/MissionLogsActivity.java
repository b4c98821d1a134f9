/*
 * Shows the user's past match calls as a list fetched from the server, with an empty-state view
 * until rows arrive. onCreate wires up the list, adapter, footer and back button, starts with the
 * empty view showing, then calls loadLogs. loadLogs sends the common parameters plus an optional
 * type from the launching intent, and passes a successful reply to refreshLogs, which switches
 * between the list and the empty view. Each row shows an avatar, a name and a time, opens the
 * user's profile on tap, and starts a voice or video call from its button.
 */
package yx.glo.pala.thirds.av.old.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.events.HomeEvents;
import app.jump.JumpHelper;
import app.model.ImageLoader;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import pala.component.msg.session.SessionUtils;
import yx.glo.pala.data.bean.http.MissionLogsResponse;
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType;

/**
 * 约聊记录
 */

public class MissionLogsActivity extends BaseActivity {
    /**
     * Taken from the intent's "type" extra in handIntent; when it is empty, loadLogs leaves it out
     * of the request.
     */
    private String type;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * Handed to the adapter; the item click and the divider rule both index into it, so it must
     * hold the same rows the adapter shows.
     */
    private List<MissionLogsResponse.MissionLog> logs = new ArrayList<>();
    private MissionLogAdapter adapter = null;

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        type = intent.getStringExtra("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_logs);
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.match_history));
        findViewById(R.id.top_back).setOnClickListener(v -> onBackClicked(v));
        recyclerView = findViewById(R.id.mission_logs_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MissionLogAdapter(R.layout.mission_logs_item_layout, logs);
        // 添加点击事件 用户头像点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no header, the position equals the data index; a uid that is not a plain
                // integer makes parseInt throw NumberFormatException.
                MissionLogsResponse.MissionLog missionLog = logs.get(position);
                JumpHelper.openUserInfo(MissionLogsActivity.this,
                        Integer.parseInt(missionLog.getUid()), missionLog.getAppface());
            }
        });
        // 添加footview
        View footer = LayoutInflater.from(this).inflate(R.layout.mission_logs_item_bottom, null, false);
        // The footer is inflated without a parent so the adapter can attach it after the last row.
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.mission_logs_empty);
        // The empty state shows first, so the screen is not blank while the request is pending,
        // and it stays if the request fails.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        loadLogs();
    }

    private void loadLogs() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // Without a type, the server gets only the common parameters.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MISSION_LOGS_PATH), new RequestParams(params),
                new JSONHttpResponseHandler(MissionLogsResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                MissionLogsResponse response = (MissionLogsResponse) httpBaseResponse;
                // Only result 1 reaches refreshLogs; any other result shows the server's message
                // as a toast and leaves the current views as they are.
                if (httpBaseResponse.getResult() == 1) {
                    refreshLogs(response.getData());
                } else {
                    AppUtils.showToast(httpBaseResponse.getMsg());
                }
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void refreshLogs(List<MissionLogsResponse.MissionLog> datas) {
        // Null or empty data brings the empty view back and hides the list, but the adapter keeps
        // its previous rows.
        if (datas != null && datas.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.replaceData(datas);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPageStayEvent() {
        super.onPageStayEvent();
        // Reports the stay time as the pause timestamp minus the resume timestamp, both kept by
        // the base activity.
        HomeEvents.instance.reportMatchRecordPageVisit(onPauseTime - onResumeTime);
    }

    public class MissionLogAdapter extends BaseQuickAdapter<MissionLogsResponse.MissionLog, BaseViewHolder> {

        public MissionLogAdapter(int layoutResId, @Nullable List<MissionLogsResponse.MissionLog> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MissionLogsResponse.MissionLog item) {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadUrl((ImageView) helper.getView(R.id.mission_logs_item_appafce),
                    item.getAppface());
            helper.setText(R.id.mission_logs_item_nickname, item.getNickname());
            helper.setText(R.id.mission_logs_item_time, item.getEtime());
            TextView callState = (TextView) helper.getView(R.id.mission_logs_item_btn);
            // Type 3 is shown and called as voice; every other value, including unknown ones, is
            // treated as video.
            if (item.getType() == 3) {// 语聊
                callState.setText(AppUtils.getString(R.string.voice_chat));
                callState.setBackgroundResource(R.drawable.shape_rect_corners_50_5289f7);
            } else {// 视聊
                callState.setText(AppUtils.getString(R.string.video_chat));
                callState.setBackgroundResource(R.drawable.shape_rect_corners_18_ff3473);
            }
            callState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the item's type when the button is clicked, so the call kind always
                    // matches the label set above.
                    AgoraAVChatType chatType = item.getType() == 3 ? AgoraAVChatType.AUDIO : AgoraAVChatType.VIDEO;
                    SessionUtils.startAvChat(MissionLogsActivity.this, item.getUid(), null,
                            item.getNickname(), chatType);
                }
            });
            // The flag is true for every row but the last: with 3 logs, positions 0 and 1 pass
            // true and position 2 passes false, so the last row's divider is handled differently.
            helper.setGone(R.id.mission_logs_item_line, helper.getAdapterPosition() != logs.size() - 1);
        }
    }

}
