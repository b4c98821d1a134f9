package yx.glo.pala.customview.card.data;

import yx.glo.pala.data.bean.RecommendUser;

/**
 * A user of the discover feed, as a user card or as the banner row; sid is the feed tab it came
 * from, which decides how the profile visit is tracked.
 */
public class FeedCardData extends BaseCardData {

    private final RecommendUser data;
    private final String sid;

    public FeedCardData(CardType cardType, RecommendUser data, String sid) {
        super(cardType);
        this.data = data;
        this.sid = sid;
    }

    public RecommendUser getData() {
        return data;
    }

    public String getSid() {
        return sid;
    }
}
