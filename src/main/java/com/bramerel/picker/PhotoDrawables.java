/*
 * Groups six public int constants for drawables, read by name by other code.
 */
package com.bramerel.picker;

public final class PhotoDrawables {
  public static final int photo_btn_shape = 0x7f080a6e;

  public static final int photo_gallery_back = 0x7f080a6f;

  public static final int photo_pause = 0x7f080a70;

  public static final int photo_play = 0x7f080a71;

  public static final int photo_rotate_right_bg = 0x7f080a72;

  /**
   * Not the next value after photo_rotate_right_bg, so none of these can be computed by offset
   * from another.
   */
  public static final int pohto_ic_back = 0x7f080a76;
}
