package yx.glo.pala.customview.card.data;

import yx.glo.pala.data.bean.http.SecretFriendsRespone;

/**
 * A secret friend's card; property is the friend's place in the page it came with.
 */
public class SecretCardData extends BaseCardData {

    private final SecretFriendsRespone.SecretFriendBean data;
    private int property;

    public SecretCardData(SecretFriendsRespone.SecretFriendBean data) {
        super(CardType.SECRETSPACEITEM);
        this.data = data;
    }

    public SecretFriendsRespone.SecretFriendBean getData() {
        return data;
    }

    public void setProperty(int property) {
        this.property = property;
    }
}
