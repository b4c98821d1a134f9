package yx.glo.pala.component.msg;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import prefs.PrefsManager;

/**
 * The day's count of call messages, kept in the app's store under the day it belongs to.
 * loadState reads it back when the managers start; a stored count of an earlier day counts as 0.
 */
public class CallMsgLimiter {

    private static final String KEY_DAY = "call_msg_limit_day";
    private static final String KEY_COUNT = "call_msg_limit_count";

    private static final CallMsgLimiter INSTANCE = new CallMsgLimiter();

    private String day = "";
    private int count;

    private CallMsgLimiter() {
    }

    public static CallMsgLimiter getInstance() {
        return INSTANCE;
    }

    public void loadState() {
        MMKV mmkv = PrefsManager.getInstance().getMmkv();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        day = today;
        count = today.equals(mmkv.decodeString(KEY_DAY, "")) ? mmkv.decodeInt(KEY_COUNT, 0) : 0;
    }
}
