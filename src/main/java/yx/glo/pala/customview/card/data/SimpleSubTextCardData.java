package yx.glo.pala.customview.card.data;

import yx.glo.pala.thirds.nim.bean.SweetDataResponse;

/**
 * A title with its text below, one row of the secret space's details.
 */
public class SimpleSubTextCardData extends BaseCardData {

    private final SweetDataResponse.SimpleText data;

    public SimpleSubTextCardData(SweetDataResponse.SimpleText data) {
        super(CardType.SIMPLESUBTEXT);
        this.data = data;
    }

    public SweetDataResponse.SimpleText getData() {
        return data;
    }
}
