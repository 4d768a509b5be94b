/*
 * Declares one final class whose only content is a long list of public static final int constants,
 * one per name, plus an empty public constructor. There are no methods, no mutable state and no
 * order of calls to respect: callers read the values directly as OrderStringRes.name. Each
 * initializer is an int literal, so under Java rules every field is a compile-time constant that
 * the compiler copies into any class that reads it, meaning a changed value reaches other classes
 * only when they are recompiled. The values mostly rise together with the alphabetical order of
 * the names, but a low block from 2131165184 to 2131165213 is split across four places in the
 * list, and the values skip in many places, so neither textual position nor value arithmetic can
 * be trusted to locate a neighbour.
 */
package com.ixdelin.mobile.module.order;

/**
 * Being final, the class cannot be subclassed, and since every field is static it carries no
 * per-instance data; the class exists purely as a namespace for the constants below.
 */
public final class OrderStringRes {
    /**
     * The constructor does nothing and the class has no instance fields, so an instance adds
     * nothing over the static access path; constants are read without creating one.
     */
    public OrderStringRes() {
    }

    /**
     * As a constant variable this field may be used in switch case labels and annotation values.
     * The compiler checks only that the type is int, so passing one name's value where another's
     * is expected is never caught; in Java the declared name alone distinguishes these values, and
     * each must be referenced with its exact spelling.
     */
    public static final int account_expired = 2131165276;
    public static final int action_button_string = 2131165277;
    public static final int action_done = 2131165278;
    /**
     * The activity_add_address names hold fifteen consecutive values, 2131165286 through
     * 2131165300, while action_done just above is 2131165278; the jump of eight shows that values
     * are dense within some prefix groups but not across them.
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
     * The value here is 2131165312, twelve above activity_add_address_update_failed at 2131165300,
     * so stepping by one from the end of one group does not reach the start of the next.
     */
    public static final int activity_address_default = 2131165312;
    public static final int activity_address_empty = 2131165313;
    public static final int activity_address_title = 2131165314;
    public static final int activity_app_version_check_fail = 2131165315;
    public static final int activity_app_version_lastest = 2131165316;
    /**
     * The activity_comment group starts at 2131165413, a jump of 97 from
     * activity_app_version_lastest at 2131165316; its seven names then run consecutively to
     * 2131165419.
     */
    public static final int activity_comment_confirm = 2131165413;
    public static final int activity_comment_failed = 2131165414;
    public static final int activity_comment_hint = 2131165415;
    public static final int activity_comment_product_no = 2131165416;
    public static final int activity_comment_service = 2131165417;
    public static final int activity_comment_success = 2131165418;
    public static final int activity_comment_title = 2131165419;
    public static final int activity_dialog_done = 2131165440;
    public static final int activity_dialog_title = 2131165441;
    /**
     * The activity_express group holds nine consecutive values from 2131165456 to 2131165464.
     * Spellings such as delived and prcess are part of the identifiers and must be typed exactly
     * as declared; a corrected spelling would not compile.
     */
    public static final int activity_express_no = 2131165456;
    public static final int activity_express_state_delived = 2131165457;
    public static final int activity_express_state_issue = 2131165458;
    public static final int activity_express_state_prcess = 2131165459;
    public static final int activity_express_state_return = 2131165460;
    public static final int activity_express_state_ship = 2131165461;
    public static final int activity_express_status = 2131165462;
    public static final int activity_express_title = 2131165463;
    public static final int activity_express_vendor = 2131165464;
    /**
     * Fifteen activity_main_tab names take the unbroken run 2131165495 through 2131165509; the run
     * follows the alphabetical order of the suffixes, from account to support, not any on-screen
     * order.
     */
    public static final int activity_main_tab_account = 2131165495;
    public static final int activity_main_tab_circle = 2131165496;
    public static final int activity_main_tab_coupon = 2131165497;
    public static final int activity_main_tab_forum = 2131165498;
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
     * The activity_my_order values are not one run: 2131165551 and 2131165552 are followed by
     * 2131165554, so 2131165553 is skipped, and after activity_my_order_product_price at
     * 2131165558 the next value is 2131165568. Adding an offset to a base in this group therefore
     * lands on unrelated or absent values.
     */
    public static final int activity_my_order_freight = 2131165551;
    public static final int activity_my_order_freight_label = 2131165552;
    public static final int activity_my_order_order_pay = 2131165554;
    public static final int activity_my_order_order_time = 2131165555;
    public static final int activity_my_order_product_no = 2131165556;
    public static final int activity_my_order_product_pay = 2131165557;
    public static final int activity_my_order_product_price = 2131165558;
    public static final int activity_my_order_to_comment = 2131165568;
    public static final int activity_my_order_to_confirm = 2131165569;
    public static final int activity_my_order_to_pay = 2131165570;
    public static final int activity_my_order_total = 2131165571;
    public static final int activity_my_order_total_label = 2131165572;
    public static final int activity_my_order_vip = 2131165573;
    public static final int activity_order_actual_pay = 2131165602;
    public static final int activity_order_confirm_pay_no_pay = 2131165621;
    public static final int activity_order_detail_deliver_type = 2131165635;
    public static final int activity_order_detail_express = 2131165636;
    public static final int activity_order_detail_no_string = 2131165637;
    public static final int activity_order_detail_order_time = 2131165638;
    public static final int activity_order_detail_pay_online = 2131165639;
    /**
     * The three pay_type names hold 2131165640, 2131165641 and 2131165642 in suffix order. The run
     * stops there: adding 3 to the _0 value gives 2131165643, which belongs to
     * activity_order_detail_receipt_content, so the three are not a range to index beyond.
     */
    public static final int activity_order_detail_pay_type_0 = 2131165640;
    public static final int activity_order_detail_pay_type_1 = 2131165641;
    public static final int activity_order_detail_pay_type_2 = 2131165642;
    public static final int activity_order_detail_receipt_content = 2131165643;
    public static final int activity_order_detail_receipt_heading = 2131165644;
    public static final int activity_order_detail_receipt_type = 2131165645;
    public static final int activity_order_detail_receive_address = 2131165646;
    public static final int activity_order_detail_receive_user = 2131165647;
    public static final int activity_order_detail_remarks = 2131165648;
    public static final int activity_order_detail_title = 2131165649;
    public static final int activity_order_discard = 2131165650;
    public static final int activity_order_integral_discard = 2131165651;
    /**
     * Ten activity_pay names run consecutively from 2131165652 to 2131165661 and continue the run
     * begun by activity_order_detail_deliver_type at 2131165635 without a break.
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
     * After activity_pay_wechat at 2131165661 the values jump to 2131165808 here; the two
     * activity_share names then sit one apart.
     */
    public static final int activity_share_to_circle = 2131165808;
    public static final int activity_share_to_other = 2131165809;
    public static final int activity_update_address_empty = 2131165814;
    public static final int activity_update_address_tel_error = 2131165815;
    public static final int activity_update_address_zone_error = 2131165816;
    public static final int address_del_dialog_cancel = 2131165825;
    public static final int address_del_dialog_confirm = 2131165826;
    public static final int address_del_dialog_message = 2131165827;
    /**
     * Each of these single names sits one above or a few above its predecessor, for example
     * 2131165828 here following address_del_dialog_message at 2131165827.
     */
    public static final int alipay_pay_type = 2131165828;
    public static final int app_download_services_name = 2131165829;
    /**
     * The app_id field, like every field in the class, holds only an int; no identifier or key
     * text is stored in this class, so whatever text a caller wants must come from wherever the
     * int is looked up.
     */
    public static final int app_id = 2131165831;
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
    public static final int appbar_scrolling_view_behavior = 2131165849;
    public static final int bottom_sheet_behavior = 2131165850;
    public static final int character_counter_pattern = 2131165853;
    /**
     * From here the list mixes naming styles, combining a camelCase page prefix, an underscore and
     * a camelCase item, as in choosePayWayPage_title. Identifiers are case-sensitive, so the exact
     * mixed case must be kept when referencing them.
     */
    public static final int choosePayWayPage_payButtonText = 2131165854;
    public static final int choosePayWayPage_payMoney = 2131165855;
    public static final int choosePayWayPage_title = 2131165856;
    public static final int choose_store_title = 2131165857;
    public static final int com_web_mobile_adapter = 2131165858;
    public static final int commentPage_commentPlaceholder = 2131165859;
    public static final int commentPage_serviceRatingText = 2131165860;
    public static final int commentPage_submitComments = 2131165861;
    public static final int commentPage_title = 2131165862;
    public static final int common_no_data = 2131165863;
    public static final int common_no_nickname = 2131165864;
    public static final int copyright_content = 2131165866;
    public static final int crop__cancel = 2131165204;
    public static final int crop__done = 2131165205;
    public static final int crop__pick_error = 2131165206;
    public static final int crop__saving = 2131165207;
    public static final int crop__wait = 2131165208;
    /**
     * The dialog names skip values: 2131165867 here, then 2131165871, 2131165873 and a run from
     * 2131165875 to 2131165879.
     */
    public static final int dialog_cancel = 2131165867;
    public static final int dialog_confirm = 2131165871;
    public static final int dialog_order_handling = 2131165873;
    public static final int dialog_report_hint = 2131165875;
    public static final int dialog_report_success = 2131165876;
    public static final int dialog_report_title = 2131165877;
    public static final int dialog_save_photo = 2131165878;
    public static final int dialog_save_success = 2131165879;
    /**
     * The seven discountCouponDetailPage names run from 2131165880 to 2131165886 and are directly
     * followed by the two discountCoupon names at 2131165887 and 2131165888, because the longer
     * prefix sorts first.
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
    public static final int error_image_not_exist = 2131165890;
    public static final int error_no_permission = 2131165891;
    public static final int folder_all = 2131165901;
    /**
     * The value 2131166024 is 123 above folder_all at 2131165901, another point where the value
     * sequence breaks between neighbouring names.
     */
    public static final int friend_title = 2131166024;
    public static final int loginPage_requestValidationCode = 2131166027;
    public static final int loginPage_telNumber = 2131166028;
    public static final int loginPage_telNumberPlaceholder = 2131166029;
    public static final int loginPage_title = 2131166030;
    public static final int loginPage_validateAndLogin = 2131166031;
    public static final int loginPage_validationCode = 2131166032;
    public static final int loginPage_validationCodePlaceholder = 2131166033;
    public static final int login_toast_no_accout_module = 2131166034;
    /**
     * The mcommon names hold eight consecutive values, 2131166039 through 2131166046.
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
     * The module_ names come in triples of full_activity_class_name, full_fragment_class_name and
     * name, each triple taking three consecutive values. Sixteen triples cover 2131166055 to
     * 2131166103 together with the single module_name at 2131166088, which falls alphabetically
     * between the live and order triples; that is why the order triple starts at 2131166089
     * instead of 2131166088.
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
     * The value 2131166104 follows module_support_name at 2131166103. The lower-case weekday names
     * monday and tuesday sit in the main list, while the other five weekdays are capitalized and
     * sit in the low block at the end.
     */
    public static final int monday = 2131166104;
    public static final int money_unit = 2131166105;
    /**
     * The morder names form an unbroken run of 23 values from 2131166106 to 2131166128.
     */
    public static final int morder_activity_my_order_empty = 2131166106;
    public static final int morder_activity_my_order_no = 2131166107;
    public static final int morder_activity_my_order_state_cancel = 2131166108;
    public static final int morder_activity_my_order_state_canceled = 2131166109;
    public static final int morder_activity_my_order_state_commented = 2131166110;
    public static final int morder_activity_my_order_state_deliver = 2131166111;
    public static final int morder_activity_my_order_state_delivered = 2131166112;
    public static final int morder_activity_my_order_state_done = 2131166113;
    public static final int morder_activity_my_order_state_need_pay = 2131166114;
    public static final int morder_activity_my_order_title = 2131166115;
    public static final int morder_buy_again = 2131166116;
    public static final int morder_cancel_order = 2131166117;
    public static final int morder_delete_order = 2131166118;
    public static final int morder_need_sign_in = 2131166119;
    public static final int morder_received_confirm = 2131166120;
    public static final int morder_review_order = 2131166121;
    public static final int morder_summary_info = 2131166122;
    /**
     * The five tab_title values, 2131166123 to 2131166127, rise in the alphabetical order of their
     * suffixes: all, done, need_deliver, need_pay and need_receive. Value order here says nothing
     * about order status.
     */
    public static final int morder_tab_title_all = 2131166123;
    public static final int morder_tab_title_done = 2131166124;
    public static final int morder_tab_title_need_deliver = 2131166125;
    public static final int morder_tab_title_need_pay = 2131166126;
    public static final int morder_tab_title_need_receive = 2131166127;
    public static final int morder_to_sign_in = 2131166128;
    /**
     * The msg names start at 2131166139, skipping ten values past morder_to_sign_in at 2131166128.
     */
    public static final int msg_amount_limit = 2131166139;
    public static final int msg_no_camera = 2131166140;
    public static final int new_messge = 2131166143;
    /**
     * The four orderDetailPage values, 2131166144 to 2131166147, are immediately followed by the
     * six orderListPage values, 2131166148 to 2131166153. Names ending in the same suffix under
     * the two prefixes, such as confirmReceival, are different constants with different values.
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
     * These names continue the same run: pay_button_title at 2131166154 comes one after
     * orderListPage_totalPriceNotes, and the run carries on to preview at 2131166166.
     */
    public static final int pay_button_title = 2131166154;
    public static final int pay_wechat_app_id = 2131166155;
    public static final int paymentSuccessPage_done = 2131166156;
    public static final int paymentSuccessPage_paymentSuccess = 2131166157;
    public static final int paymentSuccessPage_title = 2131166158;
    public static final int permission_dialog_cancel = 2131166159;
    public static final int permission_dialog_ok = 2131166160;
    public static final int permission_dialog_title = 2131166161;
    public static final int permission_rationale = 2131166162;
    public static final int permission_rationale_write_storage = 2131166163;
    public static final int photo_unit = 2131166164;
    public static final int press_speak = 2131166165;
    public static final int preview = 2131166166;
    /**
     * The productDetailPage names begin at 2131166186, a jump of twenty from preview at
     * 2131166166, and hold ten consecutive values to 2131166195.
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
    public static final int qq_app_id = 2131166206;
    public static final int release_cancel = 2131166222;
    public static final int release_over = 2131166223;
    /**
     * The reservation-related names from here to reserveNowPage_telPlaceholder take seventeen
     * consecutive values, 2131166226 to 2131166242.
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
     * This is an int like its neighbours; the class holds no key text.
     */
    public static final int rest_api_key = 2131166243;
    public static final int server_error = 2131166245;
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
     * At 2131165203 this value is lower than every other name around it and sits directly between
     * abc_toolbar_collapse_description at 2131165202 and crop__cancel at 2131165204, which is what
     * joins the scattered low entries into the single run 2131165184 to 2131165213.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
    public static final int storeDetailPage_address = 2131166257;
    public static final int storeDetailPage_businessHours = 2131166258;
    public static final int storeDetailPage_cancel = 2131166259;
    public static final int storeDetailPage_email = 2131166260;
    public static final int storeDetailPage_title = 2131166261;
    public static final int storeDetailPage_website = 2131166262;
    /**
     * Like app_id, this holds only an int; no key text lives in this class.
     */
    public static final int store_map_app_key = 2131166263;
    public static final int storesListPage_mapButtonTitle = 2131166264;
    public static final int storesListPage_tel = 2131166265;
    public static final int storesListPage_title = 2131166266;
    public static final int storesMapPage_detail = 2131166267;
    public static final int storesMapPage_listButtonTitle = 2131166268;
    public static final int storesMapPage_title = 2131166269;
    /**
     * The submitOrderPage names, nested sub-page prefixes included, form one unbroken run of 35
     * values from 2131166270 to 2131166304.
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
     * These identifiers chain several page prefixes with underscores. Each full string is a single
     * field name, so shortening or reordering any segment breaks every reference to it.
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
     * The time_ago values, 2131166306 to 2131166312, follow the alphabetical order days, hours,
     * minutes, months, seconds, years, yesterday. Comparing two of these values therefore says
     * nothing about which duration is longer.
     */
    public static final int time_ago_days = 2131166306;
    public static final int time_ago_hours = 2131166307;
    public static final int time_ago_minutes = 2131166308;
    public static final int time_ago_months = 2131166309;
    public static final int time_ago_seconds = 2131166310;
    public static final int time_ago_years = 2131166311;
    public static final int time_ago_yesterday = 2131166312;
    public static final int tip_take_photo = 2131166313;
    /**
     * The toast values run 2131166314 and 2131166315, then skip to 2131166318 and continue to
     * 2131166324.
     */
    public static final int toast_address_del_failed = 2131166314;
    public static final int toast_address_get_failed = 2131166315;
    public static final int toast_get_order_error = 2131166318;
    public static final int toast_load_more = 2131166319;
    public static final int toast_no_more = 2131166320;
    public static final int toast_submit_comment_error = 2131166321;
    public static final int toast_submit_order_error = 2131166322;
    public static final int toast_update_order_error = 2131166323;
    public static final int toast_update_order_success = 2131166324;
    /**
     * The value 2131166325 continues on from toast_update_order_success at 2131166324, keeping
     * this lower-case weekday within the main sequence.
     */
    public static final int tuesday = 2131166325;
    public static final int union_pay_type = 2131166326;
    /**
     * The app_id, app_secret and redirect_url names near the end hold ints like every other field;
     * no credential or address text appears in this class.
     */
    public static final int wechat_app_id = 2131166328;
    public static final int wechat_app_secret = 2131166329;
    public static final int wechat_pay_type = 2131166330;
    public static final int weibo_app_id = 2131166331;
    public static final int weibo_app_redirect_url = 2131166332;
    public static final int weibo_app_secret = 2131166333;
    /**
     * The five capitalized weekday names hold 2131165209 to 2131165213. Because identifiers are
     * case-sensitive, OrderStringRes.friday does not compile while OrderStringRes.monday does,
     * since only monday and tuesday are declared in lower case.
     */
    public static final int Friday = 2131165209;
    public static final int Saturday = 2131165210;
    public static final int Sunday = 2131165211;
    public static final int Thursday = 2131165212;
    public static final int Wednesday = 2131165213;
    /**
     * The abc_ names hold nineteen consecutive values, 2131165184 to 2131165202, the lowest in the
     * class. Although account_expired is declared first, it is not the smallest value.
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
    /**
     * The last declaration holds 2131165202, which is not the largest value; the largest,
     * 2131166333 on weibo_app_secret, appears earlier, so a maximum over these constants has to
     * scan them all rather than read the final field.
     */
    public static final int abc_toolbar_collapse_description = 2131165202;
}
