package giftanim;

import gift.GiftModel;

/**
 * Makes the gift model of a gift message for the small gift frames. The content text is the
 * gift's name; the content key is the gift's name and its receiver, so gifts to another receiver
 * start a frame of their own.
 */
public class GiftMessageFactory {

    public static GiftModel create(String giftId, int num, String iconUrl, String giftName,
                                   String fromNickname, String fromAvatar, String toNickname) {
        String contentKey = giftName + "|" + (toNickname == null ? "" : toNickname);
        return new GiftModel(giftId, num, iconUrl, giftName, fromNickname, fromAvatar, contentKey);
    }

    public static GiftModel build(String giftId, int num, String iconUrl, String giftName,
                                  String fromNickname, String fromAvatar, String toNickname) {
        return create(giftId, num, iconUrl, giftName, fromNickname, fromAvatar, toNickname);
    }
}
