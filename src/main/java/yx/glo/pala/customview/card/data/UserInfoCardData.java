package yx.glo.pala.customview.card.data;

import yx.glo.pala.data.bean.http.dynamic.DynamicRecommendResponse;

/**
 * A recommended user's card; its type picks the boy or the girl layout.
 */
public class UserInfoCardData extends BaseCardData {

    private final DynamicRecommendResponse.DynamicRecommendItem data;

    public UserInfoCardData(CardType cardType, DynamicRecommendResponse.DynamicRecommendItem data) {
        super(cardType);
        this.data = data;
    }

    public DynamicRecommendResponse.DynamicRecommendItem getData() {
        return data;
    }
}
