/*
 * Holds the account module's view ids as constants named exactly as their R.id entries, for
 * findViewById calls. Each field copies its R value when the class is initialized. The names group
 * by the screen or row layout whose views they label: top-up, points detail rows, after-sale rows,
 * payment, the reservation list and order detail, and the shared toolbar.
 */
package com.ixdelin.mobile.module.account;

/**
 * The account module's id resources under the names its code uses (R.id).
 */
public final class ViewIds {
    /**
     * The top-up screen's amount field and its confirm button.
     */
    public static final int fill_money_confirm = R.id.fill_money_confirm;
    public static final int fill_money_edit = R.id.fill_money_edit;
    /**
     * Views in one points detail row: event, time and title.
     */
    public static final int item_point_detail_event = R.id.item_point_detail_event;
    public static final int item_point_detail_time = R.id.item_point_detail_time;
    public static final int item_point_detail_title = R.id.item_point_detail_title;
    /**
     * Views in an after-sale row: bill number, state, time, the product list and each product's
     * icon, number and title.
     */
    public static final int item_sale_no = R.id.item_sale_no;
    public static final int item_sale_product_icon = R.id.item_sale_product_icon;
    public static final int item_sale_product_no = R.id.item_sale_product_no;
    public static final int item_sale_product_title = R.id.item_sale_product_title;
    public static final int item_sale_products = R.id.item_sale_products;
    public static final int item_sale_state = R.id.item_sale_state;
    public static final int item_sale_time = R.id.item_sale_time;
    /**
     * The list of payment options.
     */
    public static final int pay_list_view = R.id.pay_list_view;
    public static final int product_item_line = R.id.product_item_line;
    /**
     * Reservation list views: the list, its empty view, a progress bar and each row's icon, title,
     * subtitle, price and state.
     */
    public static final int reserve_empty_view = R.id.reserve_empty_view;
    public static final int reserve_icon = R.id.reserve_icon;
    public static final int reserve_list_view = R.id.reserve_list_view;
    /**
     * Reservation order detail views: contact address, name, remark, state and phone, then the
     * order's icon, name, payment area, price, range, store, subtitle and time.
     */
    public static final int reserve_order_contact_address = R.id.reserve_order_contact_address;
    public static final int reserve_order_contact_name = R.id.reserve_order_contact_name;
    public static final int reserve_order_contact_remark = R.id.reserve_order_contact_remark;
    public static final int reserve_order_contact_restate = R.id.reserve_order_contact_restate;
    public static final int reserve_order_contact_tel = R.id.reserve_order_contact_tel;
    public static final int reserve_order_icon = R.id.reserve_order_icon;
    public static final int reserve_order_name = R.id.reserve_order_name;
    public static final int reserve_order_pay = R.id.reserve_order_pay;
    public static final int reserve_order_pay_area = R.id.reserve_order_pay_area;
    public static final int reserve_order_price = R.id.reserve_order_price;
    public static final int reserve_order_range = R.id.reserve_order_range;
    public static final int reserve_order_store = R.id.reserve_order_store;
    public static final int reserve_order_subtitle = R.id.reserve_order_subtitle;
    public static final int reserve_order_time = R.id.reserve_order_time;
    public static final int reserve_price = R.id.reserve_price;
    public static final int reserve_progress_bar = R.id.reserve_progress_bar;
    public static final int reserve_state = R.id.reserve_state;
    public static final int reserve_subtitle = R.id.reserve_subtitle;
    public static final int reserve_title = R.id.reserve_title;
    /**
     * Remaining ids used by the after-sale screens (button and search field) and the toolbar that
     * screens share.
     */
    public static final int sale_btn = R.id.sale_btn;
    public static final int search_content = R.id.search_content;
    public static final int toolbar = R.id.toolbar;
}
