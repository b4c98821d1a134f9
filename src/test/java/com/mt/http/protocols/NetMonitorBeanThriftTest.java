package com.mt.http.protocols;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.apache.thrift.ThriftUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The network reports kept between uploads: written as JSON and read back, and saved to the
 * preferences in the JSON protocol and loaded again, they come back field for field.
 */
@RunWith(RobolectricTestRunner.class)
public class NetMonitorBeanThriftTest {

    @Test
    public void reportsComeBackFromJsonAndFromThePreferences() {
        NetMonitorBean slow = new NetMonitorBean(1840, "/live/gift/gift_list_v2", 1712345678901L, 200, null);
        NetMonitorBean failed = new NetMonitorBean(15000, "/u/Vip/getVipCenterData", 1712345679999L, 504, "timeout \"gateway\"");

        List<NetMonitorBean> back = ThriftUtil.fromJsonArray(ThriftUtil.toString(Arrays.asList(slow, failed)), NetMonitorBean.class);
        assertEquals(Arrays.asList(slow, failed), back);
        assertEquals("timeout \"gateway\"", back.get(1).getMsg());

        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("net_monitor", 0);
        ThriftUtil.saveToPref(pref, "report", failed);
        NetMonitorBean loaded = ThriftUtil.loadFromPref(pref, "report", NetMonitorBean.class);
        assertEquals(failed, loaded);
        assertEquals(1712345679999L, loaded.getStart_time());
        assertEquals(0, loaded.compareTo(failed));
    }
}
