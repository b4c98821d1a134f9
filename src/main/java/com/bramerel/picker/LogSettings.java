package com.bramerel.picker;

import android.util.Log;

/**
 * The picker's debug log switch: on when the picker's log tag is loggable at DEBUG
 * (adb shell setprop log.tag.PhotoLog DEBUG).
 */
public final class LogSettings {
  private static final String TAG = "PhotoLog";

  private LogSettings() {
  }

  public static boolean isEnabled() {
    return Log.isLoggable(TAG, Log.DEBUG);
  }
}
