/*
 * Card that hands its bound recommendation to a RecommendCardView found after inflation. refresh
 * skips the update when no data is bound, leaving the view as it was.
 */
package app.feed.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.other.view.RecommendCardView;

import yx.glo.pala.R;
import yx.glo.pala.customview.card.data.RecommendItemCardData;

public class RecommendItemHolder extends BaseCardHolder<RecommendItemCardData> {
    RecommendCardView card;

    public RecommendItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void refresh() {
        if (data != null) {
            this.card.setMsgCardData(data.getData());
        }
    }

    @Override
    protected View createView(ViewGroup parent) {
        return inflater.inflate(R.layout.card_layout_recommend, parent, false);
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void findViews() {
        // The view with this id in card_layout_recommend must be a RecommendCardView, or this cast
        // throws.
        card = (RecommendCardView) findView(R.id.recommen);
    }

    @Override
    protected void onDataBound() {

    }
}
