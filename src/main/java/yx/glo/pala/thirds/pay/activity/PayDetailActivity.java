/*
 * Shows the user's recharge detail records as a paged list fetched from the server, loading the
 * next page when the list is scrolled to its last row. The page counter and the noMore flag are
 * shared between the scroll listener, which advances the page, and the request callbacks, which
 * roll it back on failure or stop paging when a later page comes back empty. Views and the adapter
 * are set up before the first request because the callbacks update them directly.
 */
package yx.glo.pala.thirds.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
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

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.pay.RechargeDetailResponse;

import adapter.RechargeDetailAdapter;

public class PayDetailActivity extends BaseActivity implements View.OnClickListener {

	// 返回按钮和标题
	private RelativeLayout backButton;
	private TextView titleText;

	private ArrayList<RechargeDetailResponse.RechargeDetail> rechargeDetails = new ArrayList<RechargeDetailResponse.RechargeDetail>();
	/**
	 * A value of 1 in the callbacks means the list is replaced rather than appended to.
	 */
	private int page = 1;// 第一次请求这一页
	private boolean noMore = false;// 是否加载完了
	private RechargeDetailAdapter adapter;
	private ListView listView;
	private LinearLayout noContentView;
	private LinearLayout titleBar;
	private View titleLine;

	/**
	 * 初始化layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_detail_layout);

		initViews();
		loadRechargeDetails();

	}

	/**
	 * 加载充值消费的数据
	 */
	private void loadRechargeDetails() {

		showLoading();

		HashMap map = AppUtils.getBaseParams();
		map.put(ParamKeys.PAGE, "" + page);
		RequestParams params = new RequestParams(map);

		String rechargeUrl = ApiUrls.getUrl(ApiUrls.RECHARGE_DETAIL);

		HttpClient.request(rechargeUrl, params, new JSONHttpResponseHandler(RechargeDetailResponse.class) {

			@Override
			public void onFailure(Throwable error) {

				dismissProgressDialog();
				if (page > 1) {
					// Rolls back the scroll listener's increment so the next scroll retries the
					// same page: at page 2 a scroll makes it 3, a failure returns it to 2, and the
					// next scroll asks for 3 again.
					page--;
				}
				AppUtils.showToast(R.string.fail_to_net);
			}

			@Override
			public void onSuccess(HttpBaseResponse response) {

				dismissProgressDialog();
				RechargeDetailResponse rechargeDetailResponse = (RechargeDetailResponse) response;
				// A result other than 1 is shown as the server's message as is; a null data
				// payload is ignored without any message.
				if (response.getResult() == 1) {
					if (rechargeDetailResponse.getData() != null) {
						if (rechargeDetailResponse.getData().getList().size() > 0) {
							noContentView.setVisibility(View.GONE);
							titleBar.setVisibility(View.VISIBLE);
							listView.setVisibility(View.VISIBLE);
							titleLine.setVisibility(View.VISIBLE);
							if (page == 1) {// 第一次加载数据
								rechargeDetails.clear();
							}
							rechargeDetails.addAll(rechargeDetailResponse.getData().getList());
							adapter.notifyDataSetChanged();
						} else {
							// An empty first page swaps the list, header bar and divider for the
							// no-content view, while an empty later page only marks the end of the
							// data.
							if (page == 1) {
								noContentView.setVisibility(View.VISIBLE);
								titleBar.setVisibility(View.GONE);
								listView.setVisibility(View.GONE);
								titleLine.setVisibility(View.GONE);
							} else {
								noMore = true;
							}
						}
					}

				} else {
					AppUtils.showToastText(response.getMsg());
				}
			}
		});

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		backButton = (RelativeLayout) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(AppUtils.getString(R.string.recharge_detail_title));
		listView = (ListView) findViewById(R.id.recharge_detail_list);
		noContentView = (LinearLayout) findViewById(R.id.no_content);
		titleBar = (LinearLayout) findViewById(R.id.recharge_detail_title);
		titleLine = findViewById(R.id.recharge_detail_title_line);

		backButton.setOnClickListener(this);
		adapter = new RechargeDetailAdapter(this, rechargeDetails);
		listView.setAdapter(adapter);

		// listview的滚动监听
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// Loads only when scrolling stops with the last row visible and no empty page
					// has been seen yet.
					if (!noMore && view.getLastVisiblePosition() == view.getCount() - 1) {// 滑到最底部了
						page++;
						loadRechargeDetails();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * 点击事件的处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			// Returns OK with an empty Intent, so the caller gets a result but no data.
			setResult(RESULT_OK, new Intent());
			finish();
			break;

		default:
			break;
		}
	}

}
