/*
 * Shows interactive messages in one RecyclerView and loads them in two stages. The list is paged
 * by a SmartRefreshLayout and filtered by a message type picked from a title popup. page, isP and
 * msgType are shared state: refresh, popup choices and startSecondStage set them, and loadMessages
 * sends them to the endpoint. refreshUI applies each response. When the first stage runs out,
 * startSecondStage appends an EMPTY_TYPE marker row and requests page 1 with type=1 added. Taps on
 * a row open a profile, a detail screen or a chat, or send a greeting. sendGreeting updates the
 * tapped row when it succeeds. On create, the unread count of one recent contact is cleared.
 */
package yx.glo.pala.component.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fl.TypePopup;

import analytics.Analytics;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kt.ArrowAnimator;

import refresh.OnLoadMoreListener;
import refresh.OnRefreshListener;

import org.jetbrains.annotations.NotNull;

import pala.component.msg.session.SessionUtils;

import navigation.RoomNavigator;

import constants.ParamKeys;

import app.norsavia.PortraitAuthGuideDialog;

import app.listener.DialogListener;

import wu.DynamicTabEvent;
import wu.FollowTabEvent;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.dynamic.adapter.DynamicMsgAdapter;
import yx.glo.pala.component.dynamic.comment.model.DynamicMsgType;
import yx.glo.pala.component.msg.UnreadCleaner;
import yx.glo.pala.customview.view.smartrefresh.SmartRefreshHelper;
import yx.glo.pala.data.bean.dynamic.DynamicLoveMsg;
import yx.glo.pala.data.bean.http.dynamic.DynamicLoveMsgResponse;

/**
 * 动态消息列表
 */
public class DynamicMsgActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DynamicMsgAdapter adapter = null;
    /**
     * The collection the adapter is built with. The greeting button reads rows from it by adapter
     * position.
     */
    private List<DynamicLoveMsgResponse.InteractiveMsgData> list = new ArrayList<>();
    private int page = 1;
    /**
     * false in the first stage and true in the second, where requests also carry type=1.
     */
    private boolean isP = false;
    /**
     * Sent as mes_type. The popup sets 0 for all, 1 for dynamic and 2 for follow.
     */
    private int msgType = 0 ;

    private void loadMessages() {
        HashMap params = AppUtils.newParams();
        params.put("page", page + "");
        // The type parameter is sent only in the second stage. First-stage requests omit it.
        if(isP){
            params.put("type", "1");
        }
        params.put("mes_type", msgType+"");
        HttpClient.get(ApiUrls.getUrl("/feed/social/getInteractiveMsg"), new RequestParams(params), new JSONHttpResponseHandler(DynamicLoveMsgResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                // On failure only page decides: page 1 finishes the refresh even in the second
                // stage, unlike the check in onSuccess.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                AppUtils.showToast(AppUtils.getString(R.string.fail_to_net));
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                DynamicLoveMsgResponse dynamicLoveMsgResponse = (DynamicLoveMsgResponse) response;
                // Only page 1 of the first stage takes the finishRefresh() branch. Any second-stage page,
                // including page 1, takes finishLoadMore().
                if (isP || page != 1) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                if (response.getResult() == 1) {
                    refreshUI(dynamicLoveMsgResponse.getData());
                } else {
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }

    private void refreshUI(DynamicLoveMsgResponse.DynamicLoveMsgData data) {

        boolean isEmptyData = false;
        // islast 1 counts as empty even when the page has items. Example: page 1 of the first
        // stage returns 3 rows with islast 1. The 3 rows replace the list, no no-more-data state
        // is set, and startSecondStage appends the marker and requests page 1 with type=1.
        if (data == null || data.getIslast()==1 || data.getList() == null || data.getList().size()==0) {
            isEmptyData = true;
        }
        if (isEmptyData) {
            // finishLoadMoreWithNoMoreData() is called only in the second stage. When the first stage runs out, the second
            // stage starts instead.
            if (isP){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A page with items clears any earlier no-more-data state, so load-more works again.
            refreshLayout.resetNoMoreData();
        }


        if (data != null && data.getList() != null && data.getList().size() > 0) {
            ArrayList<DynamicLoveMsgResponse.InteractiveMsgData> dataList = new ArrayList<>(data.getList());
            // Only page 1 of the first stage replaces rows. Second-stage pages, including page 1,
            // are appended below the marker.
            if (page == 1 && isP == false) {
                adapter.replaceData(dataList);
            } else {
                adapter.addData(dataList);
            }
            // A first-stage page that has rows but is the last one starts the second stage after
            // its rows are added.
            if (isP == false && isEmptyData) {
                startSecondStage();
            }
        } else {
            if (page == 1 && isP == false) {
                // Clearing the adapter's data makes it show the empty view set in initView.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else if (isP == false) {
                // A later first-stage page came back empty. The marker is added and page 1 of the
                // second stage is requested.
                startSecondStage();
            }
        }
        // This covers an empty page 1 of the first stage: after the clear above, the empty data
        // starts the second stage. Once the marker row exists, the data is never empty, so this
        // does not fire again.
        if (adapter.getData().isEmpty()) {
            startSecondStage();
        }
    }

    /** Adds the marker row after the first stage and requests page 1 of the second stage. */
    private void startSecondStage() {
        DynamicLoveMsgResponse.InteractiveMsgData emptyBean = new DynamicLoveMsgResponse.InteractiveMsgData();
        emptyBean.setType(DynamicMsgType.EMPTY_TYPE.getType());
        adapter.addData(emptyBean);
        // isP and page change before the call, so the request carries type=1 and page 1, and its
        // response is appended below the marker.
        isP = true;
        page = 1;
        loadMessages();
    }

    private void initView() {

        View backView = findViewById(R.id.top_back);
        backView.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicMsgAdapter(list);
        View emptyView = getLayoutInflater().inflate(R.layout.include_empty_view, null);
        // The inflated empty view shows while the adapter holds no rows.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);


        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final DynamicLoveMsgResponse.InteractiveMsgData entity = DynamicMsgActivity.this.adapter.getItem(position);
            // Only rows of type 0 respond to taps. The marker row and other types fall through.
            if (entity.getType() == 0) {
                final DynamicLoveMsg dynamic_msg = entity.getDynamic_msg();
                if (dynamic_msg == null) {
                    return;
                }
                if (view.getId() == R.id.dynamic_msg_list_item_photo) {
                    // from_uid is parsed as an Integer for the profile call and passed together
                    // with the avatar.
                    RoomNavigator.openUserProfile(DynamicMsgActivity.this, Integer.valueOf(dynamic_msg.getFrom_uid()), dynamic_msg.getAppface());
                } else if (view.getId() == R.id.content_layout) {
                    // A tap on the content of a mes_type 1 message does nothing, but a tap on its
                    // image still opens the detail screen below.
                    if (dynamic_msg.getMes_type() == 1) {
                        return;
                    }
                    Intent intent = new Intent(DynamicMsgActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("dynamic_id", dynamic_msg.getDynamic_id() + "");
                    startActivity(intent);
                } else if (view.getId() == R.id.dynamic_msg_list_item_img) {
                    Intent intent = new Intent(DynamicMsgActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("dynamic_id", dynamic_msg.getDynamic_id() + "");
                    startActivity(intent);
                } else if (view.getId() == R.id.dynamic_msg_list_item_bt) {
                    // The greet flag picks the button's action: 1 sends a greeting, and any other
                    // value opens a chat with the sender.
                    if (list.get(position).getDynamic_msg().getIs_can_greet() == 1) {
                        sendGreeting(list.get(position).getDynamic_msg().getUid(), position);
                    } else {
                        SessionUtils.startChat(DynamicMsgActivity.this, list.get(position).getDynamic_msg().getFrom_uid(), null, list.get(position).getDynamic_msg().getUname());
                    }
                }
            }
        });

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh returns to page 1 of the first stage and keeps the selected msgType.
                isP = false;
                page = 1;
                loadMessages();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current stage, so the page count continues within it.
                page = page +1;
                loadMessages();
            }
        });
        titleArrow = (ImageView) findViewById(R.id.top_title_arrow);
        titleLayout = (LinearLayout) findViewById(R.id.top_title_layout);
        titleText = (TextView) findViewById(R.id.top_title_t);
        // Tapping the title opens the message-type popup.
        titleLayout.setOnClickListener(this::showTypePopup);
    }

    private void resetTitleArrow() {
        titleArrow.setImageResource(R.drawable.ic_span_pull_down);
        ArrowAnimator animator = new ArrowAnimator();
        animator.d(this, false);
    }


    private void showTypePopup(View v) {
        // The popup and its listener are built once and reused. Each choice resets to page 1 of
        // the first stage with a new msgType, reloads, and then updates the title.
        if (typePopup == null) {
            typePopup = new TypePopup(this, new TypePopup.OnTypeSelectListener() {
                @Override
                public void onAllSelected() {
                    // The all choice sends mes_type 0 and, unlike the other two choices, tracks no
                    // analytics event.
                    msgType = 0;
                    isP = false;
                    page =1;
                    loadMessages();
                    titleText.setText(AppUtils.getString(R.string.dynamic_mes_type_all));
                }

                @Override
                public void onDynamicSelected() {
                    msgType = 1;
                    isP = false;
                    page =1;
                    loadMessages();
                    titleText.setText(AppUtils.getString(R.string.dynamic_mes_type_dynamic));
                    Analytics.track(new DynamicTabEvent()); // 点击动态tab
                }

                @Override
                public void onFollowSelected() {
                    msgType = 2;
                    isP = false;
                    page =1;
                    loadMessages();
                    titleText.setText(AppUtils.getString(R.string.dynamic_mes_type_follow));
                    Analytics.track(new FollowTabEvent()); // 点击关注tab
                }
            });
        }

        typePopup.setAnimationStyle(R.style.pop_top_tips_anim);
        typePopup.showAsDropDown(findViewById(R.id.top_root));
        titleArrow.setImageResource(R.drawable.ic_span_pull_up);
        // The dismiss listener is set again on every show. It restores the pull-down arrow through
        // resetTitleArrow.
        typePopup.setOnDismissListener(DynamicMsgActivity.this::resetTitleArrow);
        ArrowAnimator animator = new ArrowAnimator();
        animator.d(this, true);

    }

    private ImageView titleArrow;
    private LinearLayout titleLayout;
    private TypePopup typePopup;
    private TextView titleText;


    private void sendGreeting(final String uid, final int position) {
        HashMap params = AppUtils.newParams();
        // The uid comes from the tapped row's dynamic message and is sent as the only parameter
        // besides the common ones.
        params.put(ParamKeys.UID, uid + "");
        HttpClient.get(ApiUrls.getUrl("/social/autoreply/greetOnly"), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.send_hi_failed);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                // A null response is ignored without a toast.
                if (response != null) {
                    if (response.getResult() == 1) {
                        AppUtils.showToast(R.string.send_hi_success);
                        // Setting is_can_greet to 0 switches the same button to the chat path on
                        // the next tap. Only that row is redrawn.
                        list.get(position).getDynamic_msg().setIs_can_greet(0);
                        adapter.notifyItemChanged(position);
                    } else if (response.getResult() == -5) {
                        // Result -5 opens the chat page instead of showing a toast.
                        RoomNavigator.openChatPage("msg_chat");
                    } else if (response.getResult() == 33) {
                        // Result 33 shows the portrait guide dialog, whose listener handles
                        // neither input nor action.
                        new PortraitAuthGuideDialog(DynamicMsgActivity.this, new DialogListener() {
                            @Override
                            public void onInput(@NotNull String content) {

                            }

                            @Override
                            public void onAction(@NotNull String action) {
                            }
                        }).showDialog();
                    } else {
                        // Any other result shows the server message, or the default failure text
                        // when the message is empty.
                        if (TextUtils.isEmpty(response.getMsg())) {
                            AppUtils.showToast(R.string.send_hi_failed);
                        } else {
                            AppUtils.showToast(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyanmic_msg_layout);
        initView();


        // Recent contacts are queried once on create. Only the unread count of contact "10011" is
        // passed to UnreadCleaner, and the loop stops at the first match.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                if (recentContacts != null) {
                    for (RecentContact item : recentContacts) {
                        if (item.getContactId().equals("10011")) {
                            UnreadCleaner.INSTANCE.clearUnread("10011", SessionTypeEnum.P2P, item.getUnreadCount());
                            break;
                        }
                    }
                }
            }
        });
        // setup runs after initView because refreshLayout is only assigned there.
        SmartRefreshHelper.setup(refreshLayout);
    }
}
