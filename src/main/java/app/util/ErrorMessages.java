package app.util;

import yx.glo.pala.R;

/**
 * Toast texts for the error codes of the chat screens. Codes 2 and 4 mean the other side's data
 * has not arrived yet, so the action can only be tried again later; any other code is a network
 * failure.
 */
public class ErrorMessages {

    public static final int DATA_NOT_READY = 2;
    public static final int PEER_NOT_READY = 4;

    public static String getErrorMessage(int code) {
        switch (code) {
            case DATA_NOT_READY:
            case PEER_NOT_READY:
                return AppUtils.getString(R.string.loading_later);
            default:
                return AppUtils.getString(R.string.fail_to_net);
        }
    }

    public static String get(int code) {
        return getErrorMessage(code);
    }
}
