/*
 * Maps names of string resources to fixed int identifiers, held as public static final fields of a
 * final class that has no methods, so other code can write a field name instead of a raw number.
 * Most fields get their value where they are declared and are compile-time constants, which javac
 * copies into every class that reads them. The others are declared blank and are assigned exactly
 * once by the static block at the end, so reading one of them loads and initializes this class and
 * fetches the value at run time. Fields are listed by name, not by value, so neighbouring lines
 * can hold distant numbers.
 */
package com.ixdelin.mobile.module.product;

/**
 * 字符串资源的ID
 */
public final class ProductResourceIds {
    /**
     * The five capitalized weekday names take the consecutive values 2131165209 through 2131165213
     * in alphabetical order, Friday first and Wednesday last, so the numbers do not follow the
     * order of the week. The lowercase monday (2131166104) and tuesday (2131166325) sit far away,
     * both in the listing and in value.
     */
    public static final int Friday = 2131165209;
    public static final int Saturday = 2131165210;
    public static final int Sunday = 2131165211;
    public static final int Thursday = 2131165212;
    public static final int Wednesday = 2131165213;
    /**
     * The abc_ fields run without a gap from 2131165184 to 2131165202, one value per field in name
     * order. Together with status_bar_notification_info_overflow (2131165203), the crop__ fields
     * (2131165204 to 2131165208) and the capitalized weekday fields, they form one unbroken run of
     * low values, separate from the next value in the class, 2131165276.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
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
     * These three take 2131165276 to 2131165278, and the next listed value is 2131165286, so the
     * numbers 2131165279 through 2131165285 have no name in this class.
     */
    public static final int account_expired = 2131165276;
    public static final int action_button_string = 2131165277;
    public static final int action_done = 2131165278;
    /**
     * The activity_add_address_ group covers the fifteen consecutive values 2131165286 to
     * 2131165300, but five of them are set in the static block rather than here, so the full run
     * can only be read by combining both places. For example, add is 2131165286 here and
     * add_failed is 2131165287 there.
     */
    public static final int activity_add_address_add = 2131165286;
    /**
     * Declared without a value, so Java requires the static block to assign it exactly once.
     * Deleting that assignment, adding a second one, or giving this line an initializer while the
     * assignment stays all fail to compile. Because it is not a constant expression, it cannot
     * serve as a switch case label or an annotation value, unlike its neighbour
     * activity_add_address_add.
     */
    public static final int activity_add_address_add_failed;
    public static final int activity_add_address_address;
    public static final int activity_add_address_address_hint = 2131165289;
    public static final int activity_add_address_confirm = 2131165290;
    public static final int activity_add_address_default = 2131165291;
    public static final int activity_add_address_modify = 2131165292;
    public static final int activity_add_address_name;
    public static final int activity_add_address_name_hint = 2131165294;
    public static final int activity_add_address_province = 2131165295;
    public static final int activity_add_address_save_confirm = 2131165296;
    public static final int activity_add_address_set_default_failed = 2131165297;
    /**
     * A blank final like the other add-address field texts; its static-block value 2131165298
     * falls between set_default_failed (2131165297) and tel_hint (2131165299), which keeps the
     * group ascending by name.
     */
    public static final int activity_add_address_tel;
    public static final int activity_add_address_tel_hint = 2131165299;
    public static final int activity_add_address_update_failed;
    /**
     * activity_address_ and activity_app_version_ share the consecutive values 2131165312 to
     * 2131165316. The jump from 2131165300 above leaves 2131165301 through 2131165311 without a
     * name here. All five are compile-time constants.
     */
    public static final int activity_address_default = 2131165312;
    public static final int activity_address_empty = 2131165313;
    public static final int activity_address_title = 2131165314;
    public static final int activity_app_version_check_fail = 2131165315;
    public static final int activity_app_version_lastest = 2131165316;
    /**
     * The activity_cart_ group fills 2131165379 to 2131165395 with no gap across seventeen fields.
     * Only empty_label, select_all, title, to_main_page and total_pay_label are constants declared
     * here; the other twelve get their values in the static block. A switch over cart texts can
     * therefore use case activity_cart_title but not case activity_cart_delete.
     */
    public static final int activity_cart_delete;
    public static final int activity_cart_dialog_message;
    public static final int activity_cart_empty_label = 2131165381;
    public static final int activity_cart_fav;
    public static final int activity_cart_no_more;
    public static final int activity_cart_not_support_integral;
    public static final int activity_cart_not_valid;
    public static final int activity_cart_select_all = 2131165386;
    public static final int activity_cart_title = 2131165387;
    public static final int activity_cart_to_main_page = 2131165388;
    /**
     * to_pay (2131165389) is read through this class at run time, whereas a neighbouring constant
     * such as to_main_page (2131165388) is copied into each reading class when that class is
     * compiled. A changed value for to_main_page reaches already-compiled readers only after they
     * are rebuilt; a change to to_pay does not need that.
     */
    public static final int activity_cart_to_pay;
    public static final int activity_cart_toast_fav_fail;
    public static final int activity_cart_toast_fav_success;
    public static final int activity_cart_toast_no_check;
    public static final int activity_cart_toolbar_edit;
    public static final int activity_cart_toolbar_edit_done;
    public static final int activity_cart_total_pay_label = 2131165395;
    /**
     * The activity_comment_ fields take 2131165413 to 2131165419. hint, product_no and service
     * (2131165415 to 2131165417) are constants, while confirm, failed, success and title come from
     * the static block. The activity_detail_ group continues straight on from 2131165420.
     */
    public static final int activity_comment_confirm;
    public static final int activity_comment_failed;
    public static final int activity_comment_hint = 2131165415;
    public static final int activity_comment_product_no = 2131165416;
    public static final int activity_comment_service = 2131165417;
    public static final int activity_comment_success;
    public static final int activity_comment_title;
    /**
     * activity_detail_ spans 2131165420 to 2131165439, twenty fields in name order. add_to_cart
     * (2131165420) and already_fav (2131165421) hold the first two values of that span even though
     * they are assigned only in the static block.
     */
    public static final int activity_detail_add_to_cart;
    public static final int activity_detail_already_fav;
    public static final int activity_detail_buy_now = 2131165422;
    public static final int activity_detail_cart = 2131165423;
    public static final int activity_detail_color = 2131165424;
    public static final int activity_detail_customer_service = 2131165425;
    public static final int activity_detail_fav;
    public static final int activity_detail_favor_failed;
    public static final int activity_detail_info = 2131165428;
    public static final int activity_detail_no_comment;
    public static final int activity_detail_no_description = 2131165430;
    public static final int activity_detail_not_anymore;
    public static final int activity_detail_quantity = 2131165432;
    public static final int activity_detail_review = 2131165433;
    /**
     * review_count (2131165434) falls between review (2131165433) and see_more_detail
     * (2131165435), so despite the shared prefix it is a separate resource with its own value;
     * passing activity_detail_review where the count is wanted refers to a different resource.
     */
    public static final int activity_detail_review_count;
    public static final int activity_detail_see_more_detail = 2131165435;
    public static final int activity_detail_see_more_review = 2131165436;
    public static final int activity_detail_serial_num = 2131165437;
    public static final int activity_detail_unfavor_failed;
    public static final int activity_detail_version = 2131165439;
    public static final int activity_dialog_done = 2131165440;
    public static final int activity_dialog_title = 2131165441;
    /**
     * The fifteen activity_main_tab_ fields hold 2131165495 to 2131165509 in name order. circle,
     * order, pcart, pcategory and product are assigned in the static block, and the other ten are
     * assigned here.
     */
    public static final int activity_main_tab_account = 2131165495;
    public static final int activity_main_tab_circle;
    public static final int activity_main_tab_coupon = 2131165497;
    public static final int activity_main_tab_forum = 2131165498;
    public static final int activity_main_tab_gamble = 2131165499;
    public static final int activity_main_tab_im = 2131165500;
    public static final int activity_main_tab_live = 2131165501;
    public static final int activity_main_tab_more = 2131165502;
    public static final int activity_main_tab_order;
    public static final int activity_main_tab_pcart;
    public static final int activity_main_tab_pcategory;
    public static final int activity_main_tab_product;
    public static final int activity_main_tab_reserve = 2131165507;
    public static final int activity_main_tab_shop = 2131165508;
    public static final int activity_main_tab_support = 2131165509;
    /**
     * activity_my_order_ fills 2131165550 to 2131165573, twenty-four values. Only empty,
     * order_pay, state_cancel, title and the three to_ fields are declared with values here; the
     * other seventeen are assigned in the static block.
     */
    public static final int activity_my_order_empty = 2131165550;
    public static final int activity_my_order_freight;
    public static final int activity_my_order_freight_label;
    public static final int activity_my_order_no;
    public static final int activity_my_order_order_pay = 2131165554;
    public static final int activity_my_order_order_time;
    public static final int activity_my_order_product_no;
    public static final int activity_my_order_product_pay;
    public static final int activity_my_order_product_price;
    /**
     * state_cancel (2131165559) is a compile-time constant, but state_canceled (2131165560), one
     * value higher and with ed added to its name, is a blank final set in the static block. They
     * refer to distinct resources, and a switch may name the first in a case label but not the
     * second.
     */
    public static final int activity_my_order_state_cancel = 2131165559;
    public static final int activity_my_order_state_canceled;
    public static final int activity_my_order_state_commented;
    public static final int activity_my_order_state_deliver;
    public static final int activity_my_order_state_delivered;
    public static final int activity_my_order_state_done;
    public static final int activity_my_order_state_need_pay;
    public static final int activity_my_order_summary_info;
    public static final int activity_my_order_title = 2131165567;
    public static final int activity_my_order_to_comment = 2131165568;
    public static final int activity_my_order_to_confirm = 2131165569;
    public static final int activity_my_order_to_pay = 2131165570;
    public static final int activity_my_order_total;
    public static final int activity_my_order_total_label;
    public static final int activity_my_order_vip;
    /**
     * activity_order_ starts at actual_pay (2131165602). The confirm fields then run from
     * 2131165603 to 2131165634 and the detail fields from 2131165635 to 2131165649, followed by
     * discard and integral_discard at 2131165650 and 2131165651.
     */
    public static final int activity_order_actual_pay = 2131165602;
    public static final int activity_order_confirm_commit;
    public static final int activity_order_confirm_committing;
    public static final int activity_order_confirm_common;
    public static final int activity_order_confirm_deliver_way = 2131165606;
    public static final int activity_order_confirm_dialog_title;
    public static final int activity_order_confirm_ems;
    public static final int activity_order_confirm_express;
    public static final int activity_order_confirm_free;
    public static final int activity_order_confirm_integral_hint;
    /**
     * Within the confirm group, only deliver_way, integral_label, integral_rule_label,
     * integral_rule_toast, list, pay, product_money, receipt, receipt_hint and remarks are
     * constants. integral_rule (2131165613) is a blank final even though integral_rule_label
     * (2131165614) and integral_rule_toast (2131165615) beside it are constants.
     */
    public static final int activity_order_confirm_integral_label = 2131165612;
    public static final int activity_order_confirm_integral_rule;
    public static final int activity_order_confirm_integral_rule_label = 2131165614;
    public static final int activity_order_confirm_integral_rule_toast = 2131165615;
    public static final int activity_order_confirm_list = 2131165616;
    public static final int activity_order_confirm_no_address;
    public static final int activity_order_confirm_no_pay_chose;
    public static final int activity_order_confirm_pay = 2131165619;
    public static final int activity_order_confirm_pay_choose;
    public static final int activity_order_confirm_pay_no_pay;
    public static final int activity_order_confirm_pay_online;
    public static final int activity_order_confirm_pay_reach;
    public static final int activity_order_confirm_product_money = 2131165624;
    public static final int activity_order_confirm_real_price;
    public static final int activity_order_confirm_receipt = 2131165626;
    public static final int activity_order_confirm_receipt_hint = 2131165627;
    public static final int activity_order_confirm_remarks = 2131165628;
    public static final int activity_order_confirm_remarks_hint;
    public static final int activity_order_confirm_title;
    public static final int activity_order_confirm_toast_integral;
    public static final int activity_order_confirm_toast_integral_exclude;
    public static final int activity_order_confirm_toast_integral_not_enough;
    public static final int activity_order_confirm_total_price;
    /**
     * Every activity_order_detail_ field is a blank final, assigned 2131165635 and then 2131165637
     * through 2131165649 in the static block. The value 2131165636 is not given to any field in
     * this class.
     */
    public static final int activity_order_detail_deliver_type;
    public static final int activity_order_detail_no_string;
    public static final int activity_order_detail_order_time;
    public static final int activity_order_detail_pay_online;
    /**
     * pay_type_0, pay_type_1 and pay_type_2 receive 2131165640, 2131165641 and 2131165642 in that
     * order, so the digit in each name matches its offset from pay_type_0. Because they are blank
     * finals, they are read from this class at run time.
     */
    public static final int activity_order_detail_pay_type_0;
    public static final int activity_order_detail_pay_type_1;
    public static final int activity_order_detail_pay_type_2;
    public static final int activity_order_detail_receipt_content;
    public static final int activity_order_detail_receipt_heading;
    public static final int activity_order_detail_receipt_type;
    public static final int activity_order_detail_receive_address;
    public static final int activity_order_detail_receive_user;
    public static final int activity_order_detail_remarks;
    public static final int activity_order_detail_title;
    public static final int activity_order_discard = 2131165650;
    public static final int activity_order_integral_discard = 2131165651;
    /**
     * The activity_pay_ fields are all constants with consecutive values 2131165652 to 2131165661,
     * and the values follow name order: alipay is the lowest and wechat the highest.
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
     * From 2131165719 to 2131165732 the activity_product_ fields are split into runs.
     * all_type_title through deliver, and services, are constants here. deliver_fee through
     * server_error, and stock through unit_origin, are set in the static block.
     */
    public static final int activity_product_all_type_title = 2131165719;
    public static final int activity_product_detail_already_in_cart = 2131165720;
    public static final int activity_product_detail_choice_title = 2131165721;
    public static final int activity_product_detail_deliver = 2131165722;
    public static final int activity_product_detail_deliver_fee;
    public static final int activity_product_detail_need_sign_in;
    public static final int activity_product_detail_price;
    public static final int activity_product_detail_product_not_exist;
    public static final int activity_product_detail_server_error;
    public static final int activity_product_detail_services = 2131165728;
    public static final int activity_product_detail_stock;
    public static final int activity_product_detail_title;
    public static final int activity_product_detail_unit;
    public static final int activity_product_detail_unit_origin;
    /**
     * activity_register_custom_attr_ takes 2131165735 to 2131165738 and get_verify_code takes
     * 2131165740, all assigned in the static block. 2131165739 is not held by any field here.
     */
    public static final int activity_register_custom_attr;
    public static final int activity_register_custom_attr_input;
    public static final int activity_register_custom_attr_must;
    public static final int activity_register_custom_attr_must_input;
    public static final int activity_register_get_verify_code;
    /**
     * The four review texts bad, greate, normal and title hold 2131165781 to 2131165784 in name
     * order, so the values do not rank the ratings: bad is lowest, and greate comes before normal.
     */
    public static final int activity_review_bad;
    public static final int activity_review_greate;
    public static final int activity_review_normal;
    public static final int activity_review_title;
    /**
     * activity_search_ runs from 2131165785 (clear) to 2131165799 (tag_empty) without a gap. Eight
     * constants are mixed with seven static-block fields: history_no_data and the six sort_
     * variants.
     */
    public static final int activity_search_clear = 2131165785;
    public static final int activity_search_empty = 2131165786;
    public static final int activity_search_hint = 2131165787;
    public static final int activity_search_history = 2131165788;
    public static final int activity_search_history_no_data;
    public static final int activity_search_screen_ok = 2131165790;
    public static final int activity_search_screen_reset = 2131165791;
    public static final int activity_search_sort = 2131165792;
    /**
     * The sort variants come in down/up pairs for each key: begin_time (2131165793, 2131165794),
     * price (2131165795, 2131165796) and sell (2131165797, 2131165798). In each pair, down is one
     * below up because down sorts first by name.
     */
    public static final int activity_search_sort_begin_time_down;
    public static final int activity_search_sort_begin_time_up;
    public static final int activity_search_sort_price_down;
    public static final int activity_search_sort_price_up;
    public static final int activity_search_sort_sell_down;
    public static final int activity_search_sort_sell_up;
    public static final int activity_search_tag_empty = 2131165799;
    /**
     * After share_to_circle and share_to_other (2131165808, 2131165809) come spec_title
     * (2131165813) and the three update_address fields (2131165814 to 2131165816). The
     * address_del_dialog fields resume at 2131165825, so 2131165817 through 2131165824 have no
     * name here.
     */
    public static final int activity_share_to_circle;
    public static final int activity_share_to_other;
    public static final int activity_spec_title = 2131165813;
    public static final int activity_update_address_empty;
    public static final int activity_update_address_tel_error;
    public static final int activity_update_address_zone_error;
    public static final int address_del_dialog_cancel = 2131165825;
    public static final int address_del_dialog_confirm = 2131165826;
    public static final int address_del_dialog_message = 2131165827;
    public static final int alipay_pay_type = 2131165828;
    public static final int app_download_services_name = 2131165829;
    /**
     * app_id is a blank final set to 2131165831 in the static block, between
     * app_download_services_name (2131165829) and app_name (2131165835). Neither 2131165830 nor
     * 2131165832 to 2131165834 belongs to a field here.
     */
    public static final int app_id;
    public static final int app_name = 2131165835;
    public static final int app_permission_message = 2131165836;
    public static final int app_permission_ok = 2131165837;
    public static final int app_permission_title = 2131165838;
    /**
     * The app_update_ group runs without a gap from 2131165840 to 2131165848 and consists entirely
     * of constants. message_alert, message_force and message_version are separate IDs at
     * 2131165844, 2131165845 and 2131165846.
     */
    public static final int app_update_cancel = 2131165840;
    public static final int app_update_download = 2131165841;
    public static final int app_update_download_begin = 2131165842;
    public static final int app_update_download_start = 2131165843;
    public static final int app_update_message_alert = 2131165844;
    public static final int app_update_message_force = 2131165845;
    public static final int app_update_message_version = 2131165846;
    public static final int app_update_permission_write_externl = 2131165847;
    public static final int app_update_title = 2131165848;
    public static final int appbar_scrolling_view_behavior = 2131165849;
    public static final int bottom_sheet_behavior = 2131165850;
    /**
     * cancel (2131165851) and confirm (2131165865) are unprefixed blank finals, distinct from
     * dialog_cancel (2131165867), dialog_confirm (2131165871), address_del_dialog_cancel
     * (2131165825) and the other prefixed cancel and confirm fields. Each is its own resource, so
     * replacing one name with another changes which resource is referenced.
     */
    public static final int cancel;
    public static final int cart_total_pay;
    public static final int character_counter_pattern = 2131165853;
    public static final int choosePayWayPage_payButtonText = 2131165854;
    public static final int choosePayWayPage_payMoney = 2131165855;
    public static final int choosePayWayPage_title = 2131165856;
    public static final int choose_store_title = 2131165857;
    public static final int com_web_mobile_adapter;
    public static final int commentPage_commentPlaceholder = 2131165859;
    public static final int commentPage_serviceRatingText = 2131165860;
    public static final int commentPage_submitComments = 2131165861;
    public static final int commentPage_title = 2131165862;
    public static final int common_no_data = 2131165863;
    public static final int common_no_nickname = 2131165864;
    public static final int confirm;
    public static final int copyright_content = 2131165866;
    /**
     * The crop__ fields, with their double underscore, hold the low values 2131165204 to
     * 2131165208 even though their names place them in the middle of the listing.
     */
    public static final int crop__cancel = 2131165204;
    public static final int crop__done = 2131165205;
    public static final int crop__pick_error = 2131165206;
    public static final int crop__saving = 2131165207;
    public static final int crop__wait = 2131165208;
    public static final int dialog_cancel = 2131165867;
    /**
     * The three cart-deletion dialog fields are blank finals holding 2131165868 to 2131165870,
     * between dialog_cancel (2131165867) and dialog_confirm (2131165871). dialog_product_toolbar
     * (2131165874) is the only other blank final in the dialog_ group.
     */
    public static final int dialog_cart_delete_confirm_cancel;
    public static final int dialog_cart_delete_confirm_notice;
    public static final int dialog_cart_delete_confirm_sure;
    public static final int dialog_confirm = 2131165871;
    public static final int dialog_ok = 2131165872;
    public static final int dialog_order_handling = 2131165873;
    public static final int dialog_product_toolbar;
    public static final int dialog_report_hint = 2131165875;
    public static final int dialog_report_success = 2131165876;
    public static final int dialog_report_title = 2131165877;
    public static final int dialog_save_photo = 2131165878;
    public static final int dialog_save_success = 2131165879;
    /**
     * The discountCoupon fields use camel-case page names and fill 2131165880 to 2131165888: the
     * detail-page texts come first, then lifespan and title at 2131165887 and 2131165888.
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
     * A blank final whose static-block value is 2131165889, immediately after discountCoupon_title
     * (2131165888) and before error_image_not_exist (2131165890).
     */
    public static final int empty;
    public static final int error_image_not_exist = 2131165890;
    public static final int error_no_permission = 2131165891;
    public static final int folder_all = 2131165901;
    /**
     * fragment_account_dialog_cancel and fragment_account_dialog_confirm (2131165957, 2131165958)
     * come from the static block, while the hint (2131165959) is a constant here.
     */
    public static final int fragment_account_dialog_cancel;
    public static final int fragment_account_dialog_confirm;
    public static final int fragment_account_dialog_hint = 2131165959;
    /**
     * In the fragment_login_ group only password_reset_error (2131166000) is a constant. The other
     * ten are static-block blank finals with scattered values, from get_verify_code_failed at
     * 2131165993 to verify_wrong at 2131166020, so values such as 2131165994, 2131165999 and
     * 2131166003 have no field here.
     */
    public static final int fragment_login_get_verify_code_failed;
    public static final int fragment_login_password_code_empty_error;
    public static final int fragment_login_password_empty_error;
    public static final int fragment_login_password_invalid_error;
    public static final int fragment_login_password_reset_error = 2131166000;
    public static final int fragment_login_password_safe_error;
    public static final int fragment_login_register_failed;
    public static final int fragment_login_tel_empty_error;
    public static final int fragment_login_tel_invalid_error;
    public static final int fragment_login_user_exist;
    public static final int fragment_login_verify_wrong;
    /**
     * A blank final at 2131166021, one above fragment_login_verify_wrong. friend_title resumes the
     * constants at 2131166024.
     */
    public static final int fragment_review_no_more_data;
    public static final int friend_title = 2131166024;
    /**
     * The loginPage_ texts hold 2131166027 to 2131166033, and login_toast_no_accout_module follows
     * at 2131166034; all eight are constants.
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
     * The mcommon_ fields take 2131166039 to 2131166046: one address-add text, four delete-dialog
     * texts and three share-login texts. Each is a constant separate from the similarly named
     * address_del_dialog_ fields at 2131165825 to 2131165827.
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
    /**
     * The membershipPage_ fields (2131166049 to 2131166052) and the two mim_ notification texts
     * (2131166053, 2131166054) are constants in one unbroken run with the media_ fields above
     * them.
     */
    public static final int membershipPage_avatar = 2131166049;
    public static final int membershipPage_credits = 2131166050;
    public static final int membershipPage_nickname = 2131166051;
    public static final int membershipPage_title = 2131166052;
    public static final int mim_activity_notification_audio = 2131166053;
    public static final int mim_activity_notification_pic = 2131166054;
    /**
     * From 2131166055 to 2131166103 each module has three consecutive IDs in the fixed order
     * full_activity_class_name, full_fragment_class_name, name: account takes 2131166055 to
     * 2131166057, cart 2131166058 to 2131166060, and so on. The fields hold only int IDs; the
     * texts they name are kept elsewhere.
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
     * module_name (2131166088) sorts between the live and order entries, so it breaks the stride
     * of three. live ends at 2131166087 and order starts at 2131166089, which shifts order,
     * product, reserve, store and support up by one compared with the modules before it.
     */
    public static final int module_name = 2131166088;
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
     * monday (2131166104) and money_unit (2131166105) directly follow module_support_name. The
     * morder_ fields start at 2131166116, so 2131166106 through 2131166115 have no field here.
     */
    public static final int monday = 2131166104;
    public static final int money_unit = 2131166105;
    /**
     * Of the morder_ fields, only need_sign_in (2131166119) and to_sign_in (2131166128) are
     * constants. buy_again, cancel_order, delete_order, received_confirm and review_order are
     * static-block values: 2131166116 to 2131166118, 2131166120 and 2131166121. Nothing here is
     * named 2131166122 through 2131166127.
     */
    public static final int morder_buy_again;
    public static final int morder_cancel_order;
    public static final int morder_delete_order;
    public static final int morder_need_sign_in = 2131166119;
    public static final int morder_received_confirm;
    public static final int morder_review_order;
    public static final int morder_to_sign_in = 2131166128;
    /**
     * The mproduct_ group runs from 2131166129 to 2131166138. The six address_choose_ sub-fields
     * from deliver_day to not_support (2131166130 to 2131166135) are set in the static block,
     * while address_choose itself, close, service_title and size_choose are constants.
     */
    public static final int mproduct_activity_detail_address_choose = 2131166129;
    public static final int mproduct_activity_detail_address_choose_deliver_day;
    public static final int mproduct_activity_detail_address_choose_deliver_hour;
    public static final int mproduct_activity_detail_address_choose_deliver_minute;
    public static final int mproduct_activity_detail_address_choose_deliver_now;
    public static final int mproduct_activity_detail_address_choose_label;
    public static final int mproduct_activity_detail_address_choose_not_support;
    public static final int mproduct_activity_detail_close = 2131166136;
    public static final int mproduct_activity_detail_service_title = 2131166137;
    public static final int mproduct_activity_detail_size_choose = 2131166138;
    /**
     * msg_amount_limit and msg_no_camera take 2131166139 and 2131166140. new_messge follows at
     * 2131166143, so 2131166141 and 2131166142 have no field here.
     */
    public static final int msg_amount_limit = 2131166139;
    public static final int msg_no_camera = 2131166140;
    public static final int new_messge = 2131166143;
    /**
     * orderDetailPage_ (2131166144 to 2131166147) and orderListPage_ (2131166148 to 2131166153)
     * are separate sets of constants even where their suffixes match: commentButtonTitle is
     * 2131166144 on the detail page and 2131166148 on the list page.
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
     * A blank final set to 2131166154 in the static block. pay_wechat_app_id at 2131166155 is a
     * constant and differs from wechat_app_id (2131166328) further down, so those two names are
     * not interchangeable.
     */
    public static final int pay_button_title;
    public static final int pay_wechat_app_id = 2131166155;
    public static final int paymentSuccessPage_done = 2131166156;
    public static final int paymentSuccessPage_paymentSuccess = 2131166157;
    public static final int paymentSuccessPage_title = 2131166158;
    /**
     * The three permission_dialog_ fields are blank finals holding 2131166159 to 2131166161.
     * permission_rationale and permission_rationale_write_storage continue as constants at
     * 2131166162 and 2131166163.
     */
    public static final int permission_dialog_cancel;
    public static final int permission_dialog_ok;
    public static final int permission_dialog_title;
    public static final int permission_rationale = 2131166162;
    public static final int permission_rationale_write_storage = 2131166163;
    public static final int photo_unit = 2131166164;
    public static final int press_speak = 2131166165;
    public static final int preview = 2131166166;
    /**
     * The pro_ fields span 2131166167 to 2131166185 without a gap and switch between constants and
     * static-block fields. The category sort texts, the three account upload dialog texts and most
     * order_confirm labels are constants. register_custom_attr_must_upload, the two require_info
     * upload texts, the empty view, the account permission rationale, the default secondary
     * category and register_get_verify_code are blank finals.
     */
    public static final int pro_activity_category_product_list_sort_default = 2131166167;
    public static final int pro_activity_category_product_list_sort_price = 2131166168;
    public static final int pro_activity_category_product_list_sort_sale = 2131166169;
    public static final int pro_activity_register_custom_attr_must_upload;
    public static final int pro_activity_require_info_dialog_upload_title;
    public static final int pro_activity_require_info_toast_upload_fail;
    public static final int pro_empty_view_no_product;
    public static final int pro_fragment_account_dialog_upload_pick = 2131166174;
    public static final int pro_fragment_account_dialog_upload_show = 2131166175;
    public static final int pro_fragment_account_dialog_upload_take = 2131166176;
    public static final int pro_fragment_account_permission_rationale;
    public static final int pro_fragment_category_product_default_secondary_category;
    public static final int pro_order_confirm_phone_num_label = 2131166179;
    public static final int pro_order_confirm_ps_label = 2131166180;
    public static final int pro_order_confirm_register_get_verify_code;
    public static final int pro_order_confirm_register_password_hint = 2131166182;
    public static final int pro_order_confirm_register_tel_hint = 2131166183;
    public static final int pro_order_confirm_register_verify_hint = 2131166184;
    public static final int pro_order_confirm_verify_code_label = 2131166185;
    /**
     * productDetailPage_ takes 2131166186 to 2131166195. It includes three commentListPage_ rating
     * texts at 2131166187 to 2131166189, ordered medium, negative, positive by name.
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
    /**
     * The product_ fields hold 2131166196 to 2131166205. Only product_no_comment (2131166198) is a
     * constant, and the four subscript_ fields hot, panic, recommend and special end the run at
     * 2131166202 to 2131166205.
     */
    public static final int product_address_title;
    public static final int product_comment_count;
    public static final int product_no_comment = 2131166198;
    public static final int product_no_stock;
    public static final int product_price;
    public static final int product_sell_count;
    public static final int product_subscript_hot;
    public static final int product_subscript_panic;
    public static final int product_subscript_recommend;
    public static final int product_subscript_special;
    public static final int qq_app_id = 2131166206;
    /**
     * receipt_dialog_ fills 2131166207 to 2131166221. Only content_hint (2131166213) and
     * heading_hint (2131166216) are constants, so the remaining thirteen are assigned in the
     * static block.
     */
    public static final int receipt_dialog_cancel;
    public static final int receipt_dialog_confirm;
    /**
     * content1, content2 and content3 take 2131166209, 2131166210 and 2131166211, with
     * content_default right after at 2131166212. type1 and type2 likewise sit at 2131166219 and
     * 2131166220.
     */
    public static final int receipt_dialog_content1;
    public static final int receipt_dialog_content2;
    public static final int receipt_dialog_content3;
    public static final int receipt_dialog_content_default;
    public static final int receipt_dialog_content_hint = 2131166213;
    public static final int receipt_dialog_content_title;
    public static final int receipt_dialog_forward;
    public static final int receipt_dialog_heading_hint = 2131166216;
    public static final int receipt_dialog_heading_title;
    public static final int receipt_dialog_next;
    public static final int receipt_dialog_type1;
    public static final int receipt_dialog_type2;
    public static final int receipt_dialog_type_title;
    /**
     * release_cancel and release_over (2131166222, 2131166223) are constants. They are followed by
     * the blank finals remarks_dialog_hint and remarks_dialog_title at 2131166224 and 2131166225.
     */
    public static final int release_cancel = 2131166222;
    public static final int release_over = 2131166223;
    public static final int remarks_dialog_hint;
    public static final int remarks_dialog_title;
    /**
     * The reservation texts run unbroken from 2131166226 to 2131166242, all constants: seven
     * reservationDetailPage_ fields, the two reservation_ fields and eight reserveNowPage_ fields.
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
    /**
     * rest_api_key, like qq_app_id, store_map_app_key and the wechat_ and weibo_ fields, holds
     * only the int ID shown; the text that resource names is stored outside this class.
     */
    public static final int rest_api_key = 2131166243;
    /**
     * A blank final set to 2131166245, two above rest_api_key (2131166243), so 2131166244 has no
     * field here. server_error_no_pay_module and server_message continue at 2131166246 and
     * 2131166247.
     */
    public static final int server_error;
    public static final int server_error_no_pay_module = 2131166246;
    public static final int server_message = 2131166247;
    /**
     * shoppingCartPage_ takes 2131166248 to 2131166254. These IDs are distinct from those of the
     * activity_cart_ group at 2131165379 to 2131165395, so the two sets of names are not
     * interchangeable.
     */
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
     * Its value 2131165203 belongs to the low run with abc_ and crop__, between
     * abc_toolbar_collapse_description (2131165202) and crop__cancel (2131165204), even though its
     * name places it here.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
    /**
     * storeDetailPage_ (2131166257 to 2131166262), store_map_app_key (2131166263), storesListPage_
     * (2131166264 to 2131166266) and storesMapPage_ (2131166267 to 2131166269) form one continuous
     * run of constants.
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
     * The thirty-five submitOrderPage_ constants run from 2131166270 to 2131166304. The nested
     * address, invoice and remarks page names are sorted as plain strings, so address (2131166270)
     * precedes its addressPage_ entries and invoice (2131166283) precedes the invoicePage_
     * entries.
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
    /**
     * Inside invoicePage_ the three sub-pages are ordered content, header, type by name:
     * invoiceContentPage_ holds 2131166284 to 2131166289, invoiceHeaderPage_ 2131166290 to
     * 2131166292, and invoiceTypePage_ 2131166293 to 2131166296.
     */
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
     * The time_ago_ values follow name order, not duration: days 2131166306, hours 2131166307,
     * minutes 2131166308, months 2131166309, seconds 2131166310, years 2131166311, yesterday
     * 2131166312. Comparing two of these IDs therefore says nothing about which unit is larger;
     * seconds, for example, is above minutes.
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
     * A blank final at 2131166318, three above toast_address_get_failed (2131166315), so
     * 2131166316 and 2131166317 have no field here. toast_load_more (2131166319) is a constant
     * between the static-block toast fields.
     */
    public static final int toast_get_order_error;
    public static final int toast_load_more = 2131166319;
    /**
     * toast_no_more, toast_submit_comment_error, toast_submit_order_error and
     * toast_update_order_error take 2131166320 to 2131166323 from the static block.
     * toast_update_order_success (2131166324), right after them, is a constant.
     */
    public static final int toast_no_more;
    public static final int toast_submit_comment_error;
    public static final int toast_submit_order_error;
    public static final int toast_update_order_error;
    public static final int toast_update_order_success = 2131166324;
    /**
     * tuesday (2131166325) and union_pay_type (2131166326) precede wechat_app_id at 2131166328;
     * 2131166327 is not held by any field here.
     */
    public static final int tuesday = 2131166325;
    public static final int union_pay_type = 2131166326;
    public static final int wechat_app_id = 2131166328;
    public static final int wechat_app_secret = 2131166329;
    /**
     * wechat_pay_type (2131166330) follows the two wechat_app_ fields. The three weibo_ fields end
     * the class at 2131166331 to 2131166333, the highest value it holds.
     */
    public static final int wechat_pay_type = 2131166330;
    public static final int weibo_app_id = 2131166331;
    public static final int weibo_app_redirect_url = 2131166332;
    public static final int weibo_app_secret = 2131166333;

    static {
        // Runs once, when the class is first initialized, and reading any blank final above
        // triggers that. Reading a field that has its own initializer does not trigger it, because
        // javac has already copied that constant into the reader. The assignments run top to
        // bottom, each targets a field declared without a value, and they are listed in ascending
        // value order.
        activity_add_address_add_failed = 2131165287;
        activity_add_address_address = 2131165288;
        activity_add_address_name = 2131165293;
        activity_add_address_tel = 2131165298;
        activity_add_address_update_failed = 2131165300;
        // The cart values assigned here are 2131165379, 2131165380, 2131165382 to 2131165385, and
        // 2131165389 to 2131165394. The gaps between them are the cart constants declared above,
        // such as activity_cart_empty_label at 2131165381.
        activity_cart_delete = 2131165379;
        activity_cart_dialog_message = 2131165380;
        activity_cart_fav = 2131165382;
        activity_cart_no_more = 2131165383;
        activity_cart_not_support_integral = 2131165384;
        activity_cart_not_valid = 2131165385;
        activity_cart_to_pay = 2131165389;
        activity_cart_toast_fav_fail = 2131165390;
        activity_cart_toast_fav_success = 2131165391;
        activity_cart_toast_no_check = 2131165392;
        activity_cart_toolbar_edit = 2131165393;
        activity_cart_toolbar_edit_done = 2131165394;
        // The comment and detail assignments skip 2131165415 to 2131165417 and 2131165422 to
        // 2131165425, because those IDs already belong to activity_comment_hint through
        // activity_comment_service and to activity_detail_buy_now through
        // activity_detail_customer_service.
        activity_comment_confirm = 2131165413;
        activity_comment_failed = 2131165414;
        activity_comment_success = 2131165418;
        activity_comment_title = 2131165419;
        activity_detail_add_to_cart = 2131165420;
        activity_detail_already_fav = 2131165421;
        activity_detail_fav = 2131165426;
        activity_detail_favor_failed = 2131165427;
        activity_detail_no_comment = 2131165429;
        activity_detail_not_anymore = 2131165431;
        activity_detail_review_count = 2131165434;
        activity_detail_unfavor_failed = 2131165438;
        // Only five of the fifteen main-tab IDs are set here: 2131165496, and 2131165503 to
        // 2131165506. Any further blank final tab field needs its own assignment here, or the
        // class fails to compile.
        activity_main_tab_circle = 2131165496;
        activity_main_tab_order = 2131165503;
        activity_main_tab_pcart = 2131165504;
        activity_main_tab_pcategory = 2131165505;
        activity_main_tab_product = 2131165506;
        // The my-order assignments skip 2131165554, 2131165559 and 2131165567 to 2131165570, which
        // the constants above hold. Java does not check that these values differ, so changing one
        // of these numbers to one a constant already holds would give two names the same ID.
        activity_my_order_freight = 2131165551;
        activity_my_order_freight_label = 2131165552;
        activity_my_order_no = 2131165553;
        activity_my_order_order_time = 2131165555;
        activity_my_order_product_no = 2131165556;
        activity_my_order_product_pay = 2131165557;
        activity_my_order_product_price = 2131165558;
        activity_my_order_state_canceled = 2131165560;
        activity_my_order_state_commented = 2131165561;
        activity_my_order_state_deliver = 2131165562;
        activity_my_order_state_delivered = 2131165563;
        activity_my_order_state_done = 2131165564;
        activity_my_order_state_need_pay = 2131165565;
        activity_my_order_summary_info = 2131165566;
        activity_my_order_total = 2131165571;
        activity_my_order_total_label = 2131165572;
        activity_my_order_vip = 2131165573;
        // The order-confirm assignments run from 2131165603 to 2131165634, with holes where the
        // confirm constants declared above sit, such as 2131165606 for deliver_way and 2131165612
        // for integral_label.
        activity_order_confirm_commit = 2131165603;
        activity_order_confirm_committing = 2131165604;
        activity_order_confirm_common = 2131165605;
        activity_order_confirm_dialog_title = 2131165607;
        activity_order_confirm_ems = 2131165608;
        activity_order_confirm_express = 2131165609;
        activity_order_confirm_free = 2131165610;
        activity_order_confirm_integral_hint = 2131165611;
        activity_order_confirm_integral_rule = 2131165613;
        activity_order_confirm_no_address = 2131165617;
        activity_order_confirm_no_pay_chose = 2131165618;
        activity_order_confirm_pay_choose = 2131165620;
        activity_order_confirm_pay_no_pay = 2131165621;
        activity_order_confirm_pay_online = 2131165622;
        activity_order_confirm_pay_reach = 2131165623;
        activity_order_confirm_real_price = 2131165625;
        activity_order_confirm_remarks_hint = 2131165629;
        activity_order_confirm_title = 2131165630;
        activity_order_confirm_toast_integral = 2131165631;
        activity_order_confirm_toast_integral_exclude = 2131165632;
        activity_order_confirm_toast_integral_not_enough = 2131165633;
        activity_order_confirm_total_price = 2131165634;
        // All fourteen order-detail fields are assigned in this stretch. After 2131165635 it
        // continues from 2131165637 to 2131165649, the longest run of consecutive values written
        // in this block.
        activity_order_detail_deliver_type = 2131165635;
        activity_order_detail_no_string = 2131165637;
        activity_order_detail_order_time = 2131165638;
        activity_order_detail_pay_online = 2131165639;
        activity_order_detail_pay_type_0 = 2131165640;
        activity_order_detail_pay_type_1 = 2131165641;
        activity_order_detail_pay_type_2 = 2131165642;
        activity_order_detail_receipt_content = 2131165643;
        activity_order_detail_receipt_heading = 2131165644;
        activity_order_detail_receipt_type = 2131165645;
        activity_order_detail_receive_address = 2131165646;
        activity_order_detail_receive_user = 2131165647;
        activity_order_detail_remarks = 2131165648;
        activity_order_detail_title = 2131165649;
        // The product-detail assignments leave out 2131165728 because
        // activity_product_detail_services is a constant. The stock through unit_origin values
        // then continue at 2131165729 to 2131165732.
        activity_product_detail_deliver_fee = 2131165723;
        activity_product_detail_need_sign_in = 2131165724;
        activity_product_detail_price = 2131165725;
        activity_product_detail_product_not_exist = 2131165726;
        activity_product_detail_server_error = 2131165727;
        activity_product_detail_stock = 2131165729;
        activity_product_detail_title = 2131165730;
        activity_product_detail_unit = 2131165731;
        activity_product_detail_unit_origin = 2131165732;
        activity_register_custom_attr = 2131165735;
        activity_register_custom_attr_input = 2131165736;
        activity_register_custom_attr_must = 2131165737;
        activity_register_custom_attr_must_input = 2131165738;
        activity_register_get_verify_code = 2131165740;
        activity_review_bad = 2131165781;
        activity_review_greate = 2131165782;
        activity_review_normal = 2131165783;
        activity_review_title = 2131165784;
        activity_search_history_no_data = 2131165789;
        // The six sort assignments are consecutive, 2131165793 to 2131165798, and follow
        // history_no_data at 2131165789. The values in between, 2131165790 to 2131165792, belong
        // to the search constants screen_ok, screen_reset and sort.
        activity_search_sort_begin_time_down = 2131165793;
        activity_search_sort_begin_time_up = 2131165794;
        activity_search_sort_price_down = 2131165795;
        activity_search_sort_price_up = 2131165796;
        activity_search_sort_sell_down = 2131165797;
        activity_search_sort_sell_up = 2131165798;
        activity_share_to_circle = 2131165808;
        activity_share_to_other = 2131165809;
        activity_update_address_empty = 2131165814;
        activity_update_address_tel_error = 2131165815;
        activity_update_address_zone_error = 2131165816;
        // app_id, cancel, cart_total_pay, com_web_mobile_adapter and confirm are single blank
        // finals with no group neighbour assigned beside them. Their values 2131165831,
        // 2131165851, 2131165852, 2131165858 and 2131165865 sit among constants declared above.
        app_id = 2131165831;
        cancel = 2131165851;
        cart_total_pay = 2131165852;
        com_web_mobile_adapter = 2131165858;
        confirm = 2131165865;
        dialog_cart_delete_confirm_cancel = 2131165868;
        dialog_cart_delete_confirm_notice = 2131165869;
        dialog_cart_delete_confirm_sure = 2131165870;
        dialog_product_toolbar = 2131165874;
        empty = 2131165889;
        // The fragment assignments rise from 2131165957 to 2131166021, passing over 2131166000,
        // which fragment_login_password_reset_error already holds as a constant.
        fragment_account_dialog_cancel = 2131165957;
        fragment_account_dialog_confirm = 2131165958;
        fragment_login_get_verify_code_failed = 2131165993;
        fragment_login_password_code_empty_error = 2131165996;
        fragment_login_password_empty_error = 2131165997;
        fragment_login_password_invalid_error = 2131165998;
        fragment_login_password_safe_error = 2131166001;
        fragment_login_register_failed = 2131166002;
        fragment_login_tel_empty_error = 2131166005;
        fragment_login_tel_invalid_error = 2131166007;
        fragment_login_user_exist = 2131166014;
        fragment_login_verify_wrong = 2131166020;
        fragment_review_no_more_data = 2131166021;
        // The morder values are 2131166116 to 2131166118, then 2131166120 and 2131166121.
        // 2131166119 is omitted because morder_need_sign_in is a constant.
        morder_buy_again = 2131166116;
        morder_cancel_order = 2131166117;
        morder_delete_order = 2131166118;
        morder_received_confirm = 2131166120;
        morder_review_order = 2131166121;
        // The six address-choose values are consecutive, 2131166130 to 2131166135, bracketed by
        // the constants mproduct_activity_detail_address_choose (2131166129) and
        // mproduct_activity_detail_close (2131166136).
        mproduct_activity_detail_address_choose_deliver_day = 2131166130;
        mproduct_activity_detail_address_choose_deliver_hour = 2131166131;
        mproduct_activity_detail_address_choose_deliver_minute = 2131166132;
        mproduct_activity_detail_address_choose_deliver_now = 2131166133;
        mproduct_activity_detail_address_choose_label = 2131166134;
        mproduct_activity_detail_address_choose_not_support = 2131166135;
        pay_button_title = 2131166154;
        permission_dialog_cancel = 2131166159;
        permission_dialog_ok = 2131166160;
        permission_dialog_title = 2131166161;
        // The pro_ assignments take 2131166170 to 2131166173, 2131166177, 2131166178 and
        // 2131166181. The skipped values 2131166174 to 2131166176 and 2131166179 to 2131166180 are
        // the pro_ constants declared above.
        pro_activity_register_custom_attr_must_upload = 2131166170;
        pro_activity_require_info_dialog_upload_title = 2131166171;
        pro_activity_require_info_toast_upload_fail = 2131166172;
        pro_empty_view_no_product = 2131166173;
        pro_fragment_account_permission_rationale = 2131166177;
        pro_fragment_category_product_default_secondary_category = 2131166178;
        pro_order_confirm_register_get_verify_code = 2131166181;
        // The product assignments skip only 2131166198, the value of the constant
        // product_no_comment, and run on through the subscript_ fields to 2131166205.
        product_address_title = 2131166196;
        product_comment_count = 2131166197;
        product_no_stock = 2131166199;
        product_price = 2131166200;
        product_sell_count = 2131166201;
        product_subscript_hot = 2131166202;
        product_subscript_panic = 2131166203;
        product_subscript_recommend = 2131166204;
        product_subscript_special = 2131166205;
        // The receipt dialog assignments cover 2131166207 to 2131166221 except 2131166213 and
        // 2131166216, which belong to the two hint constants.
        receipt_dialog_cancel = 2131166207;
        receipt_dialog_confirm = 2131166208;
        receipt_dialog_content1 = 2131166209;
        receipt_dialog_content2 = 2131166210;
        receipt_dialog_content3 = 2131166211;
        receipt_dialog_content_default = 2131166212;
        receipt_dialog_content_title = 2131166214;
        receipt_dialog_forward = 2131166215;
        receipt_dialog_heading_title = 2131166217;
        receipt_dialog_next = 2131166218;
        receipt_dialog_type1 = 2131166219;
        receipt_dialog_type2 = 2131166220;
        receipt_dialog_type_title = 2131166221;
        remarks_dialog_hint = 2131166224;
        remarks_dialog_title = 2131166225;
        // server_error takes 2131166245 here, while server_error_no_pay_module and server_message
        // are constants at 2131166246 and 2131166247.
        server_error = 2131166245;
        // The last five assignments give the toast fields 2131166318 and 2131166320 to 2131166323.
        // When the block ends, Java guarantees that every blank final above has been assigned, and
        // none can change afterwards.
        toast_get_order_error = 2131166318;
        toast_no_more = 2131166320;
        toast_submit_comment_error = 2131166321;
        toast_submit_order_error = 2131166322;
        toast_update_order_error = 2131166323;
    }
}
