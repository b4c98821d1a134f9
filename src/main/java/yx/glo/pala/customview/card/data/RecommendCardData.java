package yx.glo.pala.customview.card.data;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

/**
 * The row of recommended moments shown inside the feed.
 */
public class RecommendCardData extends BaseCardData implements MultiItemEntity {

    private final List<DynamicRecommendResponse.DynamicRecommendItem> data;

    public RecommendCardData(List<DynamicRecommendResponse.DynamicRecommendItem> data) {
        super(CardType.FEED_RECOMMEND);
        this.data = data;
    }

    public List<DynamicRecommendResponse.DynamicRecommendItem> getData() {
        return data;
    }

    /** In the moments list this row is item type 8, the recommended moments row. */
    @Override
    public int getItemType() {
        return 8;
    }
}
