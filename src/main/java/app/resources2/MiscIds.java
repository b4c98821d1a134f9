package app.resources2;

/**
 * Same scheme with values starting 0x7f10; blank finals, so no switch labels.
 */
public final class MiscIds {
  public static final int reward_voice;

  public static final int wheel_round;

  public static final int wheel_tab;

  // Assigned at class init, so these are not inlined as compile-time constants
  static {
    reward_voice = 0x7f100068;
    wheel_round = 0x7f100071;
    wheel_tab = 0x7f100072;
  }
}
