/*
 * Holds named int constants, declared in alphabetical name order, with no methods, no instance
 * state and no required call order; callers read the static fields directly. Name order here also
 * matches numeric order: values rise strictly from btn_add_one_normal at 2130903040 to user_bg at
 * 2130903173. Each field is a compile-time constant that javac copies into every class using it,
 * so a changed value only reaches those classes once they are recompiled.
 */
package com.ixdelin.mobile.module.order;

/**
 * Final, so it cannot be subclassed. Because every field is a constant int, any of them can serve
 * as a switch case label, as long as the labels in one switch hold different values.
 */
public final class OrderDrawableRes {
    /**
     * Each normal/selected pair here differs by one, 2130903040 then 2130903041, as do the
     * minus_one and pay pairs further down.
     */
    public static final int btn_add_one_normal = 2130903040;
    public static final int btn_add_one_selected = 2130903041;
    public static final int btn_emoji_normal = 2130903061;
    public static final int btn_keyboard_normal = 2130903065;
    public static final int btn_login_show_normal = 2130903067;
    public static final int btn_login_show_press = 2130903068;
    public static final int btn_minus_one_normal = 2130903070;
    public static final int btn_minus_one_selected = 2130903071;
    public static final int btn_option_normal = 2130903073;
    public static final int btn_timeline_comment = 2130903084;
    public static final int btn_toolbar_user = 2130903085;
    public static final int btn_voice_normal = 2130903086;
    public static final int def_category = 2130903087;
    public static final int def_coupon = 2130903088;
    public static final int def_item = 2130903089;
    public static final int def_item_details = 2130903090;
    public static final int def_portrait = 2130903091;
    public static final int ic_add_address = 2130903092;
    public static final int ic_arrow = 2130903095;
    public static final int ic_back = 2130903096;
    public static final int ic_delete = 2130903103;
    public static final int ic_edit = 2130903104;
    /**
     * The four favorite fields run consecutively, 2130903106 to 2130903109, in the same order as
     * their names.
     */
    public static final int ic_favorite_normal = 2130903106;
    public static final int ic_favorite_normal_toolbar = 2130903107;
    public static final int ic_favorite_selected = 2130903108;
    public static final int ic_favorite_selected_toolbar = 2130903109;
    public static final int ic_gouwu_car_navbar = 2130903115;
    public static final int ic_im_back = 2130903116;
    public static final int ic_im_exclamationmark = 2130903117;
    /**
     * The eight microphone values run without gaps, 2130903118 to 2130903125, so level k from 1 to
     * 8 equals ic_im_microphone_1 + k - 1; for example, k = 3 gives 2130903120. Any arithmetic
     * like this breaks if one value is renumbered alone.
     */
    public static final int ic_im_microphone_1 = 2130903118;
    public static final int ic_im_microphone_2 = 2130903119;
    public static final int ic_im_microphone_3 = 2130903120;
    public static final int ic_im_microphone_4 = 2130903121;
    public static final int ic_im_microphone_5 = 2130903122;
    public static final int ic_im_microphone_6 = 2130903123;
    public static final int ic_im_microphone_7 = 2130903124;
    public static final int ic_im_microphone_8 = 2130903125;
    public static final int ic_notification = 2130903133;
    public static final int ic_pay_normal = 2130903134;
    public static final int ic_pay_selected = 2130903135;
    public static final int ic_pay_with_alipay = 2130903137;
    public static final int ic_pay_with_unionpay = 2130903138;
    public static final int ic_pay_with_wechat = 2130903139;
    public static final int ic_search = 2130903145;
    public static final int ic_share_normal = 2130903150;
    public static final int ic_share_selected = 2130903151;
    public static final int ic_shopping_car_navbar = 2130903152;
    public static final int ic_single_add = 2130903153;
    public static final int ic_single_delete = 2130903154;
    public static final int ic_star_bright = 2130903157;
    public static final int ic_star_grey = 2130903158;
    public static final int ic_timeline_head = 2130903163;
    public static final int ic_user = 2130903164;
    /**
     * Values are not contiguous: no_module_bg is 2130903171 and user_bg is 2130903173, so a
     * field's value cannot be derived by counting entries.
     */
    public static final int no_module_bg = 2130903171;
    public static final int user_bg = 2130903173;
}
