/*
 * Holds the account module's layout ids as constants named after their R.layout entries. Each
 * field takes its value from R when the class is initialized.
 */
package com.ixdelin.mobile.module.account;

/**
 * The account module's layout resources under the names its code uses (R.layout).
 */
public final class LayoutIds {
    /**
     * The screen layouts (activity_, dialog_) come first, then the list row layouts (item_); each
     * value is passed to an inflater or setContentView wherever it is used.
     */
    public static final int maccount_activity_fill_money = R.layout.maccount_activity_fill_money;
    public static final int maccount_activity_reserve_order = R.layout.maccount_activity_reserve_order;
    public static final int maccount_activity_reserve_order_detail = R.layout.maccount_activity_reserve_order_detail;
    public static final int maccount_dialog_input_name = R.layout.maccount_dialog_input_name;
    /**
     * The after-sale entries are the rows for applications, their products, the progress list and
     * search; they must match the layout files of the same name.
     */
    public static final int maccount_item_after_sale_apply = R.layout.maccount_item_after_sale_apply;
    public static final int maccount_item_after_sale_apply_product = R.layout.maccount_item_after_sale_apply_product;
    public static final int maccount_item_after_sale_progress = R.layout.maccount_item_after_sale_progress;
    public static final int maccount_item_after_sale_search = R.layout.maccount_item_after_sale_search;
    public static final int maccount_item_list_footer = R.layout.maccount_item_list_footer;
    public static final int maccount_item_points_detail = R.layout.maccount_item_points_detail;
    public static final int maccount_item_reserve_order = R.layout.maccount_item_reserve_order;
}
