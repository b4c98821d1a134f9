package yx.glo.pala.component.common;

/**
 * Values shared across the app: the kinds of one-to-one call page, where a visit to a user's
 * page came from, the discover tabs and the real-person check state.
 */
public class AppConstants {

    /** The "from" value of a launch that comes from one of the app's notifications. */
    public static final String FROM_NOTIFICATION = "notification";

    /** A user's sex as the server sends it: 1 male, 2 female. */
    public enum Sex {
        MALE(1),
        FEMALE(2);

        private final int value;

        Sex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The kind of one-to-one call page; a call started without a page type (0) is a normal call.
     */
    public enum P2PChatPageType {
        NORMAL(0),
        BoyMatch(1);

        private final int value;

        P2PChatPageType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Where the visit to a user's page came from. */
    public enum UserInfoTrackingType {
        UNKNOW,
        RECOMMEND,
        NEARBY,
        RECENT,
        SEARCH
    }

    /** The discover tabs, by the sid the server gives their lists. */
    public enum FindTabType {
        ALL("all"),
        NEARBY("nearby");

        private final String name;

        FindTabType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Whether the user has passed the real-person check (the server's realpersoncomplete). */
    public enum RealPersonVerify {
        NO(0),
        YES(1);

        private final int value;

        RealPersonVerify(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
