package com.ixdelin.mobile.module.forum;

/**
 * The colours of the forum's post rows, as R.color holds them.
 */
public final class ColorResources {
    public static final int color_forum_blue = R.color.color_forum_blue;
    public static final int normal_font_color = R.color.normal_font_color;
    public static final int text_color_high_light = R.color.text_color_high_light;
}
