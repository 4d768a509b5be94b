/*
 * Gives 46 int constants fixed names so callers can refer to each value by name. Every field is a
 * static final int with a literal value, so Java inlines it into any class that reads it, and a
 * change here only reaches those classes after they are recompiled.
 */
package com.ixdelin.mobile.module.product;

public final class ProductConfig {
    /**
     * The 46 values form one unbroken run from 2131427328 to 2131427373, each used once, but not
     * in name order: the two lowest belong to abc_max_action_buttons and
     * design_snackbar_text_max_lines.
     */
    public static final int abc_config_activityDefaultDur = 2131427330;
    public static final int abc_config_activityShortDur = 2131427331;
    public static final int abc_max_action_buttons = 2131427328;
    public static final int account = 2131427332;
    public static final int account_distribution = 2131427333;
    public static final int app_update_check_gap = 2131427334;
    public static final int auto_check_in = 2131427335;
    public static final int balance_available = 2131427336;
    public static final int balance_with_draw_available = 2131427337;
    public static final int bottom_sheet_slide_duration = 2131427338;
    public static final int cancel_button_image_alpha = 2131427339;
    public static final int circle = 2131427340;
    public static final int coupon = 2131427341;
    public static final int design_snackbar_text_max_lines = 2131427329;
    /**
     * From here to the end the values rise by one per line, following the alphabetical order of
     * the names.
     */
    public static final int fast_register = 2131427342;
    public static final int forum = 2131427343;
    public static final int forum_visible = 2131427344;
    public static final int friend_enable = 2131427345;
    public static final int gamble = 2131427346;
    public static final int im = 2131427347;
    public static final int income_available = 2131427348;
    public static final int integral_available = 2131427349;
    public static final int integral_exchange_available = 2131427350;
    public static final int live = 2131427351;
    public static final int main_layout = 2131427352;
    public static final int member_ship_card_available = 2131427353;
    public static final int must_login = 2131427354;
    public static final int order = 2131427355;
    public static final int order_is_comment_available = 2131427356;
    public static final int pay_on_delivery = 2131427357;
    public static final int pay_on_line = 2131427358;
    public static final int pay_support_alipay = 2131427359;
    public static final int pay_support_unionpay = 2131427360;
    public static final int pay_support_wechat = 2131427361;
    public static final int pcart = 2131427362;
    public static final int pcategory = 2131427363;
    public static final int product = 2131427364;
    public static final int product_is_show_comment = 2131427365;
    public static final int receipt_available = 2131427366;
    public static final int register_audit = 2131427367;
    public static final int reserve = 2131427368;
    public static final int shop = 2131427369;
    public static final int square_enable = 2131427370;
    public static final int status_bar_notification_info_maxnum = 2131427371;
    public static final int store_layout = 2131427372;
    public static final int support = 2131427373;

    /**
     * The class can be instantiated, but an instance carries no state; everything is reached
     * through the static fields.
     */
    public ProductConfig() {
    }
}
