/*
 * Holds int constants, one public static final field per name, with no methods and no instance
 * state. Most are set inline from literals and are compile-time constants, so their values are
 * copied into any code that reads them. Five fields are blank finals assigned in the static
 * initializer instead: color_primary, color_primary_selected, normal_font_color, text_color_black
 * and white. Those five are read from this class at run time once it has been initialized.
 */
package com.ixdelin.mobile.module.order;

public final class OrderColor {

    /**
     * A literal initializer makes this a compile-time constant, so a class that reads it gets the
     * number copied in when that class is compiled. Changing the number here means recompiling
     * those readers as well.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131492974;
    public static final int abc_background_cache_hint_selector_material_light = 2131492975;
    public static final int abc_color_highlight_material = 2131492976;
    /**
     * Values don't follow field order. This one is 2131492865, while its neighbours
     * abc_color_highlight_material and abc_primary_text_disable_only_material_dark are 2131492976
     * and 2131492977. So one constant can't be reached from another by a fixed step.
     */
    public static final int abc_input_method_navigation_guard = 2131492865;
    public static final int abc_primary_text_disable_only_material_dark = 2131492977;
    public static final int abc_primary_text_disable_only_material_light = 2131492978;
    public static final int abc_primary_text_material_dark = 2131492979;
    public static final int abc_primary_text_material_light = 2131492980;
    public static final int abc_search_url_text = 2131492981;
    public static final int abc_search_url_text_normal = 2131492866;
    public static final int abc_search_url_text_pressed = 2131492867;
    public static final int abc_search_url_text_selected = 2131492868;
    public static final int abc_secondary_text_material_dark = 2131492982;
    public static final int abc_secondary_text_material_light = 2131492983;
    public static final int accent_material_dark = 2131492869;
    public static final int accent_material_light = 2131492870;
    public static final int actionbar_color = 2131492871;
    public static final int background_floating_material_dark = 2131492872;
    public static final int background_floating_material_light = 2131492873;
    public static final int background_material_dark = 2131492874;
    public static final int background_material_light = 2131492875;
    public static final int bg_btn = 2131492876;
    public static final int bg_btn_disable = 2131492877;
    public static final int bg_btn_selected = 2131492878;
    public static final int bg_dialog = 2131492879;
    public static final int bg_get_validate_btn = 2131492880;
    public static final int bg_get_validate_btn_selected = 2131492881;
    public static final int bg_main = 2131492882;
    public static final int bg_tab_bar = 2131492883;
    public static final int black = 2131492884;
    public static final int blue = 2131492885;
    public static final int bright_foreground_disabled_material_dark = 2131492886;
    public static final int bright_foreground_disabled_material_light = 2131492887;
    public static final int bright_foreground_inverse_material_dark = 2131492888;
    public static final int bright_foreground_inverse_material_light = 2131492889;
    public static final int bright_foreground_material_dark = 2131492890;
    public static final int bright_foreground_material_light = 2131492891;
    public static final int button_material_dark = 2131492892;
    public static final int button_material_light = 2131492893;
    public static final int colorAccent = 2131492894;
    /**
     * No field takes 2131492896, the number between colorPrimaryDark's 2131492895 and
     * color_primary's 2131492897, which is set in the static block.
     */
    public static final int colorPrimaryDark = 2131492895;
    /**
     * Blank final with no initializer: the static block at the end must assign it exactly once, or
     * the class won't compile. Because it is not a compile-time constant, it can't be used as a
     * switch case label, and readers get its value at run time.
     */
    public static final int color_primary;
    /**
     * Also a blank final; the static block sets it to 2131492898, one above color_primary.
     */
    public static final int color_primary_selected;
    public static final int comment_bg = 2131492899;
    public static final int crop__button_bar = 2131492900;
    public static final int crop__button_text = 2131492901;
    public static final int crop__selector_focused = 2131492902;
    /**
     * Holds 2131492864, the lowest value in the class, even though its name places it in the
     * middle of the list.
     */
    public static final int crop__selector_pressed = 2131492864;
    public static final int default_text_color = 2131492985;
    public static final int design_fab_shadow_end_color = 2131492903;
    public static final int design_fab_shadow_mid_color = 2131492904;
    public static final int design_fab_shadow_start_color = 2131492905;
    public static final int design_fab_stroke_end_inner_color = 2131492906;
    public static final int design_fab_stroke_end_outer_color = 2131492907;
    public static final int design_fab_stroke_top_inner_color = 2131492908;
    public static final int design_fab_stroke_top_outer_color = 2131492909;
    public static final int design_snackbar_background_color = 2131492910;
    public static final int design_textinput_error_color_dark = 2131492911;
    public static final int design_textinput_error_color_light = 2131492912;
    public static final int dim_foreground_disabled_material_dark = 2131492913;
    public static final int dim_foreground_disabled_material_light = 2131492914;
    public static final int dim_foreground_material_dark = 2131492915;
    public static final int dim_foreground_material_light = 2131492916;
    public static final int folder_text_color = 2131492986;
    public static final int foreground_material_dark = 2131492917;
    public static final int foreground_material_light = 2131492918;
    public static final int gamble_winner_bg = 2131492919;
    public static final int green = 2131492920;
    public static final int highlighted_text_material_dark = 2131492921;
    public static final int highlighted_text_material_light = 2131492922;
    public static final int hint_foreground_material_dark = 2131492923;
    public static final int hint_foreground_material_light = 2131492924;
    public static final int hyperlink = 2131492926;
    public static final int material_blue_grey_800 = 2131492927;
    public static final int material_blue_grey_900 = 2131492928;
    public static final int material_blue_grey_950 = 2131492929;
    public static final int material_deep_teal_200 = 2131492930;
    public static final int material_deep_teal_500 = 2131492931;
    public static final int material_grey_100 = 2131492932;
    public static final int material_grey_300 = 2131492933;
    public static final int material_grey_50 = 2131492934;
    public static final int material_grey_600 = 2131492935;
    public static final int material_grey_800 = 2131492936;
    public static final int material_grey_850 = 2131492937;
    public static final int material_grey_900 = 2131492938;
    /**
     * Blank final like color_primary, assigned 2131492939 in the static block, so its value exists
     * only once the class has been initialized.
     */
    public static final int normal_font_color;
    public static final int normal_hint_color = 2131492940;
    public static final int orange = 2131492941;
    public static final int primary_dark_material_dark = 2131492942;
    public static final int primary_dark_material_light = 2131492943;
    public static final int primary_material_dark = 2131492944;
    public static final int primary_material_light = 2131492945;
    public static final int primary_text_default_material_dark = 2131492946;
    public static final int primary_text_default_material_light = 2131492947;
    public static final int primary_text_disabled_material_dark = 2131492948;
    public static final int primary_text_disabled_material_light = 2131492949;
    public static final int province_line_border = 2131492950;
    public static final int red = 2131492952;
    public static final int ripple_material_dark = 2131492953;
    public static final int ripple_material_light = 2131492954;
    public static final int secondary_text_default_material_dark = 2131492956;
    public static final int secondary_text_default_material_light = 2131492957;
    public static final int secondary_text_disabled_material_dark = 2131492958;
    public static final int secondary_text_disabled_material_light = 2131492959;
    public static final int selector_text_color_control = 2131492987;
    public static final int switch_thumb_disabled_material_dark = 2131492961;
    public static final int switch_thumb_disabled_material_light = 2131492962;
    public static final int switch_thumb_material_dark = 2131492988;
    public static final int switch_thumb_material_light = 2131492989;
    public static final int switch_thumb_normal_material_dark = 2131492963;
    public static final int switch_thumb_normal_material_light = 2131492964;
    /**
     * Blank final assigned 2131492965 in the static block, one below text_color_blue's inline
     * 2131492966.
     */
    public static final int text_color_black;
    public static final int text_color_blue = 2131492966;
    public static final int text_color_control = 2131492967;
    public static final int text_color_gray = 2131492968;
    public static final int text_color_grid = 2131492969;
    public static final int text_color_high_light = 2131492970;
    /**
     * Holds 2131492990, the highest value in the class.
     */
    public static final int text_color_primary = 2131492990;
    public static final int transparent = 2131492971;
    /**
     * Last of the five blank finals, set to 2131492972 in the static block. That value falls
     * between transparent's 2131492971 and white_half_alpha's 2131492973.
     */
    public static final int white;
    public static final int white_half_alpha = 2131492973;

    static {
        // Runs once, when OrderColor is first initialized. Each assignment gives one blank final
        // its only value, and assigning any of them a second time would not compile. Any new blank
        // final added above needs its own line here.
        color_primary = 2131492897;
        color_primary_selected = 2131492898;
        normal_font_color = 2131492939;
        text_color_black = 2131492965;
        white = 2131492972;
    }
}
