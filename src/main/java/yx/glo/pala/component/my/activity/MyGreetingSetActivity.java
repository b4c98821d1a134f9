/*
 * Shows the user's greeting list from the server, lets them add one through a dialog while fewer
 * than five exist, and lets them delete one from a right-side swipe menu. onCreate binds the
 * views, then initRecyclerView builds the adapter, swipe menu and spacing and starts the first
 * load. loadGreetings replaces both the greetings field and the adapter's data, and deleteGreeting
 * looks up its row in that same field. A confirmed add dialog triggers a full reload rather than a
 * local insert. The empty layout is shown or hidden by each load and delete outcome, and finish
 * posts a "greeting_set" event when the screen was opened with from == 1.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anr.report.NetworkErrorReporter;

import app.dialog2.CustomMsgDialog;
import app.events2.LiveDataStore;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import http.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

import app.density.DensityUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.adapter.GreetingAdapter;
import yx.glo.pala.data.bean.http.GreetingResponse;

public class MyGreetingSetActivity extends BaseActivity implements View.OnClickListener {

    private SwipeRecyclerView recyclerView;
    private GreetingAdapter adapter;
    /**
     * Stays null until the first successful load assigns the server list, and deleteGreeting
     * indexes it by adapter position.
     */
    private ArrayList<GreetingResponse.DataBean> greetings;
    private CustomMsgDialog dialog;
    private LinearLayout emptyLayout;
    /**
     * Taken from the "from" intent extra in handIntent, defaulting to 0, and checked only in
     * finish.
     */
    private int from;

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.setting_add_greeting));

        View backView = findViewById(R.id.top_back);

        emptyLayout = findViewById(R.id.activity_userinfo_empty_layout);

        backView.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_greeting);

        Button addButton = (Button) findViewById(R.id.bt_add_greeting);
        addButton.setOnClickListener(this);

    }

    /**
     * Opens no second dialog while one is already showing. With 5 or more rows a toast is shown
     * instead, so 4 rows opens the dialog and 5 does not. Confirming reloads the whole list from
     * the server so the new greeting appears.
     */
    private void showAddDialog() {
        if (dialog == null || !dialog.isShowing()) {
            // A null adapter list counts as being under the limit.
            if (adapter.getData() != null && adapter.getData().size() >= 5) {
                AppUtils.showToast(AppUtils.getString(R.string.greeting_add_tips));
            } else {
                dialog = new CustomMsgDialog(this, 1, new CustomMsgDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        loadGreetings();
                    }
                });
                dialog.show();
            }

        }
    }


    private void initRecyclerView() {
        // The greetings field is still null here because only loadGreetings assigns it.
        adapter = new GreetingAdapter(R.layout.layout_greeting_recycler, greetings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建侧滑菜单。
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // Each row gets one right-side delete item at full row height and 77 dp wide.
                SwipeMenuItem deleteItem = new SwipeMenuItem(recyclerView.getContext());
                deleteItem.setBackground(R.drawable.shape_layer_right_menu_bg);
                deleteItem.setText(R.string.greeting_remove);
                deleteItem.setTextColorResource(R.color.white);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                int width = DensityUtils.dp2px(77.0F);
                deleteItem.setWidth(width);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
//                删除
                menuBridge.closeMenu();
                // The adapter position is passed on and used as an index into the greetings field.
                deleteGreeting(adapterPosition);
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each row is inset 16 dp on both sides with a 20 dp gap above it and no bottom
                // offset.
                outRect.left = DensityUtils.dp2px(16.0F);
                outRect.right = DensityUtils.dp2px(16.0F);
                outRect.top = DensityUtils.dp2px(20.0F);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load starts only after the adapter is attached, because the success callback
        // calls adapter.setNewData.
        loadGreetings();
    }


    private void deleteGreeting(int position) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The row object is captured before the request so that removal on success targets that
        // object, not an index that a reload while the request is pending could have shifted.
        final GreetingResponse.DataBean item = greetings.get(position);
        params.put("id", item.getId());

        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.DELETE_GREETING), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response != null && response.getResult() == 1) {
                    // The row swiped at the time is removed, and only after the server returns
                    // result 1.
                    adapter.getData().remove(item);
                    // Redraws the whole list, and removing the last row brings back the empty
                    // view.
                    adapter.notifyDataSetChanged();
                    if (adapter.getData().size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppUtils.showToast(R.string.fail_to_net);
                    // Any throwable from reporting is swallowed. This includes a null response,
                    // whose getResult call throws inside this block, so the toast is the only
                    // visible effect.
                    try {
                        NetworkErrorReporter.Companion.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.DELETE_GREETING), "result=" + response.getResult());
                    } catch (Throwable throwable) {
                        //nothing
                    }
                }
            }
        });


    }

    private void loadGreetings() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The handler is given GreetingResponse.class, so a parsed response can be cast to that
        // type below even though it is typed as HttpBaseResponse.
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.GREETING_LIST), new RequestParams(params), new JSONHttpResponseHandler<HttpBaseResponse>(GreetingResponse.class) {
            @Override
            public void onFailure(Throwable throwable) {
                // A network failure shows the empty view together with a network failure message.
                emptyLayout.setVisibility(View.VISIBLE);
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse response) {
                if (response != null && response.getResult() == 1) {
                    GreetingResponse greetingResponse = (GreetingResponse) response;
                    if (greetingResponse.getData() != null) {
                        // A non-null but empty list still hides the empty view.
                        emptyLayout.setVisibility(View.GONE);
                        // Reassigning the field keeps deleteGreeting indexing the same list that
                        // the adapter now shows.
                        greetings = (ArrayList<GreetingResponse.DataBean>) greetingResponse.getData();
                        adapter.setNewData(greetings);
                    } else {
                        // A null data list, a result other than 1, or a null response all show the
                        // empty view and leave the old rows in place.
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } else {

                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void finish() {
        // The event is posted on every call to finish, including from the back view, but only when
        // the screen was opened with from == 1. It always carries the value 1.
        super.finish();
        if (from == 1) {
            LiveDataStore.getInstance().getSingleEvent("greeting_set", Integer.class).post(1);
        }
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        from = intent.getIntExtra("from", 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_add_greeting) {
            showAddDialog();
        } else if (id == R.id.top_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initRecyclerView, which uses the recycler view and the empty
        // layout that initView looks up.
        setContentView(R.layout.activity_greeting_set_layout);
        initView();
        initRecyclerView();
    }
}
