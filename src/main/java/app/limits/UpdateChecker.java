/*
 * Asks a server whether an update dialog should be shown and, depending on the reply and on
 * locally stored counters, shows UpgradeDialog on the current activity. checkUpdate sends the
 * request, and its success callback builds a DailyLimit and a CountLimit from values in the reply.
 * When the reply's getCount differs from the value saved last time, the callback resets both
 * limits. It then uses the getCount threshold, shouldShowUpdate, getOffset, forceShow and the
 * limits to decide whether to show the dialog. The package-private static wrappers let the
 * anonymous response handler reach the private helpers and constants.
 */
package app.limits;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.RequestParams;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import app.thrift.fieldnames.RowDetail;
import app.thrift.fieldnames.RowRecord;
import app.thrift.fieldnames.ThriftFieldNames;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.CollectionUtils;
import app.util.PrefsUtils;

import app.ui.upgrade.UpgradeDialog;

import http.ApiClient;

import yx.glo.pala.component.common.ActivityStack;
import yx.glo.pala.component.common.LoveClubApplication;

public class UpdateChecker {
    private static final String PREFS_NAME = ThriftFieldNames.UPDATE_PREFS_NAME;

    private static final String DAILY_COUNT_KEY = ThriftFieldNames.UPDATE_COUNT_KEY;
    private static final String DAILY_TIMESTAMP_KEY = ThriftFieldNames.UPDATE_TIME_KEY;

    private static final String BANNER_KEY_PREFIX = ThriftFieldNames.UPDATE_COUNT_KEY_PREFIX;
    private static final String POPUP_KEY_PREFIX = ThriftFieldNames.POPUP_COUNT_KEY_PREFIX;
    private static final String VERSION_KEY_PREFIX = ThriftFieldNames.UPDATE_TIME_KEY_PREFIX;

    static String getDailyCountKey() {
        return DAILY_COUNT_KEY;
    }

    static String getDailyTimestampKey() {
        return DAILY_TIMESTAMP_KEY;
    }

    static String getPopupKeyPrefix() {
        return POPUP_KEY_PREFIX;
    }

    static long getInterval(List<Long> intervals, int count) {
        return findInterval(intervals, count);
    }

    static int getSavedVersion() {
        return readLastUpVersion();
    }

    static void showDialog(RowDetail params) {
        showDialogOnActivity(params);
    }

    static SharedPreferences getPrefs() {
        return openPrefs();
    }

    public static void checkUpdate(final boolean forceShow) {
        final String currentChannel = "official";
        final String dailyLbl = VERSION_KEY_PREFIX + currentChannel;
        final String popupLbl = BANNER_KEY_PREFIX + currentChannel;
        // The time is taken when the request is sent, not when the reply arrives, and it is used
        // for every limit check and recorded attempt below.
        final long currentMillis = System.currentTimeMillis();
        final HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.updateCheckPath), new RequestParams(params), new JSONHttpResponseHandler<RowRecord>(RowRecord.class) {
            @Override
            public void onTSuccess(RowRecord result) {
                // Only a reply whose getRowId() is 1 and whose detail is non-null goes on; any
                // other reply shows nothing and leaves the stored counters unchanged.
                if (result.getRowId() == 1) {
                    RowDetail params = result.getDetail();
                    if (params != null) {
                        int dailyCount = DailyLimit.readCountOnDay(getPrefs(), getDailyTimestampKey(), getDailyCountKey(), currentMillis);
                        // Today's count picks the gap from getIds: with getIds [60000, 600000] and
                        // one attempt already recorded today, the gap is 600000.
                        long dailyIntervalMillis = getInterval(params.getIds(), dailyCount);
                        //做多发布几次，每天
                        final DailyLimit dailyLimit = new DailyLimit(getPrefs(), getDailyTimestampKey(), dailyIntervalMillis, getDailyCountKey(), params.getLimit());
                        //做多尝试几次，每版本
                        final String popupTag = getPopupKeyPrefix() + currentChannel;
                        // The count is read from the popupTag key, which is also the count key of
                        // versionLimit, so the gap taken from getTags follows the attempts already
                        // recorded.
                        int versionCount = CountLimit.readCount(getPrefs(), popupTag);
                        long intervalMillis = getInterval(params.getTags(), versionCount);
                        // This limit keeps its timestamp under dailyLbl and its count under
                        // popupTag.
                        final CountLimit versionLimit = new CountLimit(getPrefs(), dailyLbl, intervalMillis, popupTag, params.getMode());
                        //保存版本号
                        int localV = getSavedVersion();
                        // A changed getCount restarts both counters; the saved value reads 0
                        // before anything is saved, so the first reply with a non-zero getCount
                        // also resets them.
                        if (localV != params.getCount()) {
                            versionLimit.reset();
                            dailyLimit.reset();
                        }
                        // The value is saved before the threshold test, so the next reply is
                        // compared against this one.
                        saveLastUpVersion(params);
                        // At or below 485, both counters are cleared and nothing is shown.
                        if (485 >= params.getCount()) {
                            dailyLimit.reset();
                            versionLimit.reset();
                        } else {
                            boolean choice = shouldShowUpdate(params);
                            if (choice) {
                                // A positive getOffset shows the dialog every time, without
                                // checking or recording either limit, and forceShow does the same.
                                if (params.getOffset() > 0) {
                                    showDialog(params);
                                } else {
                                    if (forceShow) {
                                        showDialog(params);
                                    } else {
                                        final CountLimit versionLimitOrNull;
                                        final DailyLimit dailyLimitOrNull;
                                        // A limit whose maximum from the reply is 0 or less is not
                                        // built, so it does not restrict showing.
                                        if (params.getLimit() > 0) {
                                            dailyLimitOrNull = new DailyLimit(getPrefs(), getDailyTimestampKey(), dailyIntervalMillis, getDailyCountKey(), params.getLimit());
                                        } else {
                                            dailyLimitOrNull = null;
                                        }
                                        if (params.getMode() > 0) {
                                            versionLimitOrNull = new CountLimit(getPrefs(), dailyLbl, intervalMillis, popupTag, params.getMode());
                                        } else {
                                            versionLimitOrNull = null;
                                        }
                                        // Both limits that exist must allow the attempt before
                                        // either one records it, so a refused check leaves both
                                        // counters as they were.
                                        if ((dailyLimitOrNull == null || dailyLimitOrNull.isAllowed(currentMillis))
                                                && (versionLimitOrNull == null || versionLimitOrNull.isAllowed(currentMillis))) {
                                            if (dailyLimitOrNull != null) {
                                                dailyLimitOrNull.recordAttempt(currentMillis);
                                            }
                                            if (versionLimitOrNull != null) {
                                                versionLimitOrNull.recordAttempt(currentMillis);
                                            }
                                            showDialog(params);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Clamps the index to the last element, so the final gap repeats once attempts outrun the
     * list: with [60000, 300000], index 0 gives 60000 and index 5 gives 300000. A negative index,
     * or a list that CollectionUtils.sizeOf reports as empty, gives 3600000 ms, which is one hour.
     */
    private static long findInterval(List<Long> intervals, int index) {
        if (index >= 0 && CollectionUtils.sizeOf(intervals) > 0) {
            return intervals.get(Math.min(index, intervals.size() - 1));
        } else {
            return 3600000L;
        }

    }

    /**
     * Decides from getScores: a null detail gives false, and a null or empty list gives true.
     * Otherwise the result is true when every entry is above 485 or when 485 is in the list, so
     * [490, 500] gives true, [480, 500] gives false and [485] gives true.
     */
    static boolean shouldShowUpdate(RowDetail params) {
        if (params == null) {
            return false;
        }
        Vector<Integer> vector = params.getScores();
        if (vector == null) {
            return true;
        }
        // Sorting a copied array finds the smallest entry and leaves the order of the Vector
        // unchanged.
        Integer[] versions = vector.toArray(new Integer[vector.size()]);
        Arrays.sort(versions);
        if (versions != null && versions.length > 0) {
            int minimum = versions[0];
            if (485 < minimum) {
                return true;
            } else {
                return vector.contains(485);
            }
        }
        return true;
    }

    /**
     * The version is read through PrefsUtils under VERSION_KEY_PREFIX + "_lastUpVersion" and
     * defaults to 0 when nothing has been saved.
     */
    private static int readLastUpVersion() {
        return PrefsUtils.getInt(LoveClubApplication.getApplication(), VERSION_KEY_PREFIX + "_" + "lastUpVersion", 0);
    }

    static void saveLastUpVersion(RowDetail params) {
        PrefsUtils.putInt(LoveClubApplication.getApplication(), VERSION_KEY_PREFIX + "_" + "lastUpVersion", params.getCount());
    }

    /**
     * Synchronized on the class, so concurrent calls build and show dialogs one at a time; when
     * there is no current activity, or it is finishing, the dialog is not shown.
     */
    private static synchronized void showDialogOnActivity(RowDetail params) {
        Activity currentActivity = ActivityStack.getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            UpgradeDialog upgradeDialog = new UpgradeDialog(currentActivity, params);
            upgradeDialog.show();
        }
    }

    /**
     * Every limit in this class reads and writes the private preferences file named PREFS_NAME,
     * while the last saved version goes through PrefsUtils instead.
     */
    private static SharedPreferences openPrefs() {
        return LoveClubApplication.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
