/*
 * Gathers account module string ids into named constants, so code can reach them through this
 * class. Each field takes the value of the R.string entry with the same name when the class is
 * initialized.
 */
package com.ixdelin.mobile.module.account;

/**
 * The account module's string resources under the names its code uses (R.string).
 */
public final class AccountStrings {
    /**
     * Every constant keeps its resource name unchanged, screen prefix included, so one can be
     * found by searching for the resource; a new entry follows the same pattern.
     */
    public static final int ac_activity_after_sale_apply_detail_upload_fail = R.string.ac_activity_after_sale_apply_detail_upload_fail;
    public static final int ac_activity_after_sale_return_type_submit_fail = R.string.ac_activity_after_sale_return_type_submit_fail;
    public static final int ac_activity_after_sale_return_type_submit_success = R.string.ac_activity_after_sale_return_type_submit_success;
    public static final int activity_add_card_confirm_error = R.string.activity_add_card_confirm_error;
    public static final int activity_add_card_no_error = R.string.activity_add_card_no_error;
    public static final int activity_vip_get_failed = R.string.activity_vip_get_failed;
    public static final int activity_vip_refresh_failed = R.string.activity_vip_refresh_failed;
    public static final int fragment_account_update_failed = R.string.fragment_account_update_failed;
    public static final int fragment_account_update_success = R.string.fragment_account_update_success;
}
