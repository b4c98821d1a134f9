/*
 * Groups two public int constants under color names; as compile-time constants they are inlined
 * into every caller.
 */
package com.bramerel.picker;

public final class PhotoColors {
  public static final int photo_black = 0x7f0604ad;

  public static final int photo_white = 0x7f0604ae;
}
