/*
 * Persists, per login uid and per suffix, whether an incoming bell event was received and when, in
 * a preferences store opened under the name nim_sp_file. Each suffix has two keys: a boolean flag,
 * and a JSON-encoded MiriTra record that holds the receive time and a viewed flag. Both keys start
 * with the current uid, so different accounts keep separate entries. recordMiriTra writes both
 * keys; the read methods check the flag first and then parse the record, and the clear and mark
 * methods remove or rewrite them. Parse errors are logged and count as false.
 */
package miritra;

import android.text.TextUtils;

import agora.GlobalHolder;
import agora.PrefsHelper;

import app.util.GsonUtil;

import app.log.Logger2;

import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.im.MiriTra;

/**
 * 接收命运来电的标识位
 */
public class MiriTraStore {

  /**
   * Created lazily by getPrefs on first use and reused for every later call.
   */
  private static PrefsHelper prefsCache;

  /**
   * 记录命运来电到本地
   */
  public static void recordMiriTra(String suffix, long ts) {
    getPrefs().put(bellKey(suffix), true);
    MiriTra miriTra = new MiriTra();
    miriTra.setReceive_time(System.currentTimeMillis());
    miriTra.setViewed(false);
    getPrefs().put(bellTimeKey(suffix), GsonUtil.toJsonDefault(miriTra));
  }

  private static String bellKey(String suffix) {
    // The key is uid + suffix + fixed tail; e.g. uid 42 and suffix "_a" give "42_afate_bell".
    return UserLoginInfo.getInstance().getUid() + suffix + "fate_bell";
  }

  private static String bellTimeKey(String suffix) {
    return UserLoginInfo.getInstance().getUid() + suffix + "time_fate_bell";
  }

  private static PrefsHelper getPrefs() {
    if (prefsCache != null) {
      return prefsCache;
    }
    prefsCache = PrefsHelper.create(GlobalHolder.getContext(), "nim_sp_file");
    return prefsCache;
  }

  /**
   * 缓存中是否有命运来电
   */
  public static boolean hasMiriTra(String suffix) {
    return (boolean) getPrefs().get(bellKey(suffix), false);
  }

  /**
   * 缓存中的是否有新鲜的命运来电（一小时内）
   */
  public static boolean isMiriTraFresh(String suffix) {
    // Fresh means the flag is set and the receive time is less than 3600000 ms (one hour) ago: a
    // record received 59 minutes ago gives true, one received 61 minutes ago gives false.
    if ((boolean) getPrefs().get(bellKey(suffix), false)) {
      try {
        String miriTraJson = (String) getPrefs().get(bellTimeKey(suffix), "");
        if (TextUtils.isEmpty(miriTraJson)) {
          return false;
        }else {
          MiriTra miriTra = GsonUtil.fromJsonDefault(miriTraJson, MiriTra.class);
          if (miriTra != null && miriTra.getReceive_time() != null
              && System.currentTimeMillis() - miriTra.getReceive_time() < 3600000L) {
            return true;
          }
        }

      }catch (Exception e) {
        Logger2.logException(e);
      }
    }
    return false;
  }

  /**
   * 清除缓存中的命运来电数据
   */
  public static void clearMiriTra(String suffix) {
    // The flag and the record are removed independently, so a record left without a flag is still
    // cleared.
    if (MiriTraStore.hasMiriTra(suffix)) {
      getPrefs().remove(MiriTraStore.bellKey(suffix));
    }
    try {
      String miriTraJson = (String) getPrefs().get(bellTimeKey(suffix), "");
      if (TextUtils.isEmpty(miriTraJson)) {
        return ;
      }else {
        MiriTra miriTra = GsonUtil.fromJsonDefault(miriTraJson, MiriTra.class);
        getPrefs().remove(MiriTraStore.bellTimeKey(suffix));
      }

    }catch (Exception e) {
      Logger2.logException(e);
    }
  }

  /**
   * 清除缓存中的命运来电数据bell字段
   */
  public static void clearBellFlag(String suffix) {
    if (MiriTraStore.hasMiriTra(suffix)) {
      getPrefs().remove(MiriTraStore.bellKey(suffix));
    }
  }

  /**
   * 设置已查看状态为true
   */
  public static void markBellViewed(String suffix) {
    try {
      String miriTraJson = (String) getPrefs().get(bellTimeKey(suffix), "");
      // Only an unviewed record with a non-null, positive receive time is rewritten; a missing
      // record, an already viewed one, or one with null fields is left as it is.
      if (!TextUtils.isEmpty(miriTraJson)) {
        MiriTra miriTra = GsonUtil.fromJsonDefault(miriTraJson, MiriTra.class);
        if (miriTra != null
            && miriTra.getViewed() != null
            && !miriTra.getViewed()
            && miriTra.getReceive_time() != null
            && miriTra.getReceive_time() > 0) {
          miriTra.setViewed(true);
          getPrefs().put(bellTimeKey(suffix), GsonUtil.toJsonDefault(miriTra));
        }
      }

    }catch (Exception e) {
      Logger2.logException(e);
    }
  }

  /**
   * Records that the level-up of the chat with suffix was shown.
   */
  public static void markUpgrade(String suffix) {
    // Unlike the bell keys, this key has no uid prefix.
    getPrefs().put("miri_tra_upgrade_" + suffix, true);
  }
}
