/*
 * Gives a fixed int to each name in a long list, and nothing is computed or checked at run time.
 * Most fields take their number from a literal, which makes them compile-time constants. The rest
 * are blank finals that the static block at the end fills in, each once. Fields are listed in
 * character-code order of their names, so uppercase letters sort before the underscore and the
 * underscore before lowercase letters. Numbers mostly rise with that order, but they skip values
 * and have a few exceptions. The class has no methods and no state beyond these finals.
 */
package com.ixdelin.mobile.module.forum;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. Every
 * member is static, so an instance would hold nothing.
 */
public final class StringResources {
    /**
     * Five day names are capitalised here. Monday and Tuesday are the lowercase fields monday and
     * tuesday further down, because Java names are case-sensitive and references must use the
     * exact spelling.
     */
    public static final int Friday = 2131165209;
    public static final int Saturday = 2131165210;
    public static final int Sunday = 2131165211;
    public static final int Thursday = 2131165212;
    /**
     * Wednesday's 2131165213 is the top of a run of 30 consecutive numbers starting at 2131165184.
     * The abc_ fields, status_bar_notification_info_overflow and the crop__ fields hold the rest
     * of that run, and these are the 30 lowest numbers in the class.
     */
    public static final int Wednesday = 2131165213;
    /**
     * In this run, names that are neighbours alphabetically have IDs one apart: 2131165184,
     * 2131165185, 2131165186 and so on.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    /**
     * Fields with literals are constant variables. javac copies each number into every class that
     * reads it, so a changed literal takes effect in a caller only when that caller is recompiled.
     */
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    /**
     * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application
     * because the underscore (code 95) is below c (code 99). Their numbers, 2131165190 and
     * 2131165191, keep that order.
     */
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * account_expired's 2131165276 is 74 above abc_toolbar_collapse_description's 2131165202,
     * though the two are adjacent here. So a field's number cannot be worked out from its
     * neighbours in the list.
     */
    public static final int account_expired = 2131165276;
    public static final int action_button_string = 2131165277;
    public static final int action_done = 2131165278;
    /**
     * After action_done's 2131165278 the next number is 2131165286. The activity_add_address_
     * fields then run unbroken to 2131165300 before a jump to activity_address_default's
     * 2131165312.
     */
    public static final int activity_add_address_add = 2131165286;
    public static final int activity_add_address_add_failed = 2131165287;
    public static final int activity_add_address_address = 2131165288;
    public static final int activity_add_address_address_hint = 2131165289;
    public static final int activity_add_address_confirm = 2131165290;
    public static final int activity_add_address_default = 2131165291;
    public static final int activity_add_address_modify = 2131165292;
    public static final int activity_add_address_name = 2131165293;
    public static final int activity_add_address_name_hint = 2131165294;
    public static final int activity_add_address_province = 2131165295;
    public static final int activity_add_address_save_confirm = 2131165296;
    public static final int activity_add_address_set_default_failed = 2131165297;
    public static final int activity_add_address_tel = 2131165298;
    public static final int activity_add_address_tel_hint = 2131165299;
    public static final int activity_add_address_update_failed = 2131165300;
    /**
     * activity_address_default, activity_address_empty and activity_address_title hold 2131165312
     * to 2131165314. The two activity_app_version_ fields continue with 2131165315 and 2131165316.
     */
    public static final int activity_address_default = 2131165312;
    public static final int activity_address_empty = 2131165313;
    public static final int activity_address_title = 2131165314;
    public static final int activity_app_version_check_fail = 2131165315;
    public static final int activity_app_version_lastest = 2131165316;
    /**
     * This is the first blank final. Every field declared like this must be assigned exactly once
     * in the static block, or the class does not compile. Its value, 2131165344, sits next to its
     * neighbour activity_board_info_brief (2131165346) and is only visible in the static block.
     */
    public static final int activity_board_all;
    /**
     * activity_board_all and activity_board_hot open a run of 35 fields, through
     * activity_board_voting. The run holds every number from 2131165344 to 2131165378 exactly
     * once, rising with the name order; 23 of its fields are blank finals and 12 carry literals.
     */
    public static final int activity_board_hot;
    public static final int activity_board_info_brief = 2131165346;
    /**
     * This blank final gets 2131165347 in the static block. That fits between
     * activity_board_info_brief (2131165346) and activity_board_info_essence (2131165349) in the
     * name order.
     */
    public static final int activity_board_info_dialog_cancel;
    public static final int activity_board_info_dialog_confirm;
    public static final int activity_board_info_essence = 2131165349;
    public static final int activity_board_info_follow_board;
    public static final int activity_board_info_follow_can_into;
    public static final int activity_board_info_follow_failed;
    public static final int activity_board_info_follow_num;
    public static final int activity_board_info_get_failed;
    /**
     * activity_board_info_hot sorts before activity_board_info_hot_eng because a name sorts before
     * any longer name it begins. That gives them 2131165355 and 2131165356.
     */
    public static final int activity_board_info_hot = 2131165355;
    public static final int activity_board_info_hot_eng = 2131165356;
    public static final int activity_board_info_into_board = 2131165357;
    /**
     * A blank final such as activity_board_info_into_board_failed is not a constant expression. It
     * cannot be a case label, an annotation value or part of another constant, even though its
     * neighbours 2131165357 and 2131165359 can.
     */
    public static final int activity_board_info_into_board_failed;
    public static final int activity_board_info_no_authority = 2131165359;
    public static final int activity_board_info_no_hot_post = 2131165360;
    public static final int activity_board_info_post_get_failed;
    public static final int activity_board_info_post_num;
    public static final int activity_board_info_post_title_placeholder;
    public static final int activity_board_info_post_vote;
    public static final int activity_board_info_post_vote_many_choice;
    public static final int activity_board_info_post_vote_single_choice;
    public static final int activity_board_info_recommend = 2131165367;
    public static final int activity_board_info_title;
    public static final int activity_board_info_top = 2131165369;
    public static final int activity_board_info_unfollow_board;
    public static final int activity_board_info_unfollow_failed;
    public static final int activity_board_no_name;
    /**
     * The activity_board_no_ fields come after all activity_board_info_ fields because n is above
     * i. That leaves the info_ numbers an unbroken block of 26, from 2131165346 to 2131165371.
     */
    public static final int activity_board_no_post = 2131165373;
    public static final int activity_board_theme_post = 2131165374;
    public static final int activity_board_vote_info;
    public static final int activity_board_vote_post = 2131165376;
    public static final int activity_board_voted;
    /**
     * activity_board_voting's 2131165378 ends the board run; activity_dialog_done resumes 62
     * higher, at 2131165440.
     */
    public static final int activity_board_voting;
    public static final int activity_dialog_done = 2131165440;
    public static final int activity_dialog_title = 2131165441;
    public static final int activity_main_tab_account = 2131165495;
    public static final int activity_main_tab_circle = 2131165496;
    public static final int activity_main_tab_coupon = 2131165497;
    /**
     * activity_main_tab_forum is the only tab entry without a literal. It gets 2131165498 in the
     * static block, between the circle (2131165497) and gamble (2131165499) tab values, so unlike
     * its neighbours it cannot be a switch case label.
     */
    public static final int activity_main_tab_forum;
    /**
     * The fifteen activity_main_tab_ fields hold every number from 2131165495 to 2131165509, in
     * name order. Forum's 2131165498 is the only one of them written in the static block.
     */
    public static final int activity_main_tab_gamble = 2131165499;
    public static final int activity_main_tab_im = 2131165500;
    public static final int activity_main_tab_live = 2131165501;
    public static final int activity_main_tab_more = 2131165502;
    public static final int activity_main_tab_order = 2131165503;
    public static final int activity_main_tab_pcart = 2131165504;
    public static final int activity_main_tab_pcategory = 2131165505;
    public static final int activity_main_tab_product = 2131165506;
    public static final int activity_main_tab_reserve = 2131165507;
    public static final int activity_main_tab_shop = 2131165508;
    public static final int activity_main_tab_support = 2131165509;
    /**
     * From activity_my_follow_no_board's 2131165525 to activity_my_message_zan_text's 2131165549,
     * 25 fields take 25 consecutive numbers, with blank finals and literals mixed.
     */
    public static final int activity_my_follow_no_board = 2131165525;
    public static final int activity_my_follow_no_more_board;
    public static final int activity_my_follow_recommend_follow = 2131165527;
    public static final int activity_my_follow_recommend_follow_no = 2131165528;
    /**
     * recommend_follow, recommend_follow_no and recommend_followed sort in that order because the
     * underscore (95) is below e (101). Their numbers match: 2131165527, 2131165528 and
     * 2131165529.
     */
    public static final int activity_my_follow_recommend_followed = 2131165529;
    public static final int activity_my_follow_recommend_head = 2131165530;
    public static final int activity_my_follow_recommend_head_fresh = 2131165531;
    public static final int activity_my_follow_recommend_info = 2131165532;
    public static final int activity_my_follow_recommend_post_no = 2131165533;
    public static final int activity_my_follow_title;
    public static final int activity_my_forum_my_follow = 2131165535;
    public static final int activity_my_forum_my_message = 2131165536;
    public static final int activity_my_forum_my_post = 2131165537;
    /**
     * activity_my_forum_title sorts after the activity_my_forum_my_ fields because t is above m.
     * That places its number, 2131165538, right after activity_my_forum_my_post's 2131165537.
     */
    public static final int activity_my_forum_title;
    public static final int activity_my_message_get_failed;
    public static final int activity_my_message_message;
    public static final int activity_my_message_post_text;
    public static final int activity_my_message_reply_failed;
    public static final int activity_my_message_reply_other_text;
    public static final int activity_my_message_reply_text;
    public static final int activity_my_message_title;
    public static final int activity_my_message_zan;
    public static final int activity_my_message_zan_content;
    /**
     * This field has a literal, while the other activity_my_message_zan entries around it are
     * blank finals. Its neighbours in the static block are 2131165547 and 2131165549.
     */
    public static final int activity_my_message_zan_get_failed = 2131165548;
    public static final int activity_my_message_zan_text;
    /**
     * activity_my_post_del opens a run of 17 numbers, 2131165582 to 2131165598, ending at
     * activity_my_vote_voted. Only the dialog confirm, the post title and my_vote_voted carry
     * literals; the other 14 are set in the static block.
     */
    public static final int activity_my_post_del;
    public static final int activity_my_post_del_dialog_cancel;
    /**
     * This is the only constant among the activity_my_post_del entries. The cancel and message
     * entries get 2131165583 and 2131165585 in the static block, on either side of this
     * 2131165584.
     */
    public static final int activity_my_post_del_dialog_confirm = 2131165584;
    public static final int activity_my_post_del_dialog_message;
    public static final int activity_my_post_del_failed;
    public static final int activity_my_post_get_failed;
    public static final int activity_my_post_no_more;
    public static final int activity_my_post_post;
    public static final int activity_my_post_reply;
    public static final int activity_my_post_title = 2131165591;
    public static final int activity_my_post_vote;
    public static final int activity_my_reply_get_failed;
    public static final int activity_my_reply_item;
    public static final int activity_my_reply_post;
    public static final int activity_my_vote_get_failed;
    public static final int activity_my_vote_head;
    public static final int activity_my_vote_voted = 2131165598;
    /**
     * The ten activity_pay_ fields hold 2131165652 to 2131165661 without a gap, and all have
     * literals, so any of them can be a case label.
     */
    public static final int activity_pay_alipay = 2131165652;
    public static final int activity_pay_confirm = 2131165653;
    public static final int activity_pay_fail = 2131165654;
    public static final int activity_pay_no_wx_installed = 2131165655;
    public static final int activity_pay_not_support_wechat = 2131165656;
    public static final int activity_pay_permission_required = 2131165657;
    public static final int activity_pay_price = 2131165658;
    public static final int activity_pay_success = 2131165659;
    public static final int activity_pay_title = 2131165660;
    public static final int activity_pay_wechat = 2131165661;
    /**
     * activity_post_detail_add_zan_success opens a run of 31 consecutive numbers, 2131165688 to
     * 2131165718, ending with activity_post_reply_to_user. detail_ names sort before reply_ names,
     * so the activity_post_reply_ fields take the last three numbers.
     */
    public static final int activity_post_detail_add_zan_success;
    public static final int activity_post_detail_anonymous_user;
    public static final int activity_post_detail_bookmark = 2131165690;
    public static final int activity_post_detail_cancel;
    public static final int activity_post_detail_cancel_bookmark = 2131165692;
    public static final int activity_post_detail_delete_forward_reply;
    public static final int activity_post_detail_delete_reply_tips;
    /**
     * The name is spelled "delte" and must be referenced with that exact spelling. Its value,
     * 2131165695, is set in the static block.
     */
    public static final int activity_post_detail_delte_zan_success;
    public static final int activity_post_detail_forward_owner = 2131165696;
    public static final int activity_post_detail_input_forward_content = 2131165697;
    public static final int activity_post_detail_level_info;
    public static final int activity_post_detail_like_count;
    public static final int activity_post_detail_like_users = 2131165700;
    public static final int activity_post_detail_more_forward_reply;
    public static final int activity_post_detail_ok = 2131165702;
    public static final int activity_post_detail_owner = 2131165703;
    public static final int activity_post_detail_post_reply = 2131165704;
    public static final int activity_post_detail_reply_content = 2131165705;
    /**
     * From here to activity_post_reply_to_user, 13 blank finals in a row take 2131165706 to
     * 2131165718. They follow activity_post_detail_reply_content's literal 2131165705, since
     * content sorts before count (n is below u).
     */
    public static final int activity_post_detail_reply_count;
    public static final int activity_post_detail_reply_success;
    public static final int activity_post_detail_report_title;
    public static final int activity_post_detail_select_one_option_first;
    public static final int activity_post_detail_shang;
    public static final int activity_post_detail_shang_count;
    public static final int activity_post_detail_title;
    public static final int activity_post_detail_vote_already_expire;
    public static final int activity_post_detail_vote_count;
    public static final int activity_post_detail_vote_deadline;
    public static final int activity_post_reply_input_comment;
    public static final int activity_post_reply_title;
    public static final int activity_post_reply_to_user;
    /**
     * activity_share_to_circle and activity_share_to_other hold 2131165808 and 2131165809, far
     * above the post_reply run that ends at 2131165718. The three activity_update_address_ fields
     * follow at 2131165814 to 2131165816.
     */
    public static final int activity_share_to_circle = 2131165808;
    public static final int activity_share_to_other = 2131165809;
    public static final int activity_update_address_empty = 2131165814;
    public static final int activity_update_address_tel_error = 2131165815;
    public static final int activity_update_address_zone_error = 2131165816;
    /**
     * The address_del_dialog_ fields, in the name order cancel, confirm, message, hold 2131165825
     * to 2131165827. alipay_pay_type and app_download_services_name continue at 2131165828 and
     * 2131165829.
     */
    public static final int address_del_dialog_cancel = 2131165825;
    public static final int address_del_dialog_confirm = 2131165826;
    public static final int address_del_dialog_message = 2131165827;
    public static final int alipay_pay_type = 2131165828;
    public static final int app_download_services_name = 2131165829;
    /**
     * app_id is a blank final and gets 2131165831 in the static block. The other app_ fields keep
     * literals, so only this one is read at run time.
     */
    public static final int app_id;
    /**
     * No field here holds 2131165832, 2131165833 or 2131165834. So app_id's 2131165831 and
     * app_name's 2131165835 are four apart, although they are adjacent in the list.
     */
    public static final int app_name = 2131165835;
    public static final int app_permission_message = 2131165836;
    public static final int app_permission_ok = 2131165837;
    public static final int app_permission_title = 2131165838;
    public static final int app_update_cancel = 2131165840;
    public static final int app_update_download = 2131165841;
    public static final int app_update_download_begin = 2131165842;
    public static final int app_update_download_start = 2131165843;
    public static final int app_update_message_alert = 2131165844;
    public static final int app_update_message_force = 2131165845;
    public static final int app_update_message_version = 2131165846;
    public static final int app_update_permission_write_externl = 2131165847;
    public static final int app_update_title = 2131165848;
    /**
     * app_update_ names sort before appbar_ names because the underscore (95) is below b (98). The
     * numbers carry on across that boundary: app_update_title's 2131165848 is followed by
     * 2131165849 here.
     */
    public static final int appbar_scrolling_view_behavior = 2131165849;
    public static final int bottom_sheet_behavior = 2131165850;
    public static final int character_counter_pattern = 2131165853;
    public static final int choosePayWayPage_payButtonText = 2131165854;
    public static final int choosePayWayPage_payMoney = 2131165855;
    public static final int choosePayWayPage_title = 2131165856;
    /**
     * choosePayWayPage_ fields precede choose_store_title because uppercase P (80) is below the
     * underscore (95). Their numbers, 2131165854 to 2131165856, come just before its 2131165857.
     */
    public static final int choose_store_title = 2131165857;
    /**
     * com_web_mobile_adapter sorts before the commentPage_ fields because the underscore is below
     * m. That gives it 2131165858 and the commentPage_ fields 2131165859 to 2131165862.
     */
    public static final int com_web_mobile_adapter = 2131165858;
    public static final int commentPage_commentPlaceholder = 2131165859;
    public static final int commentPage_serviceRatingText = 2131165860;
    public static final int commentPage_submitComments = 2131165861;
    public static final int commentPage_title = 2131165862;
    public static final int common_no_data = 2131165863;
    public static final int common_no_nickname = 2131165864;
    public static final int copyright_content = 2131165866;
    /**
     * These crop__ IDs, 2131165204 to 2131165208, are numerically just below the capitalised day
     * names (2131165209 to 2131165213), even though they are listed far from them by name.
     */
    public static final int crop__cancel = 2131165204;
    public static final int crop__done = 2131165205;
    public static final int crop__pick_error = 2131165206;
    public static final int crop__saving = 2131165207;
    public static final int crop__wait = 2131165208;
    /**
     * dialog_cancel (2131165867 in the static block) and dialog_confirm (2131165871) are not
     * consecutive, so the numbers of paired entries cannot be derived from each other.
     */
    public static final int dialog_cancel;
    public static final int dialog_confirm = 2131165871;
    /**
     * dialog_order_handling's 2131165873 sits between dialog_confirm's 2131165871 and
     * dialog_report_hint's 2131165875, with one unused number on each side.
     */
    public static final int dialog_order_handling = 2131165873;
    /**
     * The three dialog_report_ blank finals get 2131165875 to 2131165877 in the static block,
     * directly below dialog_save_photo's literal 2131165878.
     */
    public static final int dialog_report_hint;
    public static final int dialog_report_success;
    public static final int dialog_report_title;
    public static final int dialog_save_photo = 2131165878;
    public static final int dialog_save_success = 2131165879;
    /**
     * discountCouponDetailPage_ fields sort before discountCoupon_ fields because uppercase D (68)
     * is below the underscore. That puts the detail page's seven numbers, 2131165880 to
     * 2131165886, first.
     */
    public static final int discountCouponDetailPage_detailedDescription = 2131165880;
    public static final int discountCouponDetailPage_lifespan = 2131165881;
    public static final int discountCouponDetailPage_originalPrice = 2131165882;
    public static final int discountCouponDetailPage_overdue = 2131165883;
    public static final int discountCouponDetailPage_price = 2131165884;
    public static final int discountCouponDetailPage_title = 2131165885;
    public static final int discountCouponDetailPage_useCoupon = 2131165886;
    public static final int discountCoupon_lifespan = 2131165887;
    public static final int discountCoupon_title = 2131165888;
    /**
     * empty, error_image_not_exist and error_no_permission take 2131165889 to 2131165891, after
     * discountCoupon_title's 2131165888. folder_all then jumps to 2131165901.
     */
    public static final int empty = 2131165889;
    public static final int error_image_not_exist = 2131165890;
    public static final int error_no_permission = 2131165891;
    public static final int folder_all = 2131165901;
    /**
     * The vote period fields follow name order, not length: one_month's 2131165904 comes before
     * one_week's 2131165905. Their numbers say nothing about duration.
     */
    public static final int forum_activity_dialog_vote_cancel;
    public static final int forum_activity_dialog_vote_one_day;
    public static final int forum_activity_dialog_vote_one_month;
    public static final int forum_activity_dialog_vote_one_week;
    public static final int forum_activity_dialog_vote_three_month;
    public static final int forum_activity_dialog_vote_title = 2131165907;
    public static final int forum_activity_search_board_follow_post_num;
    public static final int forum_activity_search_clear = 2131165909;
    public static final int forum_activity_search_empty = 2131165910;
    public static final int forum_activity_search_hint = 2131165911;
    public static final int forum_activity_search_history = 2131165912;
    public static final int forum_activity_search_tab_board;
    public static final int forum_activity_search_tab_post;
    public static final int forum_activity_search_tab_user;
    public static final int forum_activity_send_post_action;
    public static final int forum_activity_send_post_content_hint = 2131165917;
    public static final int forum_activity_send_post_theme_choose = 2131165918;
    public static final int forum_activity_send_post_theme_default = 2131165919;
    public static final int forum_activity_send_post_title;
    public static final int forum_activity_send_post_title_hint = 2131165921;
    public static final int forum_activity_send_vote_content_hint = 2131165922;
    public static final int forum_activity_send_vote_multi_option = 2131165923;
    public static final int forum_activity_send_vote_new_option = 2131165924;
    public static final int forum_activity_send_vote_pic = 2131165925;
    /**
     * The four vote result fields, before, label, later and never, take 2131165926 to 2131165929
     * in that alphabetical order. All four are set in the static block.
     */
    public static final int forum_activity_send_vote_result_before;
    public static final int forum_activity_send_vote_result_label;
    public static final int forum_activity_send_vote_result_later;
    public static final int forum_activity_send_vote_result_never;
    public static final int forum_activity_send_vote_text = 2131165930;
    public static final int forum_activity_send_vote_title;
    public static final int forum_activity_send_vote_title_hint = 2131165932;
    public static final int forum_activity_send_vote_valid = 2131165933;
    public static final int forum_dialog_upload_pick = 2131165934;
    public static final int forum_dialog_upload_take = 2131165935;
    public static final int forum_dialog_upload_title;
    public static final int forum_fragment_forum_btn_text = 2131165937;
    public static final int forum_fragment_forum_follow_num;
    public static final int forum_fragment_forum_need_sign_in = 2131165939;
    public static final int forum_fragment_forum_no_more_data;
    public static final int forum_fragment_forum_post_num;
    public static final int forum_fragment_forum_to_sign_in = 2131165942;
    public static final int forum_toast_full_fill_pic_option;
    public static final int forum_toast_full_fill_text_option;
    public static final int forum_toast_least_two_option;
    public static final int forum_toast_need_content;
    public static final int forum_toast_need_theme;
    public static final int forum_toast_post_fail;
    /**
     * forum_toast_post_most_nine's 2131165949 is the only literal among the ten forum_toast_
     * fields. The others get the rest of 2131165943 to 2131165952 in the static block.
     */
    public static final int forum_toast_post_most_nine = 2131165949;
    public static final int forum_toast_post_success;
    public static final int forum_toast_post_success_audit;
    public static final int forum_toast_upload_fail;
    /**
     * fragment_circle_no_im_module gets 2131165986 in the static block. That is 34 above
     * forum_toast_upload_fail's 2131165952 and 38 below friend_title's 2131166024.
     */
    public static final int fragment_circle_no_im_module;
    public static final int friend_title = 2131166024;
    /**
     * goto_login and have_not_login take 2131166025 and 2131166026 in the static block. They fill
     * the gap between friend_title's 2131166024 and loginPage_requestValidationCode's 2131166027.
     */
    public static final int goto_login;
    public static final int have_not_login;
    /**
     * The loginPage_ fields come before login_toast_no_accout_module because uppercase P is below
     * the underscore. The seven of them hold 2131166027 to 2131166033, and the toast field holds
     * 2131166034.
     */
    public static final int loginPage_requestValidationCode = 2131166027;
    public static final int loginPage_telNumber = 2131166028;
    public static final int loginPage_telNumberPlaceholder = 2131166029;
    public static final int loginPage_title = 2131166030;
    public static final int loginPage_validateAndLogin = 2131166031;
    public static final int loginPage_validationCode = 2131166032;
    public static final int loginPage_validationCodePlaceholder = 2131166033;
    public static final int login_toast_no_accout_module = 2131166034;
    /**
     * The mcommon_, media_, membershipPage_ and mim_ fields run on from 2131166039 to 2131166054,
     * ordered mc, me, then mi. After login_toast_no_accout_module's 2131166034, the numbers skip
     * four.
     */
    public static final int mcommon_activity_address_add = 2131166039;
    public static final int mcommon_del_dialog_cancel = 2131166040;
    public static final int mcommon_del_dialog_confirm = 2131166041;
    public static final int mcommon_del_dialog_message = 2131166042;
    public static final int mcommon_del_failed_toast = 2131166043;
    public static final int mcommon_share_login_cancel = 2131166044;
    public static final int mcommon_share_login_confirm = 2131166045;
    public static final int mcommon_share_need_to_login = 2131166046;
    public static final int media_image_audio = 2131166047;
    public static final int media_image_text = 2131166048;
    public static final int membershipPage_avatar = 2131166049;
    public static final int membershipPage_credits = 2131166050;
    public static final int membershipPage_nickname = 2131166051;
    public static final int membershipPage_title = 2131166052;
    public static final int mim_activity_notification_audio = 2131166053;
    public static final int mim_activity_notification_pic = 2131166054;
    /**
     * The module_ fields come in threes per module: activity class name, then fragment class name,
     * then name. That is because full_activity sorts before full_fragment and both sort before
     * name. Each three takes consecutive numbers, starting from 2131166055.
     */
    public static final int module_account_full_activity_class_name = 2131166055;
    public static final int module_account_full_fragment_class_name = 2131166056;
    public static final int module_account_name = 2131166057;
    public static final int module_cart_full_activity_class_name = 2131166058;
    public static final int module_cart_full_fragment_class_name = 2131166059;
    public static final int module_cart_name = 2131166060;
    public static final int module_category_full_activity_class_name = 2131166061;
    public static final int module_category_full_fragment_class_name = 2131166062;
    public static final int module_category_name = 2131166063;
    public static final int module_circle_full_activity_class_name = 2131166064;
    public static final int module_circle_full_fragment_class_name = 2131166065;
    public static final int module_circle_name = 2131166066;
    public static final int module_cms_full_activity_class_name = 2131166067;
    public static final int module_cms_full_fragment_class_name = 2131166068;
    public static final int module_cms_name = 2131166069;
    public static final int module_coupon_full_activity_class_name = 2131166070;
    public static final int module_coupon_full_fragment_class_name = 2131166071;
    public static final int module_coupon_name = 2131166072;
    public static final int module_custom_full_activity_class_name = 2131166073;
    public static final int module_custom_full_fragment_class_name = 2131166074;
    public static final int module_custom_name = 2131166075;
    public static final int module_forum_full_activity_class_name = 2131166076;
    public static final int module_forum_full_fragment_class_name = 2131166077;
    public static final int module_forum_name = 2131166078;
    public static final int module_gamble_full_activity_class_name = 2131166079;
    public static final int module_gamble_full_fragment_class_name = 2131166080;
    public static final int module_gamble_name = 2131166081;
    public static final int module_im_full_activity_class_name = 2131166082;
    public static final int module_im_full_fragment_class_name = 2131166083;
    public static final int module_im_name = 2131166084;
    public static final int module_live_full_activity_class_name = 2131166085;
    public static final int module_live_full_fragment_class_name = 2131166086;
    public static final int module_live_name = 2131166087;
    /**
     * No field holds 2131166088, which lies between module_live_name's 2131166087 and
     * module_order_full_activity_class_name's 2131166089. So the 48 module_ fields span 49
     * numbers.
     */
    public static final int module_order_full_activity_class_name = 2131166089;
    public static final int module_order_full_fragment_class_name = 2131166090;
    public static final int module_order_name = 2131166091;
    public static final int module_product_full_activity_class_name = 2131166092;
    public static final int module_product_full_fragment_class_name = 2131166093;
    public static final int module_product_name = 2131166094;
    public static final int module_reserve_full_activity_class_name = 2131166095;
    public static final int module_reserve_full_fragment_class_name = 2131166096;
    public static final int module_reserve_name = 2131166097;
    public static final int module_store_full_activity_class_name = 2131166098;
    public static final int module_store_full_fragment_class_name = 2131166099;
    public static final int module_store_name = 2131166100;
    public static final int module_support_full_activity_class_name = 2131166101;
    public static final int module_support_full_fragment_class_name = 2131166102;
    public static final int module_support_name = 2131166103;
    /**
     * monday sits here alphabetically, apart from the capitalised day fields near the top. Its
     * value, 2131166104, is not next to theirs.
     */
    public static final int monday = 2131166104;
    public static final int money_unit = 2131166105;
    /**
     * money_unit's 2131166105 and msg_amount_limit's 2131166139 are adjacent in the list but 34
     * apart in number.
     */
    public static final int msg_amount_limit = 2131166139;
    public static final int msg_no_camera = 2131166140;
    public static final int new_messge = 2131166143;
    /**
     * The orderDetailPage_ fields, 2131166144 to 2131166147, sort before the orderListPage_ ones,
     * 2131166148 to 2131166153, because D is below L.
     */
    public static final int orderDetailPage_commentButtonTitle = 2131166144;
    public static final int orderDetailPage_confirmReceival = 2131166145;
    public static final int orderDetailPage_paymentButtonTitle = 2131166146;
    public static final int orderDetailPage_title = 2131166147;
    public static final int orderListPage_commentButtonTitle = 2131166148;
    public static final int orderListPage_confirmReceival = 2131166149;
    public static final int orderListPage_orderTime = 2131166150;
    public static final int orderListPage_paymentButtonTitle = 2131166151;
    public static final int orderListPage_title = 2131166152;
    public static final int orderListPage_totalPriceNotes = 2131166153;
    /**
     * pay_button_title and pay_wechat_app_id hold 2131166154 and 2131166155. They sort before the
     * paymentSuccessPage_ fields because the underscore is below m.
     */
    public static final int pay_button_title = 2131166154;
    public static final int pay_wechat_app_id = 2131166155;
    public static final int paymentSuccessPage_done = 2131166156;
    public static final int paymentSuccessPage_paymentSuccess = 2131166157;
    public static final int paymentSuccessPage_title = 2131166158;
    /**
     * The four permission_ blank finals get 2131166159 to 2131166162.
     * permission_rationale_write_storage follows permission_rationale, since a name sorts before
     * its own extensions, and takes the next number, 2131166163, as a literal.
     */
    public static final int permission_dialog_cancel;
    public static final int permission_dialog_ok;
    public static final int permission_dialog_title;
    public static final int permission_rationale;
    public static final int permission_rationale_write_storage = 2131166163;
    public static final int photo_unit = 2131166164;
    public static final int press_speak = 2131166165;
    public static final int preview = 2131166166;
    /**
     * The productDetailPage_ fields, 2131166186 to 2131166195, precede product_address_title's
     * 2131166196 because uppercase D is below the underscore.
     */
    public static final int productDetailPage_addToShoppingCart = 2131166186;
    public static final int productDetailPage_commentListPage_mediumComment = 2131166187;
    public static final int productDetailPage_commentListPage_negativeComment = 2131166188;
    public static final int productDetailPage_commentListPage_positiveComment = 2131166189;
    public static final int productDetailPage_commentListPage_title = 2131166190;
    public static final int productDetailPage_originalPrice = 2131166191;
    public static final int productDetailPage_productComment = 2131166192;
    public static final int productDetailPage_productID = 2131166193;
    public static final int productDetailPage_shoppingCart = 2131166194;
    public static final int productDetailPage_title = 2131166195;
    public static final int product_address_title = 2131166196;
    /**
     * qq_app_id's 2131166206 is ten above product_address_title's 2131166196 and sixteen below
     * release_cancel's 2131166222.
     */
    public static final int qq_app_id = 2131166206;
    public static final int release_cancel = 2131166222;
    public static final int release_over = 2131166223;
    /**
     * The reservationDetailPage_, reservation_ and reserveNowPage_ fields run on from 2131166226
     * to 2131166242. D below the underscore orders the first two groups, and a below e puts
     * reservation before reserve.
     */
    public static final int reservationDetailPage_choosePeopleCount = 2131166226;
    public static final int reservationDetailPage_chooseStore = 2131166227;
    public static final int reservationDetailPage_chooseTime = 2131166228;
    public static final int reservationDetailPage_deposit = 2131166229;
    public static final int reservationDetailPage_description = 2131166230;
    public static final int reservationDetailPage_reserveNow = 2131166231;
    public static final int reservationDetailPage_title = 2131166232;
    public static final int reservation_deposit = 2131166233;
    public static final int reservation_title = 2131166234;
    public static final int reserveNowPage_buttonText = 2131166235;
    public static final int reserveNowPage_buttonTextWithoutPayment = 2131166236;
    public static final int reserveNowPage_name = 2131166237;
    public static final int reserveNowPage_namePlaceholder = 2131166238;
    public static final int reserveNowPage_remarks = 2131166239;
    public static final int reserveNowPage_remarksPlaceholder = 2131166240;
    public static final int reserveNowPage_tel = 2131166241;
    public static final int reserveNowPage_telPlaceholder = 2131166242;
    public static final int rest_api_key = 2131166243;
    /**
     * search_user_toast_no_user_module and server_error are blank finals given 2131166244 and
     * 2131166245. No field holds 2131166246, so server_message's 2131166247 is two above
     * server_error.
     */
    public static final int search_user_toast_no_user_module;
    public static final int server_error;
    /**
     * server_message's 2131166247 opens an unbroken run of 69 numbers, up to
     * toast_address_get_failed's 2131166315. The run covers every field listed between them except
     * status_bar_notification_info_overflow.
     */
    public static final int server_message = 2131166247;
    public static final int shoppingCartPage_checkIn = 2131166248;
    public static final int shoppingCartPage_done = 2131166249;
    public static final int shoppingCartPage_editButtonTitle = 2131166250;
    public static final int shoppingCartPage_emptyShoppingCartNotes = 2131166251;
    public static final int shoppingCartPage_goToHomePage = 2131166252;
    public static final int shoppingCartPage_title = 2131166253;
    public static final int shoppingCartPage_totalPriceNotes = 2131166254;
    public static final int show_name_in_member_module = 2131166255;
    public static final int square_title = 2131166256;
    /**
     * This field is listed among the s entries, but its value, 2131165203, is next to the abc_ run
     * (2131165184 to 2131165202).
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
    /**
     * storeDetailPage_ fields come before store_map_app_key, and store_map_app_key before
     * storesListPage_. That is because D (68) is below the underscore (95), which is below s
     * (115). The numbers run 2131166257 to 2131166266 in that order.
     */
    public static final int storeDetailPage_address = 2131166257;
    public static final int storeDetailPage_businessHours = 2131166258;
    public static final int storeDetailPage_cancel = 2131166259;
    public static final int storeDetailPage_email = 2131166260;
    public static final int storeDetailPage_title = 2131166261;
    public static final int storeDetailPage_website = 2131166262;
    public static final int store_map_app_key = 2131166263;
    public static final int storesListPage_mapButtonTitle = 2131166264;
    public static final int storesListPage_tel = 2131166265;
    public static final int storesListPage_title = 2131166266;
    public static final int storesMapPage_detail = 2131166267;
    public static final int storesMapPage_listButtonTitle = 2131166268;
    public static final int storesMapPage_title = 2131166269;
    /**
     * submitOrderPage_addressPage_ and submitOrderPage_invoicePage_ names sort inside the
     * submitOrderPage_ group by their next word. This group's 35 literals hold 2131166270 to
     * 2131166304 without a gap.
     */
    public static final int submitOrderPage_address = 2131166270;
    public static final int submitOrderPage_addressPage_addAddress = 2131166271;
    public static final int submitOrderPage_addressPage_addressList = 2131166272;
    public static final int submitOrderPage_addressPage_cellPhone = 2131166273;
    public static final int submitOrderPage_addressPage_cellPhonePlaceHolder = 2131166274;
    public static final int submitOrderPage_addressPage_contact = 2131166275;
    public static final int submitOrderPage_addressPage_contactPlaceHolder = 2131166276;
    public static final int submitOrderPage_addressPage_deliveryAddress = 2131166277;
    public static final int submitOrderPage_addressPage_deliveryAddressPlaceHolder = 2131166278;
    public static final int submitOrderPage_addressPage_done = 2131166279;
    public static final int submitOrderPage_addressPage_editAddress = 2131166280;
    public static final int submitOrderPage_addressPage_emptyAddressNotes = 2131166281;
    public static final int submitOrderPage_addressPage_title = 2131166282;
    public static final int submitOrderPage_invoice = 2131166283;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_commodities = 2131166284;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_consumables = 2131166285;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_digitalDevices = 2131166286;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_next = 2131166287;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_officeItems = 2131166288;
    public static final int submitOrderPage_invoicePage_invoiceContentPage_title = 2131166289;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_done = 2131166290;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_invoiceHeaderPlaceholder = 2131166291;
    public static final int submitOrderPage_invoicePage_invoiceHeaderPage_title = 2131166292;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_invoiceTypeCompany = 2131166293;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_invoiceTypePersonal = 2131166294;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_next = 2131166295;
    public static final int submitOrderPage_invoicePage_invoiceTypePage_title = 2131166296;
    public static final int submitOrderPage_paymentMethod = 2131166297;
    public static final int submitOrderPage_paymentMethodPage_title = 2131166298;
    public static final int submitOrderPage_productList = 2131166299;
    public static final int submitOrderPage_remarks = 2131166300;
    public static final int submitOrderPage_remarksPage_title = 2131166301;
    public static final int submitOrderPage_submitButtonTitle = 2131166302;
    public static final int submitOrderPage_title = 2131166303;
    public static final int submitOrderPage_totalPriceNotes = 2131166304;
    public static final int supportPage_title = 2131166305;
    /**
     * The time_ago_ fields follow name order, not length of time: hours (2131166307) precede
     * minutes, and months (2131166309) precede seconds. Stepping from one number to the next does
     * not move through the units in order of size.
     */
    public static final int time_ago_days = 2131166306;
    public static final int time_ago_hours = 2131166307;
    public static final int time_ago_minutes = 2131166308;
    public static final int time_ago_months = 2131166309;
    public static final int time_ago_seconds = 2131166310;
    public static final int time_ago_years = 2131166311;
    public static final int time_ago_yesterday = 2131166312;
    public static final int tip_take_photo = 2131166313;
    public static final int toast_address_del_failed = 2131166314;
    public static final int toast_address_get_failed = 2131166315;
    /**
     * tuesday is lowercase like monday, and its value is 2131166325.
     */
    public static final int tuesday = 2131166325;
    /**
     * union_pay_type's 2131166326 follows tuesday's 2131166325 directly, while tuesday is ten
     * above toast_address_get_failed's 2131166315.
     */
    public static final int union_pay_type = 2131166326;
    public static final int unread_message = 2131166327;
    public static final int wechat_app_id = 2131166328;
    public static final int wechat_app_secret = 2131166329;
    public static final int wechat_pay_type = 2131166330;
    public static final int weibo_app_id = 2131166331;
    public static final int weibo_app_redirect_url = 2131166332;
    /**
     * weibo_app_secret's 2131166333 is the highest number in the class. It is 1149 above
     * abc_action_bar_home_description's 2131165184, the lowest.
     */
    public static final int weibo_app_secret = 2131166333;

    static {
        // This block gives every blank final its single value. Leaving one out, or assigning one
        // twice, fails compilation. Each line here must pair with a field declared above without a
        // value; a field that already has a literal cannot be assigned again. The block runs once,
        // when the class is initialised. Reading any of these fields from another class triggers
        // that, while reading a field that has a literal does not.
        activity_board_all = 2131165344;
        // Assignments follow the declaration order of the blank finals, and their values rise line
        // by line from 2131165344 to 2131166245 at the end. Nothing in the class reads these
        // fields, so the order of the lines has no effect on the result.
        activity_board_hot = 2131165345;
        activity_board_info_dialog_cancel = 2131165347;
        activity_board_info_dialog_confirm = 2131165348;
        activity_board_info_follow_board = 2131165350;
        activity_board_info_follow_can_into = 2131165351;
        activity_board_info_follow_failed = 2131165352;
        activity_board_info_follow_num = 2131165353;
        activity_board_info_get_failed = 2131165354;
        activity_board_info_into_board_failed = 2131165358;
        activity_board_info_post_get_failed = 2131165361;
        activity_board_info_post_num = 2131165362;
        activity_board_info_post_title_placeholder = 2131165363;
        activity_board_info_post_vote = 2131165364;
        activity_board_info_post_vote_many_choice = 2131165365;
        activity_board_info_post_vote_single_choice = 2131165366;
        activity_board_info_title = 2131165368;
        activity_board_info_unfollow_board = 2131165370;
        activity_board_info_unfollow_failed = 2131165371;
        activity_board_no_name = 2131165372;
        activity_board_vote_info = 2131165375;
        activity_board_voted = 2131165377;
        activity_board_voting = 2131165378;
        // activity_main_tab_forum is the only one of the fifteen tab fields set here. The values
        // on either side in this block, 2131165378 and 2131165526, belong to other groups.
        activity_main_tab_forum = 2131165498;
        activity_my_follow_no_more_board = 2131165526;
        activity_my_follow_title = 2131165534;
        activity_my_forum_title = 2131165538;
        activity_my_message_get_failed = 2131165539;
        activity_my_message_message = 2131165540;
        activity_my_message_post_text = 2131165541;
        activity_my_message_reply_failed = 2131165542;
        activity_my_message_reply_other_text = 2131165543;
        activity_my_message_reply_text = 2131165544;
        activity_my_message_title = 2131165545;
        // The zan entries here take 2131165546, 2131165547 and 2131165549. They skip 2131165548,
        // which activity_my_message_zan_get_failed holds as a literal.
        activity_my_message_zan = 2131165546;
        activity_my_message_zan_content = 2131165547;
        activity_my_message_zan_text = 2131165549;
        // These post lines skip 2131165584, the literal of activity_my_post_del_dialog_confirm,
        // and 2131165591, the literal of activity_my_post_title.
        activity_my_post_del = 2131165582;
        activity_my_post_del_dialog_cancel = 2131165583;
        activity_my_post_del_dialog_message = 2131165585;
        activity_my_post_del_failed = 2131165586;
        activity_my_post_get_failed = 2131165587;
        activity_my_post_no_more = 2131165588;
        activity_my_post_post = 2131165589;
        activity_my_post_reply = 2131165590;
        activity_my_post_vote = 2131165592;
        activity_my_reply_get_failed = 2131165593;
        activity_my_reply_item = 2131165594;
        activity_my_reply_post = 2131165595;
        activity_my_vote_get_failed = 2131165596;
        activity_my_vote_head = 2131165597;
        // Among the activity_post_detail_ lines, the numbers missing here are held by fields
        // declared with literals. They are 2131165690, 2131165692, 2131165696, 2131165697,
        // 2131165700 and 2131165702 to 2131165705.
        activity_post_detail_add_zan_success = 2131165688;
        activity_post_detail_anonymous_user = 2131165689;
        activity_post_detail_cancel = 2131165691;
        activity_post_detail_delete_forward_reply = 2131165693;
        activity_post_detail_delete_reply_tips = 2131165694;
        activity_post_detail_delte_zan_success = 2131165695;
        activity_post_detail_level_info = 2131165698;
        activity_post_detail_like_count = 2131165699;
        activity_post_detail_more_forward_reply = 2131165701;
        // From here to activity_post_reply_to_user, the numbers go up by one on each line, from
        // 2131165706 to 2131165718.
        activity_post_detail_reply_count = 2131165706;
        activity_post_detail_reply_success = 2131165707;
        activity_post_detail_report_title = 2131165708;
        activity_post_detail_select_one_option_first = 2131165709;
        activity_post_detail_shang = 2131165710;
        activity_post_detail_shang_count = 2131165711;
        activity_post_detail_title = 2131165712;
        activity_post_detail_vote_already_expire = 2131165713;
        activity_post_detail_vote_count = 2131165714;
        activity_post_detail_vote_deadline = 2131165715;
        activity_post_reply_input_comment = 2131165716;
        activity_post_reply_title = 2131165717;
        activity_post_reply_to_user = 2131165718;
        // This fills app_id, whose declaration is the only non-forum, non-activity blank final
        // between the address and dialog entries.
        app_id = 2131165831;
        // dialog_cancel's 2131165867 and the dialog_report_ values 2131165875 to 2131165877 leave
        // 2131165871 and 2131165873 to the literals of dialog_confirm and dialog_order_handling.
        dialog_cancel = 2131165867;
        dialog_report_hint = 2131165875;
        dialog_report_success = 2131165876;
        dialog_report_title = 2131165877;
        // The forum_ lines below fill every number from 2131165902 to 2131165952 that no literal
        // holds. For example, 2131165907, 2131165909 to 2131165912 and 2131165917 to 2131165919
        // are skipped because fields declared with literals hold them.
        forum_activity_dialog_vote_cancel = 2131165902;
        forum_activity_dialog_vote_one_day = 2131165903;
        forum_activity_dialog_vote_one_month = 2131165904;
        forum_activity_dialog_vote_one_week = 2131165905;
        forum_activity_dialog_vote_three_month = 2131165906;
        forum_activity_search_board_follow_post_num = 2131165908;
        forum_activity_search_tab_board = 2131165913;
        forum_activity_search_tab_post = 2131165914;
        forum_activity_search_tab_user = 2131165915;
        forum_activity_send_post_action = 2131165916;
        forum_activity_send_post_title = 2131165920;
        forum_activity_send_vote_result_before = 2131165926;
        forum_activity_send_vote_result_label = 2131165927;
        forum_activity_send_vote_result_later = 2131165928;
        forum_activity_send_vote_result_never = 2131165929;
        forum_activity_send_vote_title = 2131165931;
        forum_dialog_upload_title = 2131165936;
        forum_fragment_forum_follow_num = 2131165938;
        forum_fragment_forum_no_more_data = 2131165940;
        forum_fragment_forum_post_num = 2131165941;
        forum_toast_full_fill_pic_option = 2131165943;
        forum_toast_full_fill_text_option = 2131165944;
        forum_toast_least_two_option = 2131165945;
        forum_toast_need_content = 2131165946;
        forum_toast_need_theme = 2131165947;
        forum_toast_post_fail = 2131165948;
        forum_toast_post_success = 2131165950;
        forum_toast_post_success_audit = 2131165951;
        forum_toast_upload_fail = 2131165952;
        // fragment_circle_no_im_module stands alone here, between the forum_ values ending at
        // 2131165952 and goto_login's 2131166025.
        fragment_circle_no_im_module = 2131165986;
        goto_login = 2131166025;
        have_not_login = 2131166026;
        // The four permission_ lines take consecutive values, 2131166159 to 2131166162, matching
        // their four consecutive declarations.
        permission_dialog_cancel = 2131166159;
        permission_dialog_ok = 2131166160;
        permission_dialog_title = 2131166161;
        permission_rationale = 2131166162;
        // The last two assignments (2131166244 and 2131166245) fill fields declared between
        // reserveNowPage_telPlaceholder and server_message. Any new blank final added above needs
        // its own line in this block.
        search_user_toast_no_user_module = 2131166244;
        // server_error's 2131166245 is the largest value set in this block; every larger number in
        // the class comes from a literal.
        server_error = 2131166245;
    }
}
