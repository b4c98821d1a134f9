/*
 * Shows one dynamic in a DynamicCommentView, using the Dynamic serialized into the intent or, when
 * none is given, fetching it from the server by id. The anchor comment id and input type from the
 * intent are stamped onto the dynamic every time it is set, since fetched data replaces the
 * object. Each resume after the first refetches the detail and refreshes the comment view. Gift
 * info posted on the "from_dynamic_detail" channel plays a gift animation. Leaving through back or
 * the top back button returns the position and current dynamic to the caller with RESULT_OK.
 */
package yx.glo.pala.component.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.thrift.fieldnames.ThriftFieldNames;
import app.events2.LiveDataStore;
import gift3.DynamicGiftInfo;
import http.ApiClient;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.dynamic.comment.new0.view.DynamicCommentView;
import yx.glo.pala.component.dynamic.view.DynamicGiftPlayView;
import yx.glo.pala.data.bean.dynamic.Dynamic;
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse;
import yx.glo.pala.utils.systembar.SystemBarHelper;

public class DynamicDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * EXTRA_TYPE values; finishWithResult always sends DEFAULT.
     */
    public static final int SHOW_GIFT_DIALOG = 1;
    public static final int SHOW_COMMENT_INPUT = 2;
    public static final int DEFAULT = 0;

    public static final String EXTRA_TYPE = "type";
    private DynamicCommentView commentView;
    private int position;
    private Dynamic dynamic;
    private DynamicGiftPlayView giftPlayView;
    private String dynamicId;
    private String anchorCommentId;
    private int inputType;
    /**
     * The first onResume follows onCreate, which already loaded or initialized the view, so that
     * one is skipped.
     */
    private boolean firstResume = true;

    /**
     * Set to "1" when the passed dynamic had a from value, so the fetched replacement gets the
     * same from value.
     */
    private String source;

    private void initView() {

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.ll_top).getLayoutParams();
        // The status bar is transparent (see initImmersionBar), so the top bar is pushed down by
        // the status bar height.
        layoutParams.topMargin = SystemBarHelper.INSTANCE.getStatusBarHeight(this);

        View imgBack = findViewById(R.id.top_back);
        TextView topTitle = findViewById(R.id.top_title);
        topTitle.setText(AppUtils.getString(R.string.moment_details));

        imgBack.setOnClickListener(this);

        commentView = findViewById(R.id.view_comment);
        giftPlayView = findViewById(R.id.dv_gift_play_view);
        // Without a passed dynamic the view is filled only once the first fetch succeeds, via the
        // isFirst branch.
        if (dynamic != null) {
            if (!TextUtils.isEmpty(anchorCommentId)) {
                dynamic.setAnchor_comment_id(anchorCommentId);
            }
            dynamic.setAnchor_input(inputType);
            commentView.initView(dynamic, true);
        } else {
            loadDynamicDetail(true);
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TYPE, DEFAULT);
        intent.putExtra("position", position);
        // Sends the latest dynamic, which may be a refetched one, or null if none was passed and
        // no fetch succeeded.
        intent.putExtra(ThriftFieldNames.EXTRA_DYNAMIC, dynamic);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * isFirst chooses between first-time initView and refreshDynamicDetail. The id comes from the
     * current dynamic when present, otherwise from the intent's dynamic_id; with neither the
     * method returns without a request.
     */
    private void loadDynamicDetail(boolean isFirst) {
        HashMap<String, String> stringHashMap = AppUtils.getCommonParams();
        if (dynamic != null) {
            stringHashMap.put("dynamic_id", dynamic.getDynamic_id());
            // The request carries source "2" while the local marker is "1"; both happen only when
            // the dynamic has a from value.
            if (dynamic.getFrom() != null) {
                source = "1";
                stringHashMap.put("source", "2");
            }
        } else {
            if (TextUtils.isEmpty(dynamicId)) {
                return;
            }
            stringHashMap.put("dynamic_id", dynamicId);
        }
        RequestParams params = new RequestParams(stringHashMap);
        String dynamicDetailUrl = DomainConfig.prefixApiUrl(DomainConfig.DYNAMIC_DETAIL);
        ApiClient.get2(dynamicDetailUrl,
                params, new JSONHttpResponseHandler(DynamicDetailResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure only shows a toast; the current dynamic and view stay
                        // as they were.
                        AppUtils.showToast(DynamicDetailActivity.this.getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse t) {
                        DynamicDetailResponse response = (DynamicDetailResponse) t;
                        Dynamic data = response.getData();
                        // A response with no data is ignored and the previous dynamic is kept.
                        if (data != null) {
                            DynamicDetailActivity.this.dynamic = data;
                            if ("1".equals(source)) {
                                dynamic.setFrom("1");
                            }
                            // The server object lacks the anchor fields, so the intent's values
                            // are applied again before display.
                            if (!TextUtils.isEmpty(anchorCommentId)) {
                                dynamic.setAnchor_comment_id(anchorCommentId);
                            }
                            dynamic.setAnchor_input(inputType);
                            if (isFirst) {
                                commentView.initView(dynamic, true);
                            } else {
                                commentView.refreshDynamicDetail(dynamic);
                            }
                        }
                    }
                });
    }

    @Override
    public void OnBackPressedDispatcher() {
        // Back goes through finishWithResult so the caller always receives the position and
        // dynamic.
        finishWithResult();
    }

    @Override
    protected void initImmersionBar() {
        SystemBarHelper.INSTANCE
                .setupSystemBars(this,
                        SystemBarHelper.SystemBarIconMode.DARK,
                        SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
                        false, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finishWithResult();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        String dynamicKey = ThriftFieldNames.KEY_DYNAMIC;
        // The instanceof test skips a missing extra or one of another type, leaving dynamic null
        // and triggering a fetch.
        if (getIntent().getSerializableExtra(dynamicKey) instanceof Dynamic) {
            dynamic = (Dynamic) getIntent().getSerializableExtra(dynamicKey);
        }
        // position and input_type default to 0 when the extras are absent.
        position = getIntent().getIntExtra("position", 0);
        dynamicId = getIntent().getStringExtra("dynamic_id");
        anchorCommentId = getIntent().getStringExtra("comment_id");
        inputType = getIntent().getIntExtra("input_type", 0);
        initView();

        // The observer is tied to this activity's lifecycle; events with an empty gift id play
        // nothing.
        LiveDataStore
                .getInstance()
                .getChannel("from_dynamic_detail", DynamicGiftInfo.class)
                .observe(this, new Observer<DynamicGiftInfo>() {
                    @Override
                    public void onChanged(DynamicGiftInfo info) {
                        if (!TextUtils.isEmpty(info.getGiftId())) {
                            giftPlayView.playGiftAnim(info);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        giftPlayView.onDestroy();

        LiveDataStore.getInstance().remove("dynamic_tag");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The gift view is recycled on both pause and stop, and fully destroyed in onDestroy.
        giftPlayView.onRecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            return;
        }

        loadDynamicDetail(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        giftPlayView.onRecycle();
    }
    /**
     * Holder that carries a dynamic and its position beside the views; the owner sets each field,
     * and nothing here derives them.
     */
    public static class DynamicViewHolder extends BaseViewHolder {
        private Dynamic dynamic;
        private int position;
        private int detailViewType;

        public DynamicViewHolder(View view) {
            super(view);
        }

        public Dynamic getDynamic() {
            return dynamic;
        }

        public int getDynamicPosition() {
            return position;
        }

        public void setDynamic(Dynamic dynamic) {
            this.dynamic = dynamic;
        }

        public void setDynamicPosition(int position) {
            this.position = position;
        }

        /** A holder outside a list has no view type: its owner records the dynamic's item type. */
        public int getDetailViewType() {
            return detailViewType;
        }

        public void setDetailViewType(int detailViewType) {
            this.detailViewType = detailViewType;
        }
    }

}
