/*
 * Shows a three-column grid of recommended users, fetched as soon as the screen is created. The
 * user can toggle a selection on each item and follow all the selected ones in one request. Each
 * selection is stored on its SkillGirlBean and read back through the adapter's getSelectedUids
 * when the confirm button is pressed. Both skipping and a successful follow open HomeActivity and
 * finish this screen, while a rejected follow or a network failure leaves the user here with a
 * toast.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.component.login.adapter.AttentionAdapter;
import yx.glo.pala.data.bean.http.SkillGirlResponse;
import yx.glo.pala.data.bean.http.SkillGirlResponse.SkillGirlBean;

public class AttentionActivity extends BaseActivity implements View.OnClickListener {
	private RecyclerView recyclerView;
	private AttentionAdapter adapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		// The back arrow is hidden, so skip and confirm are the on-screen ways forward.
		findViewById(R.id.top_back).setVisibility(View.GONE);
		((TextView)findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.recommended_to_you));
		TextView complete = (TextView) findViewById(R.id.top_right_text);
		complete.setText(AppUtils.getString(R.string.jump_over));
		complete.setOnClickListener(this);
		findViewById(R.id.activity_attention_btn_ok).setOnClickListener(this);

		recyclerView = (RecyclerView) findViewById(R.id.activity_attention_recycler);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		// Starts empty; loadRecommendedGirls replaces the data when the reply arrives.
		adapter = new AttentionAdapter(new ArrayList<>());
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			toggleItemSelect(adapter1, view, position);
		});
		loadRecommendedGirls();
	}

	public void loadRecommendedGirls() {
		HashMap params = AppUtils.newParams();
		HttpClient.post(ApiUrls.url(ApiUrls.RECOMMENDED_GIRLS), new RequestParams(params),
				new JSONHttpResponseHandler(SkillGirlResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse responses) {
						// A result other than 1, or a null list, leaves the grid as it was and
						// shows no message.
						if (responses.getResult() == 1) {
							List<SkillGirlBean> list=((SkillGirlResponse) responses).getData();
							if(list!=null) {
								adapter.setNewData(list);
							}
						}
					}
				});
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.top_right_text) {//跳过
			Intent intent=new Intent(this,HomeActivity.class);
			startActivity(intent);
			finish();
		} else if (id == R.id.activity_attention_btn_ok) {
			// getSelectedUids yields one string that is sent as the uids parameter; an empty
			// string means nothing is selected.
			batchFollow(adapter.getSelectedUids());
		}
	}

	private void batchFollow(String uids) {
		// With nothing selected, a toast is shown and no request is sent.
		if (TextUtils.isEmpty(uids)) {
			AppUtils.toast(R.string.please_choose_follow_girl);
			return;
		}
		Map params = AppUtils.newParams();
		params.put("uids", uids);

		HttpClient.post(ApiUrls.url("/live/fans/batchFollow"), new RequestParams(params),
				new JSONHttpResponseHandler(HttpBaseResponse.class) {

					@Override
					public void onFailure(Throwable throwable) {
						AppUtils.toast(R.string.fail_to_net);
					}

					@Override
					public void onSuccess(HttpBaseResponse response) {
						// Any result other than 1 shows the server message and keeps the user on
						// this screen, so they can try again.
						if (response.getResult() != 1) {
							AppUtils.toast(response.getMsg());
							return;
						}
						Intent intent=new Intent(AttentionActivity.this,HomeActivity.class);
						startActivity(intent);
						finish();
					}
				});
	}

	/**
	 * Flips the tapped item's select flag and redraws just that cell through the field adapter,
	 * which is the same adapter the listener receives. A null item is ignored.
	 */
	private void toggleItemSelect(BaseQuickAdapter adapter, View view, int position) {
		SkillGirlBean skillGirlBean = (SkillGirlBean) adapter.getItem(position);
		if (skillGirlBean != null) {
			skillGirlBean.setSelect(!skillGirlBean.isSelect());
			this.adapter.notifyItemChanged(position);
		}
	}
}
