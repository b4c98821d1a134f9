package yx.glo.pala.utils.guid;

/**
 * The guide overlays of the live room: which step a guide bubble points at.
 */
public class GuidController {

    /**
     * The guide steps: open the side drawer (also while waiting), open a user's card, pick the
     * gift's receiver, its count, the lucky gift, and open the tools.
     */
    public enum GuidType {
        OPEN_DRAWER,
        OPEN_DRAWER_FOR_WAIT,
        OPEN_USER_CARD,
        SEND_GIFT_USER,
        SEND_GIFT_NUM,
        SEND_GIFT_LUCKY,
        OPEN_TOOL
    }
}
