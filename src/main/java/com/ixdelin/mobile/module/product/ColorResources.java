/*
 * Declares integer ids for the product module's color resources as public static final int
 * constants in one final class, with no methods and no state beyond these constants. Callers pass
 * a field such as red or bg_main wherever an int color id is expected, and the class does no
 * lookup itself. Every value is a constant expression, so javac copies it into each class that
 * reads it. After a value changes here, every user must be recompiled, or it keeps the old number.
 * Fields are listed alphabetically by name, but their numbers do not follow that listing order.
 */
package com.ixdelin.mobile.module.product;

/**
 * Color resource ids of the product module.
 */

public final class ColorResources {
    /**
     * The numbering forms three alphabetical runs. 0x7f0c0000 is crop__selector_pressed alone.
     * 0x7f0c0001 through 0x7f0c006d go from abc_input_method_navigation_guard to white_half_alpha.
     * 0x7f0c006e through 0x7f0c007e go from this field to text_color_primary. So this first field
     * holds 0x7f0c006e, not the lowest id.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c006e;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c006f;
    public static final int abc_color_highlight_material = 0x7f0c0070;
    /**
     * Belongs to the second run, so it holds 0x7f0c0001 even though it sits between 0x7f0c0070 and
     * 0x7f0c0071 in the listing. An id cannot be worked out from its neighbours in this file.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0001;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c0071;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c0072;
    public static final int abc_primary_text_material_dark = 0x7f0c0073;
    public static final int abc_primary_text_material_light = 0x7f0c0074;
    /**
     * Related names land in different runs: abc_search_url_text is 0x7f0c0075, while the three
     * suffixed variants below it are 0x7f0c0002 to 0x7f0c0004. The ids of one family are therefore
     * not contiguous.
     */
    public static final int abc_search_url_text = 0x7f0c0075;
    public static final int abc_search_url_text_normal = 0x7f0c0002;
    public static final int abc_search_url_text_pressed = 0x7f0c0003;
    public static final int abc_search_url_text_selected = 0x7f0c0004;
    public static final int abc_secondary_text_material_dark = 0x7f0c0076;
    public static final int abc_secondary_text_material_light = 0x7f0c0077;
    public static final int accent_material_dark = 0x7f0c0005;
    public static final int accent_material_light = 0x7f0c0006;
    public static final int actionbar_color = 0x7f0c0007;
    public static final int background_floating_material_dark = 0x7f0c0008;
    public static final int background_floating_material_light = 0x7f0c0009;
    public static final int background_material_dark = 0x7f0c000a;
    public static final int background_material_light = 0x7f0c000b;
    public static final int bg_btn = 0x7f0c000c;
    public static final int bg_btn_disable = 0x7f0c000d;
    public static final int bg_btn_selected = 0x7f0c000e;
    public static final int bg_dialog = 0x7f0c000f;
    public static final int bg_get_validate_btn = 0x7f0c0010;
    public static final int bg_get_validate_btn_selected = 0x7f0c0011;
    public static final int bg_main = 0x7f0c0012;
    public static final int bg_tab_bar = 0x7f0c0013;
    public static final int black = 0x7f0c0014;
    public static final int blue = 0x7f0c0015;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c0016;
    public static final int bright_foreground_disabled_material_light = 0x7f0c0017;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c0018;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0019;
    public static final int bright_foreground_material_dark = 0x7f0c001a;
    public static final int bright_foreground_material_light = 0x7f0c001b;
    public static final int btn_custom_info_color = 0x7f0c0078;
    public static final int button_material_dark = 0x7f0c001c;
    public static final int button_material_light = 0x7f0c001d;
    /**
     * colorAccent and colorPrimaryDark keep their camelCase spelling. Java identifiers are
     * case-sensitive, so references must match these names exactly, and color_primary below is a
     * separate constant with its own value.
     */
    public static final int colorAccent = 0x7f0c001e;
    public static final int colorPrimaryDark = 0x7f0c001f;
    public static final int color_primary = 0x7f0c0021;
    public static final int color_primary_selected = 0x7f0c0022;
    public static final int comment_bg = 0x7f0c0023;
    public static final int crop__button_bar = 0x7f0c0024;
    public static final int crop__button_text = 0x7f0c0025;
    public static final int crop__selector_focused = 0x7f0c0026;
    /**
     * Holds 0x7f0c0000, the smallest value in the class, though it is listed midway; it makes up
     * the first run by itself.
     */
    public static final int crop__selector_pressed = 0x7f0c0000;
    public static final int default_text_color = 0x7f0c0079;
    public static final int design_fab_shadow_end_color = 0x7f0c0027;
    public static final int design_fab_shadow_mid_color = 0x7f0c0028;
    public static final int design_fab_shadow_start_color = 0x7f0c0029;
    public static final int design_fab_stroke_end_inner_color = 0x7f0c002a;
    public static final int design_fab_stroke_end_outer_color = 0x7f0c002b;
    public static final int design_fab_stroke_top_inner_color = 0x7f0c002c;
    public static final int design_fab_stroke_top_outer_color = 0x7f0c002d;
    public static final int design_snackbar_background_color = 0x7f0c002e;
    public static final int design_textinput_error_color_dark = 0x7f0c002f;
    public static final int design_textinput_error_color_light = 0x7f0c0030;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c0031;
    public static final int dim_foreground_disabled_material_light = 0x7f0c0032;
    public static final int dim_foreground_material_dark = 0x7f0c0033;
    public static final int dim_foreground_material_light = 0x7f0c0034;
    public static final int folder_text_color = 0x7f0c007a;
    public static final int foreground_material_dark = 0x7f0c0035;
    public static final int foreground_material_light = 0x7f0c0036;
    public static final int gamble_winner_bg = 0x7f0c0037;
    public static final int green = 0x7f0c0038;
    public static final int highlighted_text_material_dark = 0x7f0c0039;
    public static final int highlighted_text_material_light = 0x7f0c003a;
    public static final int hint_foreground_material_dark = 0x7f0c003b;
    public static final int hint_foreground_material_light = 0x7f0c003c;
    public static final int hot_sale = 0x7f0c003d;
    public static final int hyperlink = 0x7f0c003e;
    public static final int material_blue_grey_800 = 0x7f0c003f;
    public static final int material_blue_grey_900 = 0x7f0c0040;
    public static final int material_blue_grey_950 = 0x7f0c0041;
    public static final int material_deep_teal_200 = 0x7f0c0042;
    public static final int material_deep_teal_500 = 0x7f0c0043;
    public static final int material_grey_100 = 0x7f0c0044;
    public static final int material_grey_300 = 0x7f0c0045;
    public static final int material_grey_50 = 0x7f0c0046;
    public static final int material_grey_600 = 0x7f0c0047;
    public static final int material_grey_800 = 0x7f0c0048;
    public static final int material_grey_850 = 0x7f0c0049;
    public static final int material_grey_900 = 0x7f0c004a;

    /**
     * After the blank line the alphabetical listing continues in the same class. normal_font_color
     * resumes the second run at 0x7f0c004b, right after material_grey_900 at 0x7f0c004a.
     */
    public static final int normal_font_color = 0x7f0c004b;
    public static final int normal_hint_color = 0x7f0c004c;
    public static final int orange = 0x7f0c004d;
    public static final int primary_dark_material_dark = 0x7f0c004e;
    public static final int primary_dark_material_light = 0x7f0c004f;
    public static final int primary_material_dark = 0x7f0c0050;
    public static final int primary_material_light = 0x7f0c0051;
    public static final int primary_text_default_material_dark = 0x7f0c0052;
    public static final int primary_text_default_material_light = 0x7f0c0053;
    public static final int primary_text_disabled_material_dark = 0x7f0c0054;
    public static final int primary_text_disabled_material_light = 0x7f0c0055;
    public static final int province_line_border = 0x7f0c0056;
    public static final int recommend = 0x7f0c0057;
    public static final int red = 0x7f0c0058;
    public static final int ripple_material_dark = 0x7f0c0059;
    public static final int ripple_material_light = 0x7f0c005a;
    public static final int scare_buying = 0x7f0c005b;
    public static final int secondary_text_default_material_dark = 0x7f0c005c;
    public static final int secondary_text_default_material_light = 0x7f0c005d;
    public static final int secondary_text_disabled_material_dark = 0x7f0c005e;
    public static final int secondary_text_disabled_material_light = 0x7f0c005f;
    /**
     * selector_text_color_control is 0x7f0c007b in the third run, while text_color_control further
     * down is 0x7f0c0067. Despite the shared words in their names, they are different ids.
     */
    public static final int selector_text_color_control = 0x7f0c007b;
    public static final int special_offer = 0x7f0c0060;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c0061;
    public static final int switch_thumb_disabled_material_light = 0x7f0c0062;
    /**
     * The switch_thumb group mixes runs. This _material_ pair takes 0x7f0c007c and 0x7f0c007d,
     * while the disabled and normal pairs around it take 0x7f0c0061 to 0x7f0c0064.
     */
    public static final int switch_thumb_material_dark = 0x7f0c007c;
    public static final int switch_thumb_material_light = 0x7f0c007d;
    public static final int switch_thumb_normal_material_dark = 0x7f0c0063;
    public static final int switch_thumb_normal_material_light = 0x7f0c0064;
    public static final int text_color_black = 0x7f0c0065;
    public static final int text_color_blue = 0x7f0c0066;
    public static final int text_color_control = 0x7f0c0067;
    public static final int text_color_gray = 0x7f0c0068;
    public static final int text_color_grid = 0x7f0c0069;
    public static final int text_color_high_light = 0x7f0c006a;
    /**
     * Holds 0x7f0c007e, the highest value in the class, and ends the third run. When adding a
     * field, pick a value not already used here: the compiler does not check that two constants
     * differ.
     */
    public static final int text_color_primary = 0x7f0c007e;
    public static final int transparent = 0x7f0c006b;
    public static final int white = 0x7f0c006c;
    /**
     * white_half_alpha at 0x7f0c006d ends the second run. The third run starts right after it,
     * with abc_background_cache_hint_selector_material_dark at 0x7f0c006e.
     */
    public static final int white_half_alpha = 0x7f0c006d;

}
