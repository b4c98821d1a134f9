/*
 * Card showing a horizontal, page-snapping list of recommendation items. findViews sets up the
 * RecyclerView with a horizontal LinearLayoutManager, a PagerSnapHelper and a CardAdapter given
 * the items list. refresh later clears and refills that same list object from the bound data and
 * notifies the adapter.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.CardAdapter;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.BaseCardData;
import yx.glo.pala.customview.card.data.RecommendCardData;
import yx.glo.pala.customview.card.data.RecommendItemCardData;
import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

public class RecommendListHolder extends BaseCardHolder<RecommendCardData> {
    TextView checkMore;
    RecyclerView recycler;
    CardAdapter adapter;
    /**
     * Passed to the CardAdapter in findViews and refilled in place by refresh, so the field keeps
     * pointing at the list the adapter was given.
     */
    List<BaseCardData> items = new ArrayList<>();

    public RecommendListHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        // With no data or a null list, the previous items are left on screen.
        if (data != null && data.getData() != null) {
            this.items.clear();
            for (DynamicRecommendResponse.DynamicRecommendItem item: data.getData()) {
                // Each response item is wrapped in its own RecommendItemCardData, keeping the
                // response order.
                RecommendItemCardData card = new RecommendItemCardData(item);
                this.items.add(card);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_find_item_recommend, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        checkMore = (TextView) findView(R.id.check_more);
        recycler = (RecyclerView) findView(R.id.fragment_find_item_recycleview);
        checkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snapping makes each fling settle on a single item, so the list scrolls like pages.
        pagerSnapHelper.attachToRecyclerView(recycler);
        // The adapter is created here, so refresh can only run after getView has called findViews,
        // or adapter is still null.
        this.adapter = new CardAdapter(context, this.items);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onDataBound() {

    }
}
