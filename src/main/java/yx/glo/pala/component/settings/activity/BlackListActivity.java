/*
 * Shows the user's blacklist from the server in a list, opens a listed user's profile on tap, and
 * removes a user after a long-press popup and a confirmation dialog. onCreate binds the views,
 * then builds the adapter and listeners, then starts the fetch. That order matters because the
 * network callback touches both the adapter and the views. mList is the one list that the adapter
 * and the request callbacks share: the fetch appends to it, a removal deletes by position, and
 * each change is followed by notifyDataSetChanged. The empty layout and the list view are switched
 * against each other to match whether rows exist.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import http.ApiClient;

import app.urlconfig.DomainConfig;

import app.jump.JumpHelper;

import app.util.AppUtils;

import adapter.BlackListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pay.firstrecharge.LongClickPopup;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.Friends;
import yx.glo.pala.data.bean.http.BlackListResponse;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backView;
    private TextView titleView;
    private ListView listView;
    private LinearLayout emptyLayout;
    /**
     * Rows handed to the adapter; it starts empty, so the single addAll in loadBlacklist fills it
     * once.
     */
    private List<Friends> mList = new ArrayList<>();
    private BlackListAdapter blackListAdapter;
    /**
     * Created lazily on the first long-press and reused for every later one.
     */
    private LongClickPopup popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list_layout);
        initView();
        setupListeners();
        // Runs last because its callbacks call blackListAdapter, which setupListeners creates.
        loadBlacklist();
    }

    /**
     * Shows the progress dialog and requests the blacklist with the app's common parameters; both
     * callbacks dismiss the dialog. A result code of 1 with a non-empty list fills the rows. A
     * missing or empty list shows the empty layout, and any other result code shows the server
     * message as a toast.
     */
    private void loadBlacklist() {
        loading();
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.BLACKLIST),
                new RequestParams(commonParams), new JSONHttpResponseHandler(BlackListResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        dismissProgressDialog();
                        BlackListResponse response = (BlackListResponse) baseResponse;
                        if (response != null && (response.getResult() ==1 )) {
                            if (response.getData() != null && response.getData().getBlacklist() != null
                                    && response.getData().getBlacklist().size() > 0) {
                                emptyLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                // Appends rather than replaces; since the screen fetches only
                                // once, the list is empty here and the rows match the response.
                                mList.addAll(response.getData().getBlacklist());
                                blackListAdapter.notifyDataSetChanged();
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        } else {
                            AppUtils.showToast(response.getMsg());
                        }
                    }
                });
    }

    public void initView() {
        backView = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.settings_blacklist));
        listView = (ListView) findViewById(R.id.my_black_list);
        emptyLayout = (LinearLayout) findViewById(R.id.no_content);
    }

    private void setupListeners() {
        backView.setOnClickListener(this);
        // The adapter is built here rather than in initView, so it exists before loadBlacklist's
        // callback refreshes it.
        blackListAdapter = new BlackListAdapter(mList, this);
        listView.setAdapter(blackListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 进入 空间
                try {
                    // Uid arrives as a string; one that is not a decimal integer throws
                    // NumberFormatException, which is caught, so the tap does nothing.
                    JumpHelper.openUserInfo( BlackListActivity.this, Integer.parseInt(mList.get(position).getUid()),mList.get(position).getAppface());
                } catch (NumberFormatException e) {
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // 弹出 窗口
                if (popupMenu == null) {
                    popupMenu = new LongClickPopup(BlackListActivity.this, 102, -1);
                }
                // Set again on every long-press so that the listener captures this row's position;
                // whatever action index the popup reports, it leads to the removal confirmation.
                popupMenu.setListener(new LongClickPopup.ActionListener() {
                    @Override
                    public void onAction(int index) {
                        showRemoveDialog(position);
                    }
                });
                popupMenu.showAtLocation((View) findViewById(R.id.my_black_list_layout),
                        Gravity.CENTER, 0, 0);
                // Returning true consumes the long-press, so the item click listener does not also
                // open the profile.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // Reports RESULT_OK with an empty Intent to the caller before closing.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /**
     * Sends the row's uid as touid to the remove endpoint. Only on result code 1 is the row
     * dropped locally at the same position, and the empty layout appears once the last row is
     * gone. The progress dialog is dismissed on every path.
     */
    private void removeFromBlacklist(final int position) {
        loading();
        Map<String, String> commonParams = AppUtils.getCommonParams();
        commonParams.put("touid", mList.get(position).getUid() + "");
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.REMOVE_BLACKLIST),
                new RequestParams(commonParams), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse rsp) {
                        if (rsp.getResult()== 1) {
                            mList.remove(position);
                            blackListAdapter.notifyDataSetChanged();
                            if (mList.size() <= 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            AppUtils.showToast(R.string.option_successful);
                        } else {
                            AppUtils.showToast(rsp.getMsg());
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Confirm starts the removal and closes the dialog; cancel only closes it, so nothing is sent
     * unless confirm is tapped.
     */
    private void showRemoveDialog(final int position) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(this);
        dialog.setContent(AppUtils.getString(R.string.sure_to_remove));
        dialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeFromBlacklist(position);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show();
    }
}
