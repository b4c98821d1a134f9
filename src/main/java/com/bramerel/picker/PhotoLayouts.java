/*
 * Groups four int constants for layouts; changing one means recompiling every class that uses it.
 */
package com.bramerel.picker;

public final class PhotoLayouts {
  public static final int activity_image_preview = 0x7f0c0050;

  public static final int activity_photo_clip = 0x7f0c006e;
  public static final int activity_video_preview = 0x7f0c008c;
  public static final int item_image_preview_layout = 0x7f0c0244;
}
