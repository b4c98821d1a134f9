/*
 * Shows a switch for one push setting and, under it, a list of hosts whose push status can each be
 * flipped. onCreate builds the views, reads the stored switch state and then requests the host
 * list. The switch state decides whether the list is shown. Flipping the main switch sends a type
 * 6 message setting. Flipping a host sends that host's uid and new status, and the row is restored
 * if that request does not succeed. Every request goes through ApiClient.get2 with
 * AppUtils.getCommonParams as the base parameters.
 */
package yx.glo.pala.component.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.util.AppUtils;
import app.urlconfig.DomainConfig;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.settings.adapter.PartPushAdapter;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.live.PartPushListResponse;

public class PartPushSettingActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private MyItemLayout itemPartPush;
    private boolean partPushEnabled;
    private RecyclerView rvHostList;
    private PartPushAdapter hostAdapter;

    /**
     * rvHostList must be assigned before updatePushIcon runs, because that method shows or hides
     * the list; calling it earlier would use a null field. The saved state comes from the
     * "setting_begin" key and is false when absent, so a first visit shows the off image and a
     * hidden list.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title);
        rlBack = (RelativeLayout) findViewById(R.id.top_back);
        rlBack.setOnClickListener(view -> onBackClick(view));
        tvTitle.setText(AppUtils.getString(R.string.setting_part_push));

        itemPartPush = (MyItemLayout) findViewById(R.id.setting_part_push);

        rvHostList = (RecyclerView) findViewById(R.id.rv_host_list);
        itemPartPush.setRightImgClick(view -> onPushSwitchClick(view));

        partPushEnabled = (Boolean) UserLoginInfo.getInstance().getSpUtils().get("setting_begin", false);
        updatePushIcon(itemPartPush, partPushEnabled);

        rvHostList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; loadHostList fills it once the server answers.
        hostAdapter = new PartPushAdapter(0, null);
        hostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // In this list, status 0 is drawn with the on image and status 1 with the off
                // image. A tap flips the item's status and the view's background locally before
                // the request goes out. If the request fails, setHostPushStatus changes them back.
                PartPushListResponse.HostPush item = (PartPushListResponse.HostPush) adapter.getData().get(position);
                int newStatus;
                if (item.getStatus() == 0) {
                    newStatus = 1;
                    item.setStatus(1);

                    view.setBackgroundResource(R.drawable.off);
                } else {
                    newStatus = 0;
                    item.setStatus(0);
                    view.setBackgroundResource(R.drawable.on);
                }
                setHostPushStatus(String.valueOf(item.getUid()), String.valueOf(newStatus));
            }
        });
        rvHostList.setAdapter(hostAdapter);
    }

    private void loadHostList() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.PART_PUSH_LIST_PATH), new RequestParams(params), new JSONHttpResponseHandler(PartPushListResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Only a result of 1 counts as success. With a null data block, a null list or an
                // empty list, the adapter keeps what it had, so on first load the list stays
                // empty.
                if (response.getResult() == 1) {
                    PartPushListResponse partPushListResponse = (PartPushListResponse) response;
                    if (partPushListResponse.getData() != null && partPushListResponse.getData().getList() != null
                            && partPushListResponse.getData().getList().size() > 0) {
                        hostAdapter.setNewData(partPushListResponse.getData().getList());
                    }
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The field and icon change at once and the request goes out with the new value. The stored
     * preference changes only in setMsgSetting's success callback, so on reopening the screen
     * reads the last value the server accepted.
     */
    private void onPushSwitchClick(View v) {
        partPushEnabled = !partPushEnabled;
        setMsgSetting(6, partPushEnabled);
        updatePushIcon(itemPartPush, partPushEnabled);
    }

    /**
     * The status sent is the inverse of enable: true sends "0" and false sends "1". Only type 6
     * has a preference key here, so any other type would be sent but never stored.
     */
    private void setMsgSetting(int type, final boolean enable) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("type", type + "");
        //开启传0，关闭传1
        if (enable) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.MSG_SETTING_PATH), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() == 1) {
                    // Each successful response stores the value that request sent, `enable`.
                    if (type == 6) {
                        UserLoginInfo.getInstance().getSpUtils().put("setting_begin", enable);
                    }
                }
            }
        });
    }

    /**
     * The list follows the switch. On shows the on image and the host list. Off shows the off
     * image and removes the list from layout with GONE.
     */
    private void updatePushIcon(MyItemLayout layout, boolean show) {
        if (show) {
            layout.setRightImg(getResources().getDrawable(R.drawable.on));
            rvHostList.setVisibility(View.VISIBLE);
        } else {
            layout.setRightImg(getResources().getDrawable(R.drawable.off));
            rvHostList.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_push_setting_layout);
        initView();
        loadHostList();
    }


    //设置主播推送开关状态
    public void setHostPushStatus(String roomId, String status) {
        // roomId is the host's uid as a string and status is the value just applied locally. Both
        // a network failure and a result other than 1 call revertHostStatus; only the failure path
        // also shows a toast.
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("roomid", roomId);
        params.put("status", status);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.HOST_PUSH_STATUS_PATH), new RequestParams(params), new JSONHttpResponseHandler(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
                revertHostStatus(roomId, status);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response.getResult() != 1) {
                    revertHostStatus(roomId, status);
                }
            }
        });
    }

    /**
     * Undoes a local flip for every row whose uid, as a string, equals roomId. A sent status of
     * "0" restores 1 and any other value restores 0; for example, a row tapped from 1 to 0 sends
     * "0" and is set back to 1. notifyDataSetChanged then rebinds every row from its data, so the
     * tapped row is redrawn from the restored status.
     */
    private void revertHostStatus(String roomId, String status) {
        for (Object o : hostAdapter.getData()) {
            PartPushListResponse.HostPush item = (PartPushListResponse.HostPush) o;
            if (String.valueOf(item.getUid()).equals(roomId)) {
                item.setStatus("0".equals(status) ? 1 : 0);
            }
        }
        hostAdapter.notifyDataSetChanged();
    }
}
