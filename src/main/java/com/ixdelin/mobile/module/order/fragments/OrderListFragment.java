/*
 * Shows a paged list of the signed-in user's orders, filtered by the orderType argument, and runs
 * per-order actions coming from the adapter. loadOrders fetches ten orders at the current offset.
 * OrdersLoadCallback fills the shared orders list that OrderAdapter renders, and
 * OrderListScrollListener calls loadOrders again when the footer comes into view. These helpers
 * read and write loading, offset and totalCount directly. Each action either calls the API with a
 * callback that updates the row, or starts an activity for result and keeps the row in
 * pendingIndex so that onActivityResult can update it.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.adapter.OrderAdapter;
import com.ixdelin.mobile.module.order.activities.CommentActivity;
import com.ixdelin.mobile.module.order.api.OrderApiManager;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.order.utils.OrderActionListener;
import com.ixdelin.mobile.module.order.models.Item;
import com.ixdelin.mobile.module.order.models.Order;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListFragment extends Fragment implements OrderActionListener {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to decide how to
     * change the row held in pendingIndex.
     */
    protected static final int REQ_PAY = 12;
    protected static final int REQ_COMMENT = 10;
    protected static final int REQ_STATE = 11;

    /**
     * Built over the same list object as orders, so every change to orders must be followed by
     * notifyDataSetChanged.
     */
    OrderAdapter adapter;
    Context context;

    /**
     * Last visible row count, footer included, reported by OrderListScrollListener.onScroll and
     * used for the end-of-list toast check.
     */
    int visibleItemCount;
    ListView listView;
    TextView emptyView;
    ProgressBar progressBar;
    /**
     * Skip count for the next page; reset to 0 when the view is created and set to the list size
     * after each non-empty page.
     */
    int offset;
    /**
     * Server-reported total; OrdersLoadCallback sets it only while it is still 0, and paging
     * continues while fewer orders than this are held.
     */
    int totalCount;
    List<Order> orders;
    /**
     * True while a scroll-triggered page request is in flight; OrdersLoadCallback appends when it
     * is set and replaces the whole list when it is not.
     */
    boolean loading;
    boolean noMoreShown;
    private View signInLayout;
    private String token;
    /**
     * Row index saved by the start*ForResult methods and read back in onActivityResult, which
     * checks it against the list size first.
     */
    private int pendingIndex;
    private int orderType = 0;

    public OrderListFragment() {
    }

    /**
     * Stores the tab's order type in the arguments bundle, which onCreateView reads before the
     * views are set up.
     */
    public static OrderListFragment newInstance(int orderType) {
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins the items as the title, a space and the count formatted through a string resource,
     * each followed by a comma, and then cuts off the final comma.
     */
    private String describeItems(Order order) {
        String itemsDescription = "";
        for (Item item : order.getItems()) {
            itemsDescription += item.getTitle() + " " + String.format(getString(OrderStringRes.activity_my_order_product_pay), item.getCount()) + ",";
        }

        // An order without items gives an empty string; without this check, substring would get -1
        // and throw.
        if (itemsDescription.length() == 0) return "";
        return itemsDescription.substring(0, itemsDescription.length() - 1);
    }

    /**
     * Requests ten orders from offset, newest first, with a status filter chosen by orderType;
     * OrdersLoadCallback reads loading to decide whether to append or replace.
     */
    final void loadOrders() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hidden", false);

            // Type 0 excludes status 10, types 1 to 3 match that exact status, and type 4 matches
            // status 4 or 5; any other type sends only the hidden filter.
            if (orderType == 0) {
                JSONObject statusObject = new JSONObject();
                statusObject.put("$ne", 10);
                jsonObject.put("status", statusObject);
            } else if (orderType == 1) {
                jsonObject.put("status", 1);
            } else if (orderType == 2) {
                jsonObject.put("status", 2);
            } else if (orderType == 3) {
                jsonObject.put("status", 3);
            } else if (orderType == 4) {
                JSONObject statusObject = new JSONObject();
                JSONArray in = new JSONArray();
                in.put(4);
                in.put(5);
                statusObject.put("$in", in);
                jsonObject.put("status", statusObject);
            }
        } catch (Exception ignored) {
        }

        // The filter JSON is URL-encoded with colons left as they are; a JSON error is swallowed
        // above, so the request still goes out with whatever fields were already put.
        OrderApiManager.getInstance().fetchOrderList(token, offset, 10
                , "-createdAt",
                Uri.encode(jsonObject.toString(), ":"),
                new OrdersLoadCallback(this));
    }

    private void initViews(View view) {
        context = getContext();
        offset = 0;
        totalCount = 0;
        initList(view);
    }

    private void updateOrderStatus(Order order, int orderStatus) {
        progressBar.setVisibility(View.VISIBLE);
        OrderApiManager.getInstance().updateOrderStatus(token, order.getId(), orderStatus, new UpdateStatusCallback(this, order, orderStatus));
    }

    /**
     * Updates a row locally after an activity result; status 10 removes the row, in line with the
     * type 0 query, which excludes that status.
     */
    private void changeOrderStatus(int position, int status) {
        Order order = orders.get(position);
        order.setOrderStatus(status);
        if (status == 10) {
            orders.remove(position);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the session token and wires up the list, its footer, the scroll listener and the
     * sign-in button; orders is created here, so it is non-null once onCreateView has run.
     */
    private void initList(View view) {
        token = UserManager.getInstance().getSessionToken(context);
        progressBar = view.findViewById(OrderIdRes.my_order_progress_bar);
        listView = view.findViewById(OrderIdRes.my_order_list);
        emptyView = view.findViewById(OrderIdRes.my_order_empty_view);
        orders = new ArrayList<>();
        adapter = new OrderAdapter(this, orders);
        adapter.setListener(this);
        listView.setAdapter(adapter);

        View v = LayoutInflater.from(getActivity()).inflate(OrderLayoutRes.morder_view_footer, null);
        // The footer is added as not selectable; OrderListScrollListener takes its being shown as
        // the sign that the bottom was reached.
        listView.addFooterView(v, null, false);

        listView.setOnScrollListener(new OrderListScrollListener(this, v));
        signInLayout = view.findViewById(OrderIdRes.sign_in_layout);
        signInLayout.findViewById(OrderIdRes.do_sign_in).setOnClickListener(new SignInClickListener(this));
    }

    private void deleteOrder(Order order) {
        OrderApiManager.getInstance().delOrder(token, order.getId(), new DeleteOrderCallback(this, order));
    }

    /**
     * Copies every item into the cart as valid and checked. An item with a custom attribute key
     * also gets stock control 1. Empty attribute strings are left unset. The cart is then opened
     * through the app-id scheme link with the "ixdelin.action.goto" action.
     */
    private void addItemsToCart(Order order) {
        CartManager cartManager = CartManager.getInstance(getContext());
        Item item;

        for (int i = 0; i < order.getItems().size(); i++) {
            item = order.getItems().get(i);
            ProductData productData = new ProductData();
            productData.setPrice(item.getPrice());
            productData.setTitle(item.getTitle());
            productData.setId(String.valueOf(item.getProductId()));
            if (item.getCustomAttrInfo() != null && item.getCustomAttrInfo().length() > 0) {
                productData.setAttrContent(item.getCustomAttrInfo());
            }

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

        Intent gotoCart = new Intent();
        gotoCart.setData(Uri.parse(context.getString(OrderStringRes.app_id).concat("://module.product.cart")));
        gotoCart.setAction("ixdelin.action.goto");
        startActivity(gotoCart);
    }

    /**
     * Dispatches by action code: 0 deletes, 1 opens payment, 2 requests status 6, 3 opens the
     * comment screen, 4 copies the items to the cart and 5 requests status 4; other codes do
     * nothing.
     */
    @Override
    public void onOrderAction(int position, int action) {
        Order order = orders.get(position);
        if (action == 0) {
            deleteOrder(order);
        } else if (action == 4) {
            addItemsToCart(order);
        } else if (action == 2) {
            updateOrderStatus(order, 6);
        } else if (action == 1) {
            Intent pay = new Intent(context, PayActivity.class);
            pay.putExtra("order_id", order.getBillNum());
            pay.putExtra("order_price", order.getRealPrice());
            pay.putExtra("order_subject", describeItems(order));
            pay.putExtra("payType", 0);
            startPayForResult(pay, position);
        } else if (action == 3) {
            // Builds product data for the comment screen from each item, copying the attribute
            // info even when it is null or empty, unlike addItemsToCart.
            ArrayList<ProductData> productDatas = new ArrayList<>();
            for (int i = 0; i < order.getItems().size(); i++) {
                Item item = order.getItems().get(i);
                ProductData productData = new ProductData();
                productData.setId(item.getProductId() + "");
                productData.setPrice(item.getPrice());
                productData.setCount(item.getCount());
                productData.setTitle(item.getTitle());
                productData.setImageUrl(item.getCoverIcon());
                productData.setAttrContent(item.getCustomAttrInfo());
                productDatas.add(productData);
            }
            Intent comment = new Intent(context, CommentActivity.class);
            comment.putExtra("intent_order_id_key", order.getId());
            comment.putExtra("intent_order_bill_num", order.getBillNum());
            comment.putExtra("intent_product_data_key", productDatas);
            startCommentForResult(comment, position);
        } else if (action == 5) {
            updateOrderStatus(order, 4);
        }
    }

    /**
     * Each start method stores the row before launching, because the result comes back later
     * carrying only the request code.
     */
    public void startCommentForResult(Intent commentIntent, int position) {
        pendingIndex = position;
        startActivityForResult(commentIntent, REQ_COMMENT);
    }

    public void startOrderStateForResult(Intent commentIntent, int position) {
        pendingIndex = position;
        startActivityForResult(commentIntent, REQ_STATE);
    }

    public void startPayForResult(Intent pay, int position) {
        pendingIndex = position;
        startActivityForResult(pay, REQ_PAY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Drops a pendingIndex that no longer points into the list, for example after rows were
        // removed while the other screen was open.
        if (orders == null || pendingIndex < 0 || pendingIndex >= orders.size()) {
            return;
        }

        if (requestCode == REQ_COMMENT) {
            changeOrderStatus(pendingIndex, 5);
        } else if (requestCode == REQ_STATE) {
            // The new state comes from the result intent, defaults to 0 and is applied as given,
            // so a 10 here removes the row.
            int state = data.getIntExtra("intent_order_state_key", 0);
            ToastUtils.show("state " + state);
            changeOrderStatus(pendingIndex, state);
        } else if (requestCode == REQ_PAY) {
            // Status 2 does not remove the row, so the order read next is still the one at
            // pendingIndex.
            changeOrderStatus(pendingIndex, 2);
            Order order = orders.get(pendingIndex);
            // The discount value sent is total minus real price; a total of 100 with a real price
            // of 90 gives 10.
            EventTracker.trackPayOrder(context, order.getId(), order.getTotal(), order.getExpress(),
                    order.getTotal() - order.getRealPrice(), "", order.getRealPrice(), order.getPayMethod());

            // For each item, no categories gives one detail event with an empty category; "a,b"
            // gives category events for a and for b plus one detail event with a; a single
            // category gives one category event and one detail event with it.
            for (int i = 0; i < orders.get(pendingIndex).getItems().size(); i++) {
                Item item = order.getItems().get(i);
                String categories = item.getCategories();
                if (TextUtils.isEmpty(categories)) {
                    EventTracker.trackPayOrderDetail(context, order.getId(), item.getProductId(),
                            item.getTitle(),
                            "", item.getPrice(), item.getCount(), item.getPrice() * item.getCount(),
                            0L, "", item.getPrice(), order.getPayMethod());
                } else if (categories.contains(",")) {
                    String[] categoriesArray = categories.split(",");
                    for (String category : categoriesArray) {
                        EventTracker.trackPayProductCategory(context, order.getId(), item.getProductId(),
                                item.getTitle(),
                                category, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(),
                                0L, "", item.getPrice(), order.getPayMethod());
                    }
                    EventTracker.trackPayOrderDetail(context, order.getId(), item.getProductId(),
                            item.getTitle(),
                            categoriesArray[0], item.getPrice(), item.getCount(),
                            item.getPrice() * item.getCount(), 0L, "", item.getPrice(), order.getPayMethod());
                } else {
                    EventTracker.trackPayProductCategory(context, order.getId(), item.getProductId(),
                            item.getTitle(),
                            categories, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(),
                            0L, "", item.getPrice(), order.getPayMethod());
                    EventTracker.trackPayOrderDetail(context, order.getId(), item.getProductId(),
                            item.getTitle(),
                            categories, item.getPrice(), item.getCount(), item.getPrice() * item.getCount(),
                            0L, "", item.getPrice(), order.getPayMethod());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(OrderLayoutRes.morder_fragment_order, container, false);
        orderType = getArguments().getInt("orderType");

        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        token = UserManager.getInstance().getSessionToken(context);
        // With no token or no signed-in user, the sign-in panel becomes the list's empty view and
        // no request is made.
        if (token == null || !UserManager.getInstance().isLogin(context)) {
            signInLayout.setVisibility(View.VISIBLE);
            listView.setEmptyView(signInLayout);
            progressBar.setVisibility(View.GONE);
        } else {
            signInLayout.setVisibility(View.GONE);
            // Loads only while the list is empty, so returning from another screen keeps the rows
            // and their local status changes instead of fetching them again.
            if (orders.size() == 0) {
                loadOrders();
            }
        }
    }
}
