/*
 * Shows one order, fetched by the id in the intent_order_id_key extra, and offers actions that
 * depend on its status. onCreate sets the layout, then initData reads the session token and local
 * database, builds the toolbar and the list's header and footer, and starts the order request.
 * bindOrderData fills the views from the order field and relabels both buttons per status, and
 * onClick picks an action by matching a button's current text, so labels and actions must change
 * together. The comment screen (request 10) and the payment screen (request 20) report back
 * through onActivityResult.
 */
package com.ixdelin.mobile.module.order.activities;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.adapter.OrderProductAdapter;
import com.ixdelin.mobile.module.order.api.OrderApiManager;
import com.ixdelin.mobile.module.order.models.Item;
import com.ixdelin.mobile.module.order.models.Order;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.order.utils.ProgressDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderDetailActivity extends OrderBaseActivity implements View.OnClickListener{

    private TextView orderNoView;
    private TextView orderStateView;
    private TextView totalPriceView;
    private TextView totalLabelView;
    private TextView freightLabelView;
    private TextView freightView;
    private TextView payMoneyView;
    private TextView offPriceView;
    private TextView offIntegralView;
    private View integralLayout;
    private TextView receiverView;
    private TextView addressView;
    private TextView orderTimeView;
    private TextView deliverTypeView;
    private TextView remarksView;
    private View receiptLayout;
    private TextView receiptHeadingView;
    private TextView receiptTypeView;
    private TextView receiptContentView;
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Package-private, unlike most views here, so other classes in this package, such as the
     * callbacks given this activity, can reach them.
     */
    ProgressBar progressBar;
    ListView orderItemList;
    private RelativeLayout expressLayout;

    /**
     * Read once in initData, before initViews triggers loadOrder, and reused for each order
     * request.
     */
    private String userToken;
    /**
     * Null until an order has been loaded. finish checks it before returning a status, but the
     * other readers here use it without a null check.
     */
    Order order;
    /**
     * Created in initViews and shown by changeOrderStatus while a status update is pending.
     */
    Dialog loadingDialog;

    private LocalDatabaseHelper dbHelper;
    private SQLiteDatabase database;


    /**
     * Changes the status on the local order before the request is sent, so the local copy is ahead
     * of the server until OrderStatusCallback gets the reply. Cancel passes 6 here and confirming
     * receipt passes 4.
     */
    private void changeOrderStatus(int toStatus) {
        int fromStatus = order.getOrderStatus();

        order.setOrderStatus(toStatus);
        loadingDialog.show();
        // the previous status is handed over so it can be restored if the request fails
        OrderApiManager.getInstance().updateOrderStatus(userToken, String.valueOf(order.getId()), toStatus,
                new OrderStatusCallback(this, fromStatus));
    }

    /**
     * Copies each item of the order into a new cart entry marked valid and checked, then opens the
     * cart. setId takes text, so the numeric product id is converted with String.valueOf.
     */
    private void buyAgain(Order order) {
        CartManager cartManager = CartManager.getInstance(getApplicationContext());
        for (Item item : order.getItems()) {
            ProductData productData = new ProductData();
            productData.setPrice(item.getPrice());
            productData.setTitle(item.getTitle());
            productData.setId(String.valueOf(item.getProductId()));

            // Attribute text is copied only when it is non-empty; otherwise the entry keeps its
            // default.
            if (item.getCustomAttrInfo() != null && item.getCustomAttrInfo().length() > 0) {
                productData.setAttrContent(item.getCustomAttrInfo());
            }
            // A non-empty custom attribute key also sets stock control to 1; entries without a key
            // keep the default.
            if (item.getCustomAttrKey() != null && item.getCustomAttrKey().length() > 0) {
                productData.setCustomAttrKey(item.getCustomAttrKey());
                productData.setStockControl(1);
            }
            productData.setCount(item.getCount());
            productData.setImageUrl(item.getCoverIcon());

            productData.setValid(true);
            productData.setChecked(true);

            cartManager.addProduct(productData);
        }
        Intent intent = new Intent();
        // The target is found through the scheme built from the app_id string resource and the
        // ixdelin.action.goto action; if no activity matches, startActivity throws
        // ActivityNotFoundException.
        intent.setData(Uri.parse(getString(R.string.app_id) + "://module.product.cart"));
        intent.setAction("ixdelin.action.goto");
        startActivity(intent);
    }

    /**
     * The order matters: the token must be read before initViews, whose loadOrder call sends it,
     * and dbHelper and database must exist before bindOrderData looks up zone names.
     */
    private void initData(){
        userToken = UserManager.getInstance().getSessionToken(this);
        dbHelper = LocalDatabaseHelper.getInstance(this);
        database = dbHelper.getDatabase();
        initToolbar();
        initViews();
    }

    /**
     * The navigation button calls the overridden finish below, so leaving by the toolbar still
     * hands the order status back to the caller.
     */
    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_order_detail_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Inflates the header with the order number and state, and the footer with the prices,
     * receiver, address, time, payment, remarks, receipt and express row. Both are attached to the
     * product list before bindOrderData sets its adapter. The request starts last, once every view
     * it will fill exists.
     */
    private void initViews(){
        loadingDialog = ProgressDialogs.createProgressDialog(this);

        progressBar = (ProgressBar) findViewById(R.id.order_detail_progress);
        primaryButton = (Button) findViewById(R.id.order_detail_btn1);
        secondaryButton = (Button) findViewById(R.id.order_detail_btn2);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        orderItemList = (ListView) findViewById(R.id.order_detail_products);
        View headerView = LayoutInflater.from(this).inflate(R.layout.morder_order_detail_head, null, false);
        orderNoView = (TextView) headerView.findViewById(R.id.order_detail_no);
        orderStateView = (TextView) headerView.findViewById(R.id.order_detail_state);
        orderStateView.setOnClickListener(this);
        orderItemList.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.morder_order_detail_foot, null, false);
        totalPriceView = (TextView) footerView.findViewById(R.id.order_total_price_data);
        totalLabelView = (TextView) footerView.findViewById(R.id.order_total_price_label);
        freightView = (TextView) footerView.findViewById(R.id.order_transfer_price_data);
        freightLabelView = (TextView) footerView.findViewById(R.id.order_transfer_price_label);
        receiverView = (TextView) footerView.findViewById(R.id.order_receive_user);
        offPriceView = (TextView) footerView.findViewById(R.id.order_off_price_data);
        offIntegralView = (TextView) footerView.findViewById(R.id.order_off_integral_data);
        integralLayout = footerView.findViewById(R.id.integral_layout);
        payMoneyView = (TextView) footerView.findViewById(R.id.order_pay_money);
        addressView = (TextView) footerView.findViewById(R.id.order_receive_address);
        orderTimeView = (TextView) footerView.findViewById(R.id.order_detail_time);
        deliverTypeView = (TextView) footerView.findViewById(R.id.order_detail_deliver_type);
        remarksView = (TextView) footerView.findViewById(R.id.order_detail_remarks);
        receiptLayout = footerView.findViewById(R.id.receipt_layout);
        receiptHeadingView = (TextView) footerView.findViewById(R.id.order_detail_receipt_heading);
        receiptTypeView = (TextView) footerView.findViewById(R.id.order_detail_receipt_type);
        receiptContentView = (TextView) footerView.findViewById(R.id.order_detail_receipt_content);
        expressLayout = (RelativeLayout) footerView.findViewById(R.id.order_express_layout);
        expressLayout.setOnClickListener(this);
        orderItemList.addFooterView(footerView);

        loadOrder();
    }

    /**
     * Fills the header, footer and product list from the current order. onActivityResult calls it
     * again after local status changes, so it resets the secondary button's style and builds a new
     * adapter each time.
     */
    final void bindOrderData(){
        // The express row is made visible only when both the company code and the tracking number
        // are present; otherwise it keeps the visibility the layout gave it.
        if (!TextUtils.isEmpty(order.getExpressCompanyCode()) && !TextUtils.isEmpty(order.getExpressNum())) {
            expressLayout.setVisibility(View.VISIBLE);
        }
        orderNoView.setText(String.format(getString(R.string.morder_activity_my_order_no), order.getBillNum()));
        // Reset on each bind because only status 1 switches the secondary button to the primary
        // style. After payment moves the order to status 2, this stops the pay styling from
        // staying on the buy-again button.
        secondaryButton.setBackgroundResource(R.drawable.btn_order_normal);
        secondaryButton.setTextColor(getResources().getColor(R.color.normal_font_color));
        // Status 1 gives cancel and pay, 2 gives cancel and buy again, 3 gives delete and
        // received-confirm, 4 gives review or delete plus buy again, and 5, 6 and 7 give delete
        // and buy again. Any other value keeps the earlier state text and primary label.
        switch (order.getOrderStatus()){
            case 1:
                orderStateView.setText(R.string.morder_activity_my_order_state_need_pay);
                primaryButton.setText(R.string.morder_cancel_order);
                secondaryButton.setText(R.string.pay_button_title);
                secondaryButton.setBackgroundResource(R.drawable.btn_primary_bg);
                secondaryButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                orderStateView.setText(R.string.morder_activity_my_order_state_deliver);
                primaryButton.setText(R.string.morder_cancel_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 3:
                orderStateView.setText(R.string.morder_activity_my_order_state_delivered);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_received_confirm);
                break;
            case 4:
                orderStateView.setText(R.string.morder_activity_my_order_state_commented);
                // Review is offered only when this integer resource equals 1; with any other
                // value, the primary button of a status 4 order only deletes.
                if (getResources().getInteger(R.integer.order_is_comment_available) == 1) {
                    primaryButton.setText(R.string.morder_review_order);
                } else {
                    primaryButton.setText(R.string.morder_delete_order);
                }
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 5:
                orderStateView.setText(R.string.morder_activity_my_order_state_commented);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 6:
            case 7:
                orderStateView.setText(R.string.morder_activity_my_order_state_canceled);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
        }

        totalPriceView.setText(String.format(getString(R.string.activity_my_order_total), DisplayUtils.formatPrice(order.getTotal())));
        DisplayUtils.applyPriceStyle(totalPriceView);
        // The count shown is the number of order lines, not the sum of their quantities.
        totalLabelView.setText(String.format(getString(R.string.activity_my_order_total_label), order.getItems().size()));
        freightLabelView.setText(getString(R.string.activity_my_order_freight_label));
        // Freight is divided by 100 as a float here instead of going through formatPrice; for
        // example, a fee of 1250 is passed to the freight format string as 12.5.
        freightView.setText(String.format(getString(R.string.activity_my_order_freight), (float)order.getFreightFee()/100L));
        DisplayUtils.applyPriceStyle(freightView);
        payMoneyView.setText(String.format(getString(R.string.activity_my_order_total), DisplayUtils.formatPrice(order.getRealPrice())));
        DisplayUtils.applyPriceStyle(payMoneyView);

        // The discount is the remainder of total plus freight, minus the real price, minus the
        // points deduction. For example, total 10000, freight 500, real price 9000 and deduction
        // 300 give 1200, which then goes through formatPrice.
        offPriceView.setText(String.format(getString(R.string.activity_my_order_vip), DisplayUtils.formatPrice(order.getTotal() +order.getFreightFee()- order.getRealPrice() - (long) order.getIntegralActualFee())));
        DisplayUtils.applyPriceStyle(offPriceView);

        offIntegralView.setText(String.format(getString(R.string.activity_my_order_vip), DisplayUtils.formatPrice((long) order.getIntegralActualFee())));
        DisplayUtils.applyPriceStyle(offIntegralView);
        // The points row is hidden when no points were applied.
        if(order.getIntegralActualFee() == 0){
            integralLayout.setVisibility(View.GONE);
        }
        receiverView.setText(String.format(getString(R.string.activity_order_detail_receive_user), order.getName() + " " + order.getTel()));
        // For example, a zone code of 123456 becomes its looked-up name plus a dash before the
        // street, while a code of any other length, such as 0, shows only the street.
        String area = String.valueOf(order.getZoneCode());
        String address;
        // a six-digit zone code is resolved to its area name
        if(area.length() == 6){
            area = dbHelper.getZoneName(database,area) + "-";
            address = area + order.getStreet();
        } else {
            address = order.getStreet();
        }
        addressView.setText(String.format(getString(R.string.activity_order_detail_receive_address),
                getString(R.string.product_address_title), address));
        // With no locale or time zone given, SimpleDateFormat uses the device defaults for the
        // creation time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        orderTimeView.setText(String.format(getString(R.string.activity_order_detail_order_time), formatter.format(order.getCreatedAt())));
        // Payment methods 0 to 4 each select a string; any other value leaves an empty string in
        // the deliver-type format.
        String payType = "";
        if (order.getPayMethod() == 1) {
            payType = getString(R.string.activity_order_detail_pay_type_0);
        } else if (order.getPayMethod() == 2) {
            payType = getString(R.string.activity_order_detail_pay_type_1);
        } else if (order.getPayMethod() == 3) {
            payType = getString(R.string.activity_order_detail_pay_type_2);
        } else if (order.getPayMethod() == 4) {
            payType = getString(R.string.activity_order_detail_pay_online);
        } else if(order.getPayMethod() == 0){
            payType = getString(R.string.activity_order_confirm_pay_no_pay);
        }
        deliverTypeView.setText(String.format(getString(R.string.activity_order_detail_deliver_type), payType));
        remarksView.setText(String.format(getString(R.string.activity_order_detail_remarks),
                TextUtils.isEmpty(order.getRemarks())? getString(R.string.activity_order_detail_no_string) : order.getRemarks()));

        // The whole receipt block is hidden when there is no heading; otherwise an empty type or
        // content falls back to the shared none string.
        if (TextUtils.isEmpty(order.getReceiptHeading())) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptHeadingView.setText(String.format(getString(R.string.activity_order_detail_receipt_heading),
                    TextUtils.isEmpty(order.getReceiptHeading())? getString(R.string.activity_order_detail_no_string) : order.getReceiptHeading()));
            receiptTypeView.setText(String.format(getString(R.string.activity_order_detail_receipt_type),
                    TextUtils.isEmpty(order.getReceiptType())? getString(R.string.activity_order_detail_no_string) : order.getReceiptType()));
            receiptContentView.setText(String.format(getString(R.string.activity_order_detail_receipt_content),
                    TextUtils.isEmpty(order.getReceiptContent())? getString(R.string.activity_order_detail_no_string) : order.getReceiptContent()));
        }

        // The item list is cast to ArrayList, so getItems must return an ArrayList at runtime or
        // this line throws ClassCastException.
        OrderProductAdapter adapter = new OrderProductAdapter(this, (ArrayList<Item>) order.getItems());
        orderItemList.setAdapter(adapter);

    }

    /**
     * Hides the list and shows the spinner, then requests the order with the id from the launching
     * intent. If the extra is absent, the id is null and is passed on as is. The reply goes to
     * OrderDetailCallback, which is given this activity.
     */
    private void loadOrder() {
        progressBar.setVisibility(View.VISIBLE);
        orderItemList.setVisibility(View.GONE);
        String id = getIntent().getStringExtra("intent_order_id_key");

        OrderApiManager.getInstance().getOrder(userToken, id, new OrderDetailCallback(this));
    }

    /**
     * Builds the payment subject. Each item becomes its title, a space and its count formatted
     * through activity_my_order_product_pay, with a comma after each item. The substring drops the
     * final comma, so two items A and B give A's text, one comma, then B's text. An order without
     * items yields an empty string.
     */
    private String getProductSummary() {
        String summary = "";
        for (Item item : order.getItems()) {
            summary += item.getTitle() + " " +
                    String.format(getString(R.string.activity_my_order_product_pay), item.getCount()) + ",";
        }
        if (summary.length() == 0) return "";
        return summary.substring(0, summary.length() - 1);
    }

    private void deleteOrder() {
        // The delete request is sent at once with no confirmation step; the outcome goes to
        // DeleteOrderResultCallback.
        OrderApiManager.getInstance().delOrder(userToken, order.getId(), new DeleteOrderResultCallback(this));
    }

    /**
     * Each call reports RESULT_OK with the order's current status under intent_order_state_key, so
     * the caller can update its copy. If no order was loaded, no result is set and the caller gets
     * the default RESULT_CANCELED.
     */
    @Override
    public void finish() {
        if (order != null) {
            setResult(RESULT_OK, new Intent().putExtra("intent_order_state_key", order.getOrderStatus()));
        }
        super.finish();
    }

    /**
     * Only RESULT_OK replies are acted on. Request 10 is the comment screen and request 20 the
     * payment screen, matching the codes used in onClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                // Matches the status 5 that CommentSubmitCallback sends to the server before the
                // comment screen returns OK.
                order.setOrderStatus(5);
                bindOrderData();
            } else if (requestCode == 20) {
                order.setOrderStatus(2);
                bindOrderData();
                // Set after bindOrderData, which already chose this label for status 2, to also
                // force the state text colour to black.
                orderStateView.setText(R.string.morder_activity_my_order_state_deliver);
                orderStateView.setTextColor(getResources().getColor(R.color.text_color_black));

                EventTracker.trackPayOrder(this, order.getId(), order.getTotal(), order.getExpress(), 0, "", order.getRealPrice(), order.getPayMethod());
                // One order-level pay event is sent, then events per item. With no categories, one
                // detail event carries an empty category. With a comma-separated list, each entry
                // gets a category event and the detail event uses the first entry; for example,
                // a,b gives category events for a and b and a detail event for a. A single
                // category gets one event of each kind.
                for (int i = 0; i < order.getItems().size(); i++) {
                    Item item = order.getItems().get(i);
                    String categories = item.getCategories();
                    if (TextUtils.isEmpty(categories)) {
                        // The line total passed is price times count; for example, price 250 and
                        // count 3 give 750.
                        EventTracker.trackPayOrderDetail(this, order.getId(), item.getProductId(), item.getTitle(), "", item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0, "", item.getPrice(), order.getPayMethod());
                    } else {
                        if (categories.contains(",")) {
                            String[] categoryList = categories.split(",");
                            for (String category : categoryList) {
                                EventTracker.trackPayProductCategory(this, order.getId(), item.getProductId(), item.getTitle(), category, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0, "", item.getPrice(), order.getPayMethod());
                            }
                            EventTracker.trackPayOrderDetail(this, order.getId(), item.getProductId(), item.getTitle(), categoryList[0], item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0, "", item.getPrice(), order.getPayMethod());
                        } else {
                            EventTracker.trackPayProductCategory(this, order.getId(), item.getProductId(), item.getTitle(), categories, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0, "", item.getPrice(), order.getPayMethod());
                            EventTracker.trackPayOrderDetail(this, order.getId(), item.getProductId(), item.getTitle(), categories, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(), 0, "", item.getPrice(), order.getPayMethod());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id and, for the two buttons, by the label bindOrderData last set; a
        // label that matches none of the compared strings does nothing.
        if (view.getId() == R.id.order_detail_btn1) {
            String buttonLabel = primaryButton.getText().toString();
            // Delete is checked first. A status 4 order shows the review label only when comments
            // are enabled by the resource.
            if (buttonLabel.equals(getString(R.string.morder_delete_order))) {
                deleteOrder();
            } else if (buttonLabel.equals(getString(R.string.morder_review_order))) {
                // Builds the product list for the comment screen from the order items. Unlike
                // buyAgain, it copies attribute info without an emptiness check and sets no valid,
                // checked or stock fields.
                ArrayList<ProductData> productDatas = new ArrayList<>();
                for (Item item : order.getItems()) {
                    ProductData productData = new ProductData();
                    productData.setId("" + item.getProductId());
                    productData.setPrice(item.getPrice());
                    productData.setCount(item.getCount());
                    productData.setTitle(item.getTitle());
                    productData.setImageUrl(item.getCoverIcon());
                    productData.setAttrContent(item.getCustomAttrInfo());
                    productDatas.add(productData);
                }
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("intent_order_id_key", order.getId());
                intent.putExtra("intent_order_bill_num", order.getBillNum());
                intent.putExtra("intent_product_data_key", productDatas);
                // Request 10 lets onActivityResult mark the order commented when the comment
                // screen returns OK.
                startActivityForResult(intent, 10);
            } else if (buttonLabel.equals(getString(R.string.morder_cancel_order))) {
                // Cancel sends status 6; bindOrderData labels 6 and 7 the same way.
                changeOrderStatus(6);
            }
        } else if (view.getId() == R.id.order_detail_btn2) {
            String buttonLabel = secondaryButton.getText().toString();
            if (buttonLabel.equals(getString(R.string.pay_button_title))) {
                // PayActivity receives the bill number rather than the numeric id as order_id, the
                // real price as the amount, and the item summary as its subject. Request 20 routes
                // a successful payment back to onActivityResult.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("order_id", order.getBillNum());
                intent.putExtra("order_price", order.getRealPrice());
                intent.putExtra("order_subject", getProductSummary());
                intent.putExtra("payType",0);
                startActivityForResult(intent, 20);
            } else if (buttonLabel.equals(getString(R.string.morder_buy_again))) {
                buyAgain(order);
            } else if (buttonLabel.equals(getString(R.string.morder_received_confirm))) {
                // Confirming receipt sends status 4, which bindOrderData labels with the review or
                // delete option.
                changeOrderStatus(4);
            }
        } else if (view.getId() == R.id.order_express_layout) {
            // The tracking number and company code are sent as id and type; this row is made
            // visible only when both are present.
            Intent intent = new Intent(this, ExpressWebActivity.class);
            intent.putExtra("id", order.getExpressNum());
            intent.putExtra("type", order.getExpressCompanyCode());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initData, because initToolbar and initViews look up
        // views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_order_detail);
        initData();
    }


}
