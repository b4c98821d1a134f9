/*
 * Shows a paged list of official messages, loading older pages by pulling down instead of
 * scrolling up. onCreate inflates the layout, wires the views and listeners, then requests page 1.
 * Each request sends the page number. A successful reply's list is sorted oldest first and
 * inserted at the top of msgList, the list the adapter displays. The fields page, hasData and
 * loading are shared by the refresh listener, the request callbacks and addMsgList. A page that
 * fails is rolled back so the next pull asks for it again.
 */
package yx.glo.pala.component.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.other.smartrefresh.AppRecyclerView;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.jump.JumpHelper;

import app.model.ImageLoader;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.ScreenUtils2;

import http.ApiClient;

import app.density.DensityUtils;
import app.time.TimeUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.common.ScreenAdapter;
import yx.glo.pala.data.bean.http.MsgSystemOfficiResponse;

public class OfficialMsgActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private RelativeLayout backButton;

    /**
     * Passed to the adapter as its data list, so adapter.addData inserts into it and openMsgDetail
     * can index it by clicked position.
     */
    private List<MsgSystemOfficiResponse.MsgSystem> msgList = new ArrayList<>();

    private OfficialMsgAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private AppRecyclerView recyclerView;
    /**
     * Page number sent with each request, starting at 1. A pull raises it once data exists, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * True after the last successful reply carried a non-empty list, false after an empty one or
     * before any reply.
     */
    private boolean hasData;
    /**
     * Set while a request is in flight and cleared in both callbacks, so a pull before the first
     * page arrives does not send a second request.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(yx.glo.pala.R.layout.activity_official_msg_list);
        initView();
        initListener();
        // Called after initView because the callbacks use refreshLayout, adapter and recyclerView.
        getSystemList();
    }

    private void initListener() {
        backButton.setOnClickListener(this);
    }

    private void initView() {
        titleView = (TextView) findViewById(yx.glo.pala.R.id.top_title);
        backButton = (RelativeLayout) findViewById(yx.glo.pala.R.id.top_back);
        titleView.setText(AppUtils.getString(yx.glo.pala.R.string.official_msg));
        refreshLayout = findViewById(yx.glo.pala.R.id.smart_refresh_layout);
        recyclerView = findViewById(yx.glo.pala.R.id.official_msg_list_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OfficialMsgAdapter(yx.glo.pala.R.layout.official_msg_item_layout, msgList);
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter hides the field of the same name; only the clicked
        // position is used.
        adapter.setOnItemClickListener((adapter, view, position) -> openMsgDetail(adapter, view, position));
        //接收消息列表点击的监听

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new refresh.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Until the first page has arrived, a pull asks for page 1 again unless it is on its
                // way.
                if (!hasData) {
                    layout.finishRefresh();
                    if (!loading) {
                        getSystemList();
                    }
                    return;
                }
                // After page 1 is shown, a pull asks for page 2; if that fails, onFailure sets
                // page back to 1.
                page = page + 1;
                getSystemList();
            }
        });
    }

    public class OfficialMsgAdapter extends BaseQuickAdapter<MsgSystemOfficiResponse.MsgSystem, BaseViewHolder> {
        /**
         * Screen width minus a 15dp margin on each side, scaled by 405/642. For example, a 1080px
         * screen at 3x density gives (1080 - 90) * 405 / 642 ≈ 624px.
         */
        private int imageHeight = (int) ((ScreenUtils2.screenWidth - DensityUtils.dp2px(15.0F) * 2) * 405F / 642F);

        public OfficialMsgAdapter(int layoutResId, @Nullable List<MsgSystemOfficiResponse.MsgSystem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MsgSystemOfficiResponse.MsgSystem item) {
            holder.setText(yx.glo.pala.R.id.official_msg_item_title, (item.getTitle()));
            holder.setText(yx.glo.pala.R.id.official_msg_item_time, (TimeUtils.formatTime(item.getTimeline())));
            holder.setText(yx.glo.pala.R.id.official_msg_item_time_tips, (TimeUtils.formatTime(item.getTimeline())));
            // Turns the two-character sequence backslash-n in the content into real line breaks.
            holder.setText(yx.glo.pala.R.id.official_msg_item_content, (item.getContent().replace("\\n", "\n")));

            ImageView img = holder.getView(yx.glo.pala.R.id.official_msg_item_img);
            // The image view is shown only when the item has an image address, loaded with rounded
            // corners; otherwise it is removed from layout.
            if (!TextUtils.isEmpty(item.getImage())) {
                img.setVisibility(View.VISIBLE);
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.loadUrlRounded(img, item.getImage(), ScreenAdapter.widthPx(6.0F));
                //设置图片大小
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                // Only the height is fixed here; the width comes from the item layout.
                params.height = imageHeight;
            } else {
                img.setVisibility(View.GONE);
            }

            // BaseViewHolder.setGone takes a visible flag, so the bottom link row shows only when
            // the item has a url.
            holder.setGone(yx.glo.pala.R.id.official_msg_item_bottom, !TextUtils.isEmpty(item.getUrl()));
            TextView linkTxt = holder.getView(yx.glo.pala.R.id.official_msg_item_link_name);
            // The link label uses the item's tips, falling back to the view-detail string when
            // tips are empty.
            if (!TextUtils.isEmpty(item.getTips())) {
                linkTxt.setText(item.getTips());
            } else {
                //查看详情
                linkTxt.setText(AppUtils.getString(yx.glo.pala.R.string.view_detail));
            }
        }

    }

    private void addMsgList(List<MsgSystemOfficiResponse.MsgSystem> list) {
        // A null or empty list means no more pages, so pulling is turned off and no further
        // requests follow from the refresh listener.
        if (list == null || list.size() == 0) {
            hasData = false;
            refreshLayout.setEnableRefresh(false);
            return;
        }
        hasData = true;
        Collections.sort(list, new Comparator<MsgSystemOfficiResponse.MsgSystem>() {
            @Override
            public int compare(MsgSystemOfficiResponse.MsgSystem o1, MsgSystemOfficiResponse.MsgSystem o2) {
                // Compares whole seconds in ascending order, oldest first. For example, timelines
                // 1700000000900 and 1700000000100 both become 1700000000 and compare equal.
                return (int)(o1.getTimeline()/1000) - (int)(o2.getTimeline()/1000);
            }
        });
        // Prepending the sorted block puts each older page above the messages already shown.
        adapter.addData(0, list);
        if (page == 1) {
            // On the first page the list jumps to its last, newest item, so it opens at the
            // bottom.
            recyclerView.scrollToPosition(msgList.size() - 1);
        }
    }

    private void openMsgDetail(BaseQuickAdapter adapter, View view, int position) {
        // Works because msgList is the same list the adapter shows, so positions match.
        MsgSystemOfficiResponse.MsgSystem data = msgList.get(position);
        JumpHelper.handleSystemMessage(new WeakReference<>(this), data);
    }

    /**
     * 获取系统消息列表
     */
    public void getSystemList() {
        HashMap<String, String> params = AppUtils.getCommonParams(); //获取请求参数
        params.put("page", "" + page);
        loading = true;
        //获取全局请求路径
        String url = DomainConfig.prefixApiUrl(DomainConfig.SYSTEM_MSG_LIST);
        ApiClient.get2(url, new RequestParams(params), new JSONHttpResponseHandler(MsgSystemOfficiResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                loading = false;
                // Requests for pages above 1 come from a pull, so the indicator is closed as
                // failed and the page is restored. A page 1 request comes from onCreate or from a
                // pull that already closed its indicator.
                if (page > 1) {
                    refreshLayout.finishRefresh(false);
                    page = page - 1;
                }
                AppUtils.showToastRes(yx.glo.pala.R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                loading = false;
                if (page > 1) {
                    refreshLayout.finishRefresh();
                }
                MsgSystemOfficiResponse msgSystemBean = (MsgSystemOfficiResponse) response;
                // A result of 1 counts as success; any other value shows the server's message and
                // rolls back a later page.
                if (response.getResult() == 1) {
                    addMsgList(msgSystemBean.getData().getList());
                } else {
                    if (page > 1) {
                        page = page - 1;
                    }
                    AppUtils.showToast(response.getMsg());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other id falls through.
        switch (v.getId()) {
            case yx.glo.pala.R.id.top_back:
                finish();
                break;
            default:
                break;

        }
    }
}
