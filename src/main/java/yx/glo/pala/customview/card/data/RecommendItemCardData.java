package yx.glo.pala.customview.card.data;

import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

/**
 * One recommended user inside the recommendation card of the dynamics list.
 */
public class RecommendItemCardData extends BaseCardData {

    private final DynamicRecommendResponse.DynamicRecommendItem data;

    public RecommendItemCardData(DynamicRecommendResponse.DynamicRecommendItem data) {
        super(CardType.FEED_RECOMMEND_ITEM);
        this.data = data;
    }

    public DynamicRecommendResponse.DynamicRecommendItem getData() {
        return data;
    }
}
