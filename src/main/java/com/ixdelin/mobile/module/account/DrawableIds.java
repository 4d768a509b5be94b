/*
 * Holds drawable names as int constants with no behaviour. Ten of them, assigned in the static
 * block from btn_login_show_normal to user_bg, are blank finals set at class initialization and
 * read from this class at run time; the rest have initializers and are copied into referencing
 * classes when those are compiled.
 */
package com.ixdelin.mobile.module.account;

public final class DrawableIds {
    /**
     * btn_add_one_normal and btn_add_one_selected differ by exactly 1, as do the btn_minus_one
     * pair and the ic_share pair, but the class does not enforce this, so computing one from the
     * other only works while both values are edited together.
     */
    public static final int btn_add_one_normal = 2130903040;
    public static final int btn_add_one_selected = 2130903041;
    public static final int btn_emoji_normal = 2130903061;
    public static final int btn_keyboard_normal = 2130903065;
    /**
     * Left without a value here and assigned in the static block, so it cannot be used as a switch
     * case label; changing it there reaches callers without recompiling them.
     */
    public static final int btn_login_show_normal;
    public static final int btn_login_show_press;
    public static final int btn_minus_one_normal = 2130903070;
    public static final int btn_minus_one_selected = 2130903071;
    public static final int btn_option_normal = 2130903073;
    public static final int btn_timeline_comment = 2130903084;
    public static final int btn_toolbar_user = 2130903085;
    public static final int btn_voice_normal = 2130903086;
    public static final int def_category = 2130903087;
    public static final int def_coupon = 2130903088;
    public static final int def_item;
    public static final int def_item_details = 2130903090;
    public static final int def_portrait;
    public static final int ic_add_address = 2130903092;
    public static final int ic_add_normal = 2130903093;
    public static final int ic_add_selected = 2130903094;
    public static final int ic_arrow = 2130903095;
    public static final int ic_back = 2130903096;
    public static final int ic_balance_bank_card = 2130903097;
    public static final int ic_balance_coin = 2130903098;
    public static final int ic_delete = 2130903103;
    public static final int ic_edit = 2130903104;
    public static final int ic_favorite_normal = 2130903106;
    public static final int ic_favorite_normal_toolbar = 2130903107;
    public static final int ic_favorite_selected = 2130903108;
    public static final int ic_favorite_selected_toolbar = 2130903109;
    public static final int ic_gouwu_car_navbar = 2130903115;
    public static final int ic_im_back = 2130903116;
    public static final int ic_im_exclamationmark = 2130903117;
    /**
     * The eight microphone constants run from 2130903118 to 2130903125 in name order, so
     * ic_im_microphone_1 + (n - 1) equals ic_im_microphone_n for n from 1 to 8; this holds only
     * while the values stay consecutive.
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
    public static final int ic_pay_normal;
    public static final int ic_pay_selected;
    public static final int ic_pay_succesfully = 2130903136;
    public static final int ic_pay_with_alipay = 2130903137;
    public static final int ic_pay_with_unionpay = 2130903138;
    public static final int ic_pay_with_wechat = 2130903139;
    public static final int ic_payment_completed;
    public static final int ic_payment_unfinished = 2130903141;
    public static final int ic_qq = 2130903143;
    public static final int ic_refresh_normal = 2130903144;
    public static final int ic_search = 2130903145;
    public static final int ic_setup_lock = 2130903148;
    public static final int ic_share_normal = 2130903150;
    public static final int ic_share_selected = 2130903151;
    public static final int ic_shopping_car_navbar = 2130903152;
    public static final int ic_single_add;
    public static final int ic_single_delete = 2130903154;
    public static final int ic_timeline_head;
    public static final int ic_user = 2130903164;
    public static final int ic_wechat = 2130903168;
    public static final int ic_weibo = 2130903169;
    public static final int no_module_bg = 2130903171;
    public static final int user_bg;

    static {
        btn_login_show_normal = 2130903067;
        btn_login_show_press = 2130903068;
        def_item = 2130903089;
        def_portrait = 2130903091;
        ic_pay_normal = 2130903134;
        ic_pay_selected = 2130903135;
        ic_payment_completed = 2130903140;
        ic_single_add = 2130903153;
        ic_timeline_head = 2130903163;
        user_bg = 2130903173;
    }
}
