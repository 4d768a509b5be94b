/*
 * Holds a flat set of named int constants, listed alphabetically by name, with no behavior, state
 * or call order; callers read the static fields directly. Values lie between 2131623936 and
 * 2131624859, and name order does not follow numeric order, so fields that sit next to each other
 * in the listing are often far apart in value. Each field is a compile-time constant inlined by
 * javac into its users, so changing a number requires recompiling every class that reads it.
 */
package com.ixdelin.mobile.module.order;

/**
 * Final, so it cannot be subclassed. All fields are constant ints, so they can serve as switch
 * case labels; two fields used as labels in the same switch must hold different values, or the
 * switch will not compile.
 */
public final class OrderIdRes {
    /**
     * action0 at 2131624843 opens a consecutive run that ends with end_padder at 2131624854. In
     * between, by value, come cancel_action, status_bar_latest_event_content, media_actions,
     * action_divider, line1, time, chronometer, text2, line3 and info. These fields are scattered
     * through the alphabetical listing.
     */
    public static final int action0 = 2131624843;
    public static final int action_bar = 2131624029;
    /**
     * At 2131623936 this is the smallest value in the class; the short single-word fields further
     * down, such as always, never and ifRoom, also fall in this low 21316239xx range.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624028;
    public static final int action_bar_root = 2131624024;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623998;
    public static final int action_bar_title = 2131623997;
    public static final int action_context_bar = 2131624030;
    public static final int action_divider = 2131624847;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624026;
    public static final int action_mode_bar_stub = 2131624025;
    public static final int action_mode_close_button = 2131623999;
    public static final int activity_chooser_view_content = 2131624000;
    /**
     * The add_address fields and default_switch form one consecutive run, listed here by value:
     * name 2131624359, tel 360, street 361, default_switch 362, confirm 363, progress_rl 364.
     */
    public static final int add_address_confirm = 2131624363;
    public static final int add_address_name = 2131624359;
    public static final int add_address_progress_rl = 2131624364;
    public static final int add_address_street = 2131624361;
    public static final int add_address_tel = 2131624360;
    public static final int address = 2131624142;
    public static final int address_add = 2131624692;
    /**
     * address_add_address 2131624365, address_list 366, address_progress_bar 367 and
     * address_empty_view 368 follow directly after the add_address run. address_name 390,
     * address_edit 391, address_tel 392 and address_street 393 form a separate run.
     */
    public static final int address_add_address = 2131624365;
    public static final int address_chose = 2131624141;
    public static final int address_edit = 2131624391;
    public static final int address_empty_view = 2131624368;
    public static final int address_list = 2131624366;
    public static final int address_name = 2131624390;
    public static final int address_progress_bar = 2131624367;
    public static final int address_street = 2131624393;
    public static final int address_tel = 2131624392;
    public static final int alertTitle = 2131624012;
    public static final int always = 2131623984;
    /**
     * Values run 2131624376 to 2131624380 in the order voice, cancel_area, error_area, too_short,
     * too_long, so too_short is one below too_long, the reverse of their listing order.
     */
    public static final int audio_dialog_cancel_area = 2131624377;
    public static final int audio_dialog_error_area = 2131624378;
    public static final int audio_dialog_too_long = 2131624380;
    public static final int audio_dialog_too_short = 2131624379;
    public static final int audio_dialog_voice = 2131624376;
    public static final int beginning = 2131623988;
    public static final int bottom = 2131623965;
    public static final int btn_back = 2131624096;
    /**
     * btn_cancel 2131624058 and btn_done 2131624059 directly follow done_cancel_bar 2131624056 and
     * crop_image 2131624057.
     */
    public static final int btn_cancel = 2131624058;
    public static final int btn_done = 2131624059;
    public static final int buttonPanel = 2131624007;
    public static final int cancel_action = 2131624844;
    public static final int category_btn = 2131624398;
    public static final int center = 2131623966;
    public static final int center_horizontal = 2131623967;
    public static final int center_vertical = 2131623968;
    public static final int changing = 2131623985;
    public static final int checkbox = 2131624021;
    public static final int checkmark = 2131624403;
    public static final int chronometer = 2131624850;
    public static final int cityView = 2131624384;
    public static final int clip_horizontal = 2131623980;
    public static final int clip_vertical = 2131623981;
    public static final int collapseActionView = 2131623990;
    /**
     * comment_confirm_area 2131624629, comment_confirm 630, comment_progress_bar 631 and
     * comment_list 632 are consecutive; comment_confirm is a different value from the plain
     * confirm field at 2131624372.
     */
    public static final int comment_confirm = 2131624630;
    public static final int comment_confirm_area = 2131624629;
    public static final int comment_list = 2131624632;
    public static final int comment_progress_bar = 2131624631;
    /**
     * common_webview, common_webview_empty and common_webview_progress take 2131624373, 374 and
     * 375.
     */
    public static final int common_webview = 2131624373;
    public static final int common_webview_empty = 2131624374;
    public static final int common_webview_progress = 2131624375;
    public static final int confirm = 2131624372;
    public static final int container = 2131624191;
    public static final int contentPanel = 2131624013;
    public static final int cover = 2131624399;
    public static final int crop_image = 2131624057;
    public static final int custom = 2131624019;
    public static final int customPanel = 2131624018;
    public static final int decor_content_parent = 2131624027;
    public static final int default_activity_button = 2131624003;
    public static final int default_switch = 2131624362;
    public static final int design_bottom_sheet = 2131624061;
    public static final int design_menu_item_action_area = 2131624068;
    public static final int design_menu_item_action_area_stub = 2131624067;
    public static final int design_menu_item_text = 2131624066;
    public static final int design_navigation_view = 2131624065;
    public static final int dialog_cancel = 2131624388;
    /**
     * provinceView, cityView, districtView, dialog_title, dialog_input, dialog_cancel and
     * dialog_ok run consecutively from 2131624383 to 2131624389, just after dialog_layout at 381
     * and done at 382.
     */
    public static final int dialog_input = 2131624387;
    public static final int dialog_layout = 2131624381;
    public static final int dialog_ok = 2131624389;
    public static final int dialog_title = 2131624386;
    public static final int disableHome = 2131623950;
    public static final int districtView = 2131624385;
    public static final int do_sign_in = 2131624476;
    public static final int done = 2131624382;
    public static final int done_cancel_bar = 2131624056;
    public static final int edit_query = 2131624031;
    /**
     * empty 2131624309 is its own value, separate from address_empty_view, my_order_empty_view and
     * common_webview_empty.
     */
    public static final int empty = 2131624309;
    public static final int end = 2131623969;
    public static final int end_padder = 2131624854;
    public static final int enterAlways = 2131623957;
    public static final int enterAlwaysCollapsed = 2131623958;
    public static final int exitUntilCollapsed = 2131623959;
    public static final int expand_activities_button = 2131624001;
    public static final int expanded_menu = 2131624020;
    /**
     * The express fields form two consecutive runs: scrollView 2131624633 up to webview 640, with
     * info_layout, status_label, status_info, vendor, no and recyclerview in between, then icon
     * 653, content 654, status 655 and time 656.
     */
    public static final int express_content = 2131624654;
    public static final int express_icon = 2131624653;
    public static final int express_info_layout = 2131624634;
    public static final int express_no = 2131624638;
    public static final int express_recyclerview = 2131624639;
    public static final int express_scrollView = 2131624633;
    public static final int express_status = 2131624655;
    public static final int express_status_info = 2131624636;
    public static final int express_status_label = 2131624635;
    public static final int express_time = 2131624656;
    public static final int express_vendor = 2131624637;
    public static final int express_webview = 2131624640;
    public static final int fill = 2131623982;
    public static final int fill_horizontal = 2131623983;
    public static final int fill_vertical = 2131623970;
    public static final int fixed = 2131623995;
    public static final int footer = 2131624397;
    public static final int fragment_container = 2131624048;
    public static final int grid = 2131624396;
    public static final int home = 2131623940;
    public static final int homeAsUp = 2131623951;
    public static final int icon = 2131624005;
    public static final int ifRoom = 2131623991;
    public static final int image = 2131624002;
    public static final int image_grid = 2131624395;
    public static final int indicator = 2131624045;
    public static final int indicator_layout = 2131624370;
    public static final int info = 2131624853;
    public static final int integral_layout = 2131624684;
    /**
     * By value the order is item_comment_product 2131624649, item_comment_rate 650,
     * item_comment_edit 651, then item_comment_edit_count 652.
     */
    public static final int item_comment_edit = 2131624651;
    public static final int item_comment_edit_count = 2131624652;
    public static final int item_comment_product = 2131624649;
    public static final int item_comment_rate = 2131624650;
    /**
     * item_order_no 2131624657 starts one unbroken run that ends with address_add at 2131624692.
     * It takes in every order_ field, the item_order_ fields and the integral, receipt and express
     * layouts.
     */
    public static final int item_order_no = 2131624657;
    public static final int item_order_product_attr = 2131624668;
    public static final int item_order_product_icon = 2131624665;
    public static final int item_order_product_no = 2131624669;
    public static final int item_order_product_price = 2131624667;
    public static final int item_order_product_title = 2131624666;
    public static final int item_order_products = 2131624659;
    public static final int item_order_state = 2131624658;
    public static final int item_touch_helper_previous_elevation = 2131623941;
    public static final int left = 2131623971;
    public static final int line1 = 2131624848;
    public static final int line3 = 2131624852;
    public static final int listMode = 2131623947;
    public static final int list_item = 2131624004;
    public static final int mask = 2131624402;
    public static final int media_actions = 2131624846;
    public static final int middle = 2131623989;
    public static final int mini = 2131623987;
    public static final int multiply = 2131623975;
    /**
     * my_order_list 2131624646, my_order_progress_bar 647 and my_order_empty_view 648 are
     * consecutive.
     */
    public static final int my_order_empty_view = 2131624648;
    public static final int my_order_list = 2131624646;
    public static final int my_order_progress_bar = 2131624647;
    public static final int name = 2131624144;
    public static final int navigation_header_container = 2131624064;
    public static final int never = 2131623986;
    public static final int none = 2131623952;
    public static final int normal = 2131623948;
    /**
     * The three order_btn values are consecutive, 2131624662 to 2131624664, so button i from 1 to
     * 3 is order_btn_1 + i - 1; for example, i = 3 gives 2131624664. This holds only while all
     * three keep the same spacing.
     */
    public static final int order_btn_1 = 2131624662;
    public static final int order_btn_2 = 2131624663;
    public static final int order_btn_3 = 2131624664;
    /**
     * order_detail_btn1 2131624644 and order_detail_btn2 2131624645 differ by one. They are
     * distinct from the order_btn_1 to order_btn_3 values.
     */
    public static final int order_detail_btn1 = 2131624644;
    public static final int order_detail_btn2 = 2131624645;
    public static final int order_detail_confirm_area = 2131624643;
    public static final int order_detail_deliver_type = 2131624674;
    public static final int order_detail_info = 2131624660;
    public static final int order_detail_no = 2131624690;
    public static final int order_detail_products = 2131624642;
    public static final int order_detail_progress = 2131624641;
    public static final int order_detail_receipt_content = 2131624679;
    public static final int order_detail_receipt_heading = 2131624677;
    public static final int order_detail_receipt_type = 2131624678;
    public static final int order_detail_remarks = 2131624675;
    public static final int order_detail_state = 2131624691;
    public static final int order_detail_time = 2131624673;
    public static final int order_express_layout = 2131624672;
    /**
     * Each price or integral label sits one below its matching data field: total 680/681, transfer
     * 682/683, off_integral 685/686, off_price 687/688, all offsets from 2131624000.
     */
    public static final int order_off_integral_data = 2131624686;
    public static final int order_off_integral_label = 2131624685;
    public static final int order_off_price_data = 2131624688;
    public static final int order_off_price_label = 2131624687;
    public static final int order_pay_money = 2131624689;
    public static final int order_receive_address = 2131624671;
    public static final int order_receive_user = 2131624670;
    public static final int order_total_price_data = 2131624681;
    public static final int order_total_price_label = 2131624680;
    public static final int order_transfer_price_data = 2131624683;
    public static final int order_transfer_price_label = 2131624682;
    public static final int order_ts = 2131624661;
    public static final int parallax = 2131623963;
    public static final int parentPanel = 2131624009;
    public static final int path = 2131624400;
    public static final int pay_list_view = 2131624201;
    public static final int pay_money = 2131624371;
    /**
     * pay_type_icon 2131624070, pay_type_text 071 and pay_type_select 072 are consecutive.
     */
    public static final int pay_type_icon = 2131624070;
    public static final int pay_type_select = 2131624072;
    public static final int pay_type_text = 2131624071;
    public static final int pin = 2131623964;
    /**
     * share_circle 2131624858 and share_other 2131624859 close the range. share_other holds the
     * largest value in the class.
     */
    public static final int product_detail_share_circle = 2131624858;
    public static final int product_detail_share_other = 2131624859;
    public static final int product_detail_view_pager = 2131624369;
    public static final int product_image_layout = 2131624127;
    public static final int product_item_line = 2131624327;
    public static final int product_label = 2131624129;
    public static final int progress_bar = 2131624170;
    public static final int progress_circular = 2131623942;
    public static final int progress_horizontal = 2131623943;
    public static final int provinceView = 2131624383;
    public static final int radio = 2131624023;
    public static final int receipt_layout = 2131624676;
    public static final int right = 2131623972;
    public static final int screen = 2131623976;
    public static final int scroll = 2131623960;
    public static final int scrollIndicatorDown = 2131624017;
    public static final int scrollIndicatorUp = 2131624014;
    public static final int scrollView = 2131624015;
    public static final int scrollable = 2131623996;
    /**
     * The search fields, together with submit_area, run consecutively from search_bar at
     * 2131624032 to search_voice_btn at 2131624042, right after edit_query at 2131624031. Their
     * value order does not match their name order.
     */
    public static final int search_badge = 2131624033;
    public static final int search_bar = 2131624032;
    public static final int search_button = 2131624034;
    public static final int search_close_btn = 2131624039;
    public static final int search_edit_frame = 2131624035;
    public static final int search_go_btn = 2131624041;
    public static final int search_mag_icon = 2131624036;
    public static final int search_plate = 2131624037;
    public static final int search_src_text = 2131624038;
    public static final int search_voice_btn = 2131624042;
    public static final int select_dialog_listview = 2131624043;
    public static final int shortcut = 2131624022;
    public static final int showCustom = 2131623953;
    public static final int showHome = 2131623954;
    public static final int showTitle = 2131623955;
    /**
     * sign_in_layout 2131624475 is one below do_sign_in 2131624476.
     */
    public static final int sign_in_layout = 2131624475;
    public static final int size = 2131624401;
    /**
     * snackbar_text 2131624062 is one below snackbar_action 2131624063.
     */
    public static final int snackbar_action = 2131624063;
    public static final int snackbar_text = 2131624062;
    public static final int snap = 2131623961;
    public static final int spacer = 2131624008;
    public static final int split_action_bar = 2131623944;
    public static final int src_atop = 2131623977;
    public static final int src_in = 2131623978;
    public static final int src_over = 2131623979;
    public static final int start = 2131623973;
    public static final int status_bar_latest_event_content = 2131624845;
    public static final int submit_area = 2131624040;
    public static final int tabMode = 2131623949;
    public static final int tabs = 2131624190;
    /**
     * text 2131624467 and text2 2131624851 are not adjacent values, despite their similar names.
     */
    public static final int text = 2131624467;
    public static final int text2 = 2131624851;
    public static final int textSpacerNoButtons = 2131624016;
    public static final int time = 2131624849;
    public static final int title = 2131624006;
    public static final int title_template = 2131624011;
    public static final int toolbar = 2131624051;
    public static final int top = 2131623974;
    public static final int topPanel = 2131624010;
    public static final int touch_outside = 2131624060;
    public static final int up = 2131623945;
    public static final int useLogo = 2131623956;
    public static final int view_offset_helper = 2131623946;
    public static final int withText = 2131623992;
    public static final int wrap_content = 2131623962;
}
