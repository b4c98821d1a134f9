package yx.glo.pala.customview.card.data;

/**
 * The data of one card of a card list; its type picks the card holder that shows it (see
 * ui.adapter.CardAdapter, which uses the type's ordinal as the view type).
 */
public abstract class BaseCardData {

    public enum CardType {
        SIMPLESUBTEXT,
        CENTERTEXT,
        FEED,
        FEEDBANNER,
        SECRETSPACEITEM,
        GRID,
        SWEETLEVEL,
        FEED_RECOMMEND,
        FEED_RECOMMEND_ITEM,
        USERINFO_RECOMMEND,
        TEXT_MSG,
        USERINFO_RECOMMEND_GIRL
    }

    private final CardType cardType;

    protected BaseCardData(CardType cardType) {
        this.cardType = cardType;
    }

    public CardType cardType() {
        return cardType;
    }
}
