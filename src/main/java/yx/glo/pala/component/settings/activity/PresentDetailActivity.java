/*
 * Shows the user's present details as a paged list loaded from the server. onCreate builds the
 * views and adapter first, then asks for page 1. The scroll listener requests the next page when
 * the list comes to rest with its last row on screen. The response callback fills the list that
 * the adapter shares: page 1 replaces its contents and later pages are appended. A failed or
 * rejected page moves the page counter back, so the next scroll retries that page. An empty later
 * page sets noMoreData, which stops further requests.
 */
package yx.glo.pala.component.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import net.HttpClient;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import adapter.PresentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import constants.ParamKeys;
import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.PresentDetailResponse;

public class PresentDetailActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout topBackLayout;
    private TextView titleText;
    private ListView listView;
    private LinearLayout noContentLayout;
    private LinearLayout titleLayout;
    private View titleLine;
    private PresentListAdapter adapter;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and then announced with notifyDataSetChanged, never reassigned.
     */
    private ArrayList<PresentDetailResponse.PresentDetail> presents = new ArrayList<>();
    /**
     * The one-based page of the latest request. The scroll listener increments it before loading,
     * and the failure paths decrement it again.
     */
    private int page = 1;
    /**
     * Set when a page after the first comes back empty; the scroll listener then stops requesting
     * pages.
     */
    private boolean noMoreData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_detail_layout);

        // Must come before loadPresents, because the response callback writes to the adapter and
        // layouts that initViews creates.
        initViews();
        loadPresents();
    }

    /**
     * 分页加载礼物明细
     */
    private void loadPresents() {
        showLoading();
        HashMap<String, String> params = AppUtils.getBaseParams();
        // The page goes out as a decimal string, for example "3" for the third page.
        params.put(ParamKeys.PAGE, page + "");
        RequestParams requestParams = new RequestParams(params);
        HttpClient.request(ApiUrls.buildUrl(ApiUrls.PRESENT_DETAIL), requestParams, new JSONHttpResponseHandler(PresentDetailResponse.class) {
            @Override
            public void onFailure(Throwable error) {
                PresentDetailActivity.this.hideLoading();
                AppUtils.showToast(R.string.fail_to_net);
                // Undoes the scroll listener's increment so the next scroll to the bottom asks for
                // the same page again; page 1 is never lowered.
                if (page > 1){
                    page--;
                }
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                PresentDetailActivity.this.hideLoading();
                // Only a result of 1 counts as success. Any other result shows the server's
                // message and rolls the page back like a network failure.
                if (response.getResult() == 1){
                    PresentDetailResponse presentDetailResponse = (PresentDetailResponse) response;
                    if (presentDetailResponse.getData() != null){
                        if (presentDetailResponse.getData().getList().size() > 0){
                            noContentLayout.setVisibility(View.GONE);
                            titleLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            titleLine.setVisibility(View.VISIBLE);
                            // A first page replaces whatever is listed, while later pages add to
                            // it.
                            if (page == 1){
                                presents.clear();
                            }
                            presents.addAll(presentDetailResponse.getData().getList());
                            adapter.notifyDataSetChanged();
                        }else{
                            // An empty first page swaps the list and its header for the no-content
                            // layout. An empty later page keeps the rows already shown and only
                            // marks the end.
                            if (page == 1){
                                noContentLayout.setVisibility(View.VISIBLE);
                                titleLayout.setVisibility(View.GONE);
                                listView.setVisibility(View.GONE);
                                titleLine.setVisibility(View.GONE);
                            }else{
                                noMoreData = true;
                            }
                        }
                    }
                }else{
                    AppUtils.showToastMessage(response.getMsg());
                    if (page > 1){
                        page--;
                    }
                }
            }
        });
    }

    private void initViews(){
        topBackLayout = (RelativeLayout)findViewById(R.id.top_back);
        titleText = (TextView)findViewById(R.id.top_title);
        titleText.setText(AppUtils.getString(R.string.present_detail_title));
        listView = (ListView) findViewById(R.id.present_detail_list);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content);
        titleLayout = (LinearLayout) findViewById(R.id.present_detail_title);
        titleLine = findViewById(R.id.present_detail_title_line);

        topBackLayout.setOnClickListener(this);
        adapter = new PresentListAdapter(this,presents);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if (!noMoreData){
                            /**
                             * 实现 分页方法
                             */
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                page++;
                                loadPresents();
                            }

                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back:
                // Hands an empty Intent and RESULT_OK back to the caller before closing.
                setResult(RESULT_OK,new Intent());
                finish();
                break;
        }
    }
}
