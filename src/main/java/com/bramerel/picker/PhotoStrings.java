/*
 * Groups two int constants for strings, inlined at compile time into users.
 */
package com.bramerel.picker;

public final class PhotoStrings {
  public static final int photo_next_step = 0x7f11066b;

  public static final int photo_video_size_tip = 0x7f11066c;
}
