package rules;

/**
 * Which gifts play a full-screen effect after falling onto the receiver: a gift marked as a big
 * gift (supergift 1), a fun gift (funny 1, played as an animation with its senders) or a flash
 * gift (shan 1). Any other gift only flies its count badges.
 */
public final class BigGiftRule {

    private BigGiftRule() {
    }

    public static boolean isBigGift(int giftId, int supergift, int funny, int shan) {
        if (giftId <= 0) {
            return false;
        }
        return supergift == 1 || funny == 1 || shan == 1;
    }
}
