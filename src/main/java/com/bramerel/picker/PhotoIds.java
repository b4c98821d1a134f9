/*
 * Groups fourteen public int constants for views; as compile-time constants they can be switch
 * case labels, and all fourteen values differ, so such a switch has no duplicate labels.
 */
package com.bramerel.picker;

public final class PhotoIds {
  public static final int bt_photo_cancle = 0x7f0901d6;

  public static final int bt_photo_ok = 0x7f0901d7;

  public static final int clip_title = 0x7f09026d;

  public static final int iv_back = 0x7f090ab9;

  public static final int player_top = 0x7f091005;

  /**
   * Lower than player_top although declared after it, so declaration order says nothing about
   * value order.
   */
  public static final int player_start = 0x7f091003;

  public static final int player_top_back = 0x7f091006;

  public static final int preview_image = 0x7f09103d;

  public static final int root_layout = 0x7f091180;

  public static final int rotate_menu = 0x7f091183;

  public static final int tv_sel = 0x7f091417;

  public static final int video_view = 0x7f0914ea;

  public static final int vp_page = 0x7f091570;

  public static final int id_clipImageLayout = 0x7f090913;
}
