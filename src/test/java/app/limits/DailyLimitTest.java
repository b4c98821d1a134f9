package app.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.utils.others.TimeIntervalUtils;

/** A daily limit counts attempts per calendar day: the day's cap blocks, the next day starts at 0. */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitTest {

    @Test
    public void capHoldsForTheDayAndClearsOnTheNext() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("daily_limit_test", Context.MODE_PRIVATE);
        DailyLimit limit = new DailyLimit(prefs, "last_time", 60_000L, "count", 2);

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 9, 0, 0);
        long morning = day.getTimeInMillis();
        long evening = morning + 10 * 3_600_000L;
        long nextMorning = morning + 24 * 3_600_000L;

        limit.recordAttempt(morning);
        limit.recordAttempt(morning + 120_000L);
        assertEquals(2, limit.getCount());
        assertFalse(limit.isAllowed(evening));
        assertEquals(2, DailyLimit.readCountOnDay(prefs, "last_time", "count", evening));

        assertTrue(limit.isAllowed(nextMorning));
        assertEquals(0, DailyLimit.readCountOnDay(prefs, "last_time", "count", nextMorning));
        limit.recordAttempt(nextMorning);
        assertEquals(1, limit.getCount());
    }

    @Test
    public void aOnceADayGateOpensAgainAfterTheYearTurns() {
        // Last passed on 31 December (kept as month * 100 + day): every day of the next year is a
        // new day. (On a 31 December the stored day is the 30th.)
        Calendar today = Calendar.getInstance();
        int todayNumber = (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
        TimeIntervalUtils.TypeEnum type = TimeIntervalUtils.TypeEnum.EnumToday6sHungUp;
        UserLoginInfo.getInstance().getSpUtils().put(type.getTag(), todayNumber == 1231 ? 1230 : 1231);
        assertTrue(TimeIntervalUtils.Companion.getInstance().intervalTimeExpend(type, false, false));
    }
}
