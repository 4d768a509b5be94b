/*
 * Holds seven public static final int values. Four are initialised inline and three are assigned
 * in a static initializer.
 */
package com.soundcloud.android.crop;

public final class aa {
  public static final int always = 2131623984;
  public static final int btn_cancel;
  public static final int btn_done;
  public static final int changing = 2131623985;
  public static final int crop_image;
  public static final int done_cancel_bar = 2131624056;
  public static final int never = 2131623986;

  static {
    // These three are blank finals set in the static block, so unlike the inline ones they are not
    // compile-time constants and are read at run time rather than copied into referencing classes.
    btn_cancel = 2131624058;
    btn_done = 2131624059;
    crop_image = 2131624057;
  }
}
