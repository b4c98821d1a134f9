package gift;

/**
 * One gift message as the small gift frames show it: who sent it (nickname and avatar), the gift
 * (id, icon, name as the content text) and how many. Messages with the same sender, content key
 * and gift id add up in one frame.
 */
public class GiftModel {

    private final String giftId;
    private final int num;
    private final String iconUrl;
    private final String contentText;
    private final String fromNickname;
    private final String avatarUrl;
    private final String contentKey;

    public GiftModel(String giftId, int num, String iconUrl, String contentText, String fromNickname,
                     String avatarUrl, String contentKey) {
        this.giftId = giftId;
        this.num = num;
        this.iconUrl = iconUrl;
        this.contentText = contentText;
        this.fromNickname = fromNickname;
        this.avatarUrl = avatarUrl;
        this.contentKey = contentKey;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getNum() {
        return num;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getContentText() {
        return contentText;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getContentKey() {
        return contentKey;
    }
}
