/*
 * Holds drawable resource identifiers as int constants that the forum screens pass to image and
 * view calls instead of names. BannerPagerAdapter passes def_item_details to Picasso, and
 * MyMessageAdapter and MyReplyAdapter pass ic_timeline_head. Every field is a static final int set
 * from a literal, so it is a compile-time constant that javac copies into each class that reads
 * it. A changed value therefore takes effect only once those classes are recompiled.
 */
package com.ixdelin.mobile.module.forum;

/**
 * Final and made only of constants, so it carries no state and no behaviour to override.
 */
public final class DrawableResources {

    /**
     * The values rise with the names in alphabetical order but skip numbers, so an id cannot be
     * inferred from its position in the list.
     */
    public static final int btn_add_one_normal=2130903040;

    public static final int btn_add_one_selected=2130903041;

    public static final int btn_emoji_normal=2130903061;

    public static final int btn_keyboard_normal=2130903065;

    public static final int btn_login_show_normal=2130903067;

    public static final int btn_login_show_press=2130903068;

    public static final int btn_minus_one_normal=2130903070;

    public static final int btn_minus_one_selected=2130903071;

    public static final int btn_option_normal=2130903073;

    public static final int btn_timeline_comment=2130903084;

    public static final int btn_toolbar_user=2130903085;

    public static final int btn_voice_normal=2130903086;

    public static final int def_category=2130903087;

    public static final int def_coupon=2130903088;

    public static final int def_item=2130903089;

    /**
     * BannerPagerAdapter shows this as Picasso's placeholder while a banner image loads. Picasso
     * reads the int as a drawable resource id, so it has to name a drawable the app packages.
     */
    public static final int def_item_details=2130903090;

    public static final int def_portrait=2130903091;

    public static final int ic_add_address=2130903092;

    public static final int ic_arrow=2130903095;

    public static final int ic_back=2130903096;

    public static final int ic_checkbox_normal=2130903099;

    public static final int ic_checkbox_selected=2130903100;

    public static final int ic_close_forum=2130903101;

    public static final int ic_comment=2130903102;

    public static final int ic_delete=2130903103;

    public static final int ic_edit=2130903104;

    public static final int ic_edit_forum=2130903105;

    public static final int ic_favorite_normal=2130903106;

    public static final int ic_favorite_normal_toolbar=2130903107;

    public static final int ic_favorite_selected=2130903108;

    public static final int ic_favorite_selected_toolbar=2130903109;

    public static final int ic_follow_forum=2130903110;

    public static final int ic_followed_forum=2130903111;

    public static final int ic_forum_comments=2130903112;

    public static final int ic_forum_delete=2130903113;

    public static final int ic_forum_vote=2130903114;

    public static final int ic_gouwu_car_navbar=2130903115;

    public static final int ic_im_back=2130903116;

    public static final int ic_im_exclamationmark=2130903117;

    public static final int ic_im_microphone_1=2130903118;

    public static final int ic_im_microphone_2=2130903119;

    public static final int ic_im_microphone_3=2130903120;

    public static final int ic_im_microphone_4=2130903121;

    public static final int ic_im_microphone_5=2130903122;

    public static final int ic_im_microphone_6=2130903123;

    public static final int ic_im_microphone_7=2130903124;

    public static final int ic_im_microphone_8=2130903125;

    public static final int ic_into_forum=2130903126;

    public static final int ic_medal1_vote=2130903130;

    public static final int ic_medal2_vote=2130903131;

    public static final int ic_medal3_vote=2130903132;

    public static final int ic_notification=2130903133;

    public static final int ic_pay_normal=2130903134;

    public static final int ic_pay_selected=2130903135;

    public static final int ic_pay_with_alipay=2130903137;

    public static final int ic_pay_with_unionpay=2130903138;

    public static final int ic_pay_with_wechat=2130903139;

    public static final int ic_post_menu=2130903142;

    public static final int ic_search=2130903145;

    public static final int ic_select=2130903147;

    public static final int ic_share=2130903149;

    public static final int ic_share_normal=2130903150;

    public static final int ic_share_selected=2130903151;

    public static final int ic_shopping_car_navbar=2130903152;

    public static final int ic_single_add=2130903153;

    public static final int ic_single_delete=2130903154;

    public static final int ic_theme_forum=2130903161;

    public static final int ic_timeline_comments=2130903162;

    /**
     * MyMessageAdapter and MyReplyAdapter use this as both the placeholder and the error image for
     * round user icons, so a failed load still leaves this picture in place.
     */
    public static final int ic_timeline_head=2130903163;

    public static final int ic_user=2130903164;

    public static final int ic_vote_add=2130903165;

    public static final int ic_vote_delete=2130903166;

    public static final int ic_vote_forum=2130903167;

    public static final int no_module_bg=2130903171;

    public static final int user_bg=2130903173;
}
