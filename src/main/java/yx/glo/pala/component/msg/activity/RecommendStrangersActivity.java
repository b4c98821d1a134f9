/*
 * Shows recommended users as selectable cards in a two-column grid and lets the user act on the
 * chosen ones as a batch. loadRecommendations posts the page number, and on a non-empty reply
 * bindCards rebuilds the cards and selectedCards lists and installs a new CardAdapter. Card events
 * from the adapter add or remove entries in selectedCards, and the publish button passes that list
 * to a BatchActionDialog whose done hook reloads. updateEmptyState switches between the grid and
 * the empty layout based on the size of cards.
 */
package yx.glo.pala.component.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import app.util.AppUtils;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import constant.SpKeys;

import analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jm.BatchActionDialog;

import vu.RefreshEvent;
import vu.SelectConfirmEvent;
import vu.ShowCardsEvent;

import com.mt.sdk.core.utils.common.ScreenUtils;
import ui.adapter.CardAdapter;
import app.feed.cards.BaseCardHolder;
import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.customview.card.data.BaseCardData;
import yx.glo.pala.customview.card.data.UserInfoCardData;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

public class RecommendStrangersActivity extends BaseActivity {
    TextView refreshView;
    RecyclerView recyclerView;
    CardAdapter adapter;
    BatchActionDialog dialog;
    View emptyLayout;
    /**
     * The backing list handed to each new CardAdapter. It is cleared only by bindCards, so a
     * failed or empty reload keeps the previous cards.
     */
    List<BaseCardData> cards = new ArrayList<>();
    List<DynamicRecommendResponse.DynamicRecommendItem> items;
    /**
     * Sent as the page parameter. It starts at 1, and the shown code does not change it.
     */
    int page = 1;

    /**
     * Starts holding every bound card. Deselect events remove entries from it.
     */
    List<UserInfoCardData> selectedCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_strangers);
        // The load starts before initView sets up the views. updateEmptyState null-checks them, so
        // a reply that arrives early cannot crash it.
        loadRecommendations();
        initView();
    }

    private void loadRecommendations() {
        loading();
        HashMap<String, String> params = AppUtils.newParams();
        params.put("page", page + "");
        HttpClient.post(ApiUrls.build(ApiUrls.RECOMMEND_STRANGERS), new RequestParams(params),
                new JSONHttpResponseHandler(DynamicRecommendResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        dismissProgressDialog();
                        AppUtils.toastRes(R.string.fail_to_net);
                        updateEmptyState();
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse result) {
                        dismissProgressDialog();
                        // A null reply is treated like an empty page: the empty state is updated
                        // and the "nothing more" text is shown.
                        if (result == null) {
                            updateEmptyState();
                            AppUtils.toast(getString(R.string.srl_footer_nothing));
                            return;
                        } else if (result.getResult() == 1) {
                            DynamicRecommendResponse response = (DynamicRecommendResponse) result;
                            // Cards are bound only for a non-empty list. Otherwise the previous
                            // cards stay, and the empty layout appears only if none were bound
                            // before.
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() != 0) {
                                items = response.getData().getList();
                                if (items == null || items.size() < 0) {
                                    return;
                                }
                                bindCards();
                            } else {
                                AppUtils.toast(getString(R.string.srl_footer_nothing));
                                updateEmptyState();
                                return;
                            }
                        } else {
                            // The server message is prefixed with "" so that a null msg shows as
                            // the text "null" rather than failing.
                            AppUtils.toast("" + result.getMsg());
                        }
                        updateEmptyState();
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendStrangersActivity.class);
        context.startActivity(intent);
    }

    void bindCards() {
        cards.clear();
        selectedCards.clear();
        // Every card starts selected. A reload therefore resets any deselection the user made.
        for (DynamicRecommendResponse.DynamicRecommendItem item : items) {
            UserInfoCardData userInfoCardData = new UserInfoCardData(BaseCardData.CardType.USERINFO_RECOMMEND, item);
            cards.add(userInfoCardData);
            selectedCards.add(userInfoCardData);
        }
        adapter = new CardAdapter(this, cards, new BaseCardHolder.CardEventListener<Object>() {
            @Override
            public void onEvent(String name, Object data) {
                // The event data is the adapter position. Name "1" selects that card and any other
                // name deselects it, for example ("0", 2) removes the third card.
                int pos = (int) data;
                UserInfoCardData cardData = (UserInfoCardData) cards.get(pos);

                if ("1".equalsIgnoreCase(name)) {
                    // Prevents the same card from being added twice when a select event repeats.
                    if (selectedCards.contains(cardData)) return;
                    selectedCards.add(cardData);
                } else {
                    selectedCards.remove(cardData);
                }

            }

            @Override
            public boolean isSelected(int position) {
                return false;
            }
        });
        updateEmptyState();
        recyclerView.setAdapter(adapter);
    }

    void updateEmptyState() {
        // The empty case uses INVISIBLE, so the grid keeps its space. The non-empty case hides the
        // empty layout with GONE.
        if (cards.size() <= 0) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    void initView() {
        TextView tvTopTitle = (TextView) findViewById(R.id.top_title);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        tvTopTitle.setText(AppUtils.getResString(R.string.recommended_to_you));
        RelativeLayout viewById = findViewById(R.id.top_back);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        refreshView = findViewById(R.id.tv_refres);
        TextView tvPublish = (TextView) findViewById(R.id.tv_publish);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the same page value and logs a refresh event. A successful reload
                // rebinds and reselects every card.
                loadRecommendations();
                Analytics.logEvent(new RefreshEvent());
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            private void refresh() {
                loadRecommendations();
            }

            @Override
            public void onClick(View v) {
                // At least one card must be selected. The hint text is formatted with the minimum
                // of 1.
                if (selectedCards.size() <= 0) {
                    AppUtils.toast(String.format(getString(R.string.min_size), 1));
                    return;
                }
                // Stops a second dialog from opening while one is still showing.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new BatchActionDialog(RecommendStrangersActivity.this);
                // The dialog gets the live selectedCards list, not a copy of it.
                dialog.setCards(selectedCards);
                // When the batch action finishes, the recommendations are reloaded.
                dialog.setOnDone(() -> refresh());
                dialog.show();
                Analytics.logEvent(new SelectConfirmEvent());
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Default item params fill the cell width and wrap their height.
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        int spaceLarge = ScreenUtils.dp2px(30f);
        int space = ScreenUtils.dp2px(15f);
        int spaceSmall = ScreenUtils.dp2px(10f);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Even positions are the left column, with 30dp outside and 10dp inside; odd
                // positions mirror this. Every item gets a 15dp top gap.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    // 左列
                    outRect.left = spaceLarge;
                    outRect.right = spaceSmall;
                } else {
                    // 右列
                    outRect.left = spaceSmall;
                    outRect.right = spaceLarge;
                }
                outRect.top = space;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        Analytics.logEvent(new ShowCardsEvent());
    }


    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Each handled intent logs a view of the recommendation page.
        Analytics.logKey(SpKeys.RECOMMEND_PAGE_VIEW);
    }
}
