/*
 * Another holder of account module string ids, named after their R.string entries, covering
 * password change, points exchange, cash withdrawal and top-up, login checks and payment results.
 * Each field copies its R value when the class is initialized. Like AccountStrings, it adds no
 * logic, so a new string only needs a line of the same shape.
 */
package com.ixdelin.mobile.module.account;

/**
 * The account module's string resources under the names its code uses (R.string).
 */
public final class Strings {
    /**
     * Password-change messages: one for a new password equal to the old one, one for success.
     */
    public static final int activity_change_pwd_same_as_old_pwd = R.string.activity_change_pwd_same_as_old_pwd;
    public static final int activity_change_pwd_success_toast = R.string.activity_change_pwd_success_toast;
    public static final int activity_distribution_get_failed = R.string.activity_distribution_get_failed;
    /**
     * Points exchange entries hold both titles and results, so a screen can switch title text when
     * the exchange ends.
     */
    public static final int activity_exchange_point_done = R.string.activity_exchange_point_done;
    public static final int activity_exchange_points_done_title = R.string.activity_exchange_points_done_title;
    public static final int activity_exchange_points_failed = R.string.activity_exchange_points_failed;
    public static final int activity_exchange_points_title = R.string.activity_exchange_points_title;
    /**
     * Cash withdrawal and top-up messages cover a bad confirmation and the outcome of the post.
     */
    public static final int activity_fetch_money_confirm_error = R.string.activity_fetch_money_confirm_error;
    public static final int activity_fetch_money_post_error = R.string.activity_fetch_money_post_error;
    public static final int activity_fetch_money_post_success = R.string.activity_fetch_money_post_success;
    public static final int activity_fill_money_confirm_error = R.string.activity_fill_money_confirm_error;
    public static final int activity_my_points_detail = R.string.activity_my_points_detail;
    public static final int activity_reset_password_failed = R.string.activity_reset_password_failed;
    /**
     * Login form messages cover empty, invalid, mismatched and unsafe passwords, reset errors and
     * verification codes.
     */
    public static final int fragment_login_password_empty_error = R.string.fragment_login_password_empty_error;
    public static final int fragment_login_password_invalid_error = R.string.fragment_login_password_invalid_error;
    public static final int fragment_login_password_mismatch = R.string.fragment_login_password_mismatch;
    public static final int fragment_login_password_reset_error = R.string.fragment_login_password_reset_error;
    public static final int fragment_login_password_safe_error = R.string.fragment_login_password_safe_error;
    public static final int fragment_login_verify_unknow_error = R.string.fragment_login_verify_unknow_error;
    public static final int fragment_login_verify_wrong = R.string.fragment_login_verify_wrong;
    /**
     * Payment outcome messages carry the module prefix, as do their resource names.
     */
    public static final int maccount_activity_pay_fail = R.string.maccount_activity_pay_fail;
    public static final int maccount_activity_pay_success = R.string.maccount_activity_pay_success;
}
