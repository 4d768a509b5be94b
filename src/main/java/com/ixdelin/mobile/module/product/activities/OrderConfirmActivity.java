/*
 * Collects what an order needs and submits it. The products arrive as extra product_list and are
 * shown by OrderProductAdapter, which is given an OrderDataListener. updateTotals turns the
 * per-group maps productDataMap, freightStates and integralsByFreight into the shown totals. A
 * signed-in user gets their address loaded and the point balance requested. A guest instead sees
 * inputs for phone, code and password. A camera capture is tracked through imageUri, which is kept
 * across recreation via the saved state and uploaded in onActivityResult. submitOrder sends one
 * request per freight group and records the count in orderCount.
 */
package com.ixdelin.mobile.module.product.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.common.CommonApiManager;
import com.ixdelin.mobile.module.common.api.ResponseCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.adapter.FreightState;
import com.ixdelin.mobile.module.product.adapter.OrderProductAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.widget.ReceiptDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Confirms an order of the items in extra "product_list": address, delivery mode and fee per
 * freight group, tax and points, pay type, invoice, and for a guest the phone with its code. One
 * order is submitted per freight group.
 */
public class OrderConfirmActivity extends BaseProductActivity implements View.OnClickListener {
    Context context;
    Context appContext;
    Address address;
    TextView addressText;
    /**
     * Maps a zone code to its region name through the shared LocalDatabaseHelper and its database.
     */
    AddressHelper addressHelper = new AddressHelper();
    OrderProductAdapter orderAdapter;
    String chosenType;
    String chosenContent;
    String chosenHeading;
    TextView headingText;
    Uri imageUri;
    Dialog photoDialog;
    /**
     * Indexes imageViews and imageLists, which are kept parallel. onCreate adds exactly one view
     * and one list, so 0 is the only slot, and submitOrder reads imageLists.get(0).
     */
    int selectedImageIndex;
    List<ImageView> imageViews = new ArrayList<>();
    List<List<String>> imageLists = new ArrayList<>();
    float integralBalance;
    int integralTotal;
    /**
     * Recomputed by each updateTotals call as the sum of the points of all groups, including
     * points that exceed a group's tax plus fee.
     */
    int integralDeduction;
    TextView integralRuleText;
    EditText phoneInput;
    TextView verifyCodeButton;
    CountDownTimer countDownTimer;
    EditText passwordInput;
    ImageView passwordToggle;
    TextView payTypeText;
    TextView payTotalText;
    TextView submitButton;
    /**
     * Cleared at the start of each submit.
     */
    ArrayList<Order> submittedOrders = new ArrayList<>();
    /**
     * Set to the number of freight groups just before their requests go out.
     */
    int orderCount;
    List<ProductData> productDatas;
    /**
     * All three maps are keyed by the same freight group key. updateTotals reads them, while
     * submitOrder takes its groups, freight states and points from the adapter instead.
     */
    HashMap<String, Integer> integralsByFreight = new HashMap<>();
    HashMap<String, FreightState> freightStates = new HashMap<>();
    HashMap<String, ArrayList<ProductData>> productDataMap = new HashMap<>();
    private ReceiptDialog receiptDialog;
    private EditText codeInput;
    private EditText remarksInput;
    private TextView totalText;

    /**
     * Names a 6-digit zone code by its province, city and district.
     */
    static class AddressHelper {
        String getRegionName(Context context, String zoneCode) {
            LocalDatabaseHelper helper = LocalDatabaseHelper.getInstance(context);
            return helper.getZoneName(helper.getDatabase(), zoneCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first, so a capture still in progress when the activity was recreated still
        // finds its file in onActivityResult.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("image_uri");
        }
        context = this;
        appContext = getApplicationContext();
        setContentView(ProductLayouts.mproduct_activity_order_confirm);
        // Unchecked cast. A missing extra leaves null here, which fails with NullPointerException
        // when the list is copied for the adapter below.
        productDatas = (ArrayList<ProductData>) getIntent().getSerializableExtra("product_list");
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setTitle(ProductResourceIds.activity_order_confirm_title);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new OrderConfirmFinishClickListener(this));
        addressText = (TextView) findViewById(ProductIds.order_confirm_input_address);
        headingText = (TextView) findViewById(ProductIds.order_confirm_receipt);
        integralRuleText = (TextView) findViewById(ProductIds.integral_rule);
        payTypeText = (TextView) findViewById(ProductIds.order_confirm_pay_type);
        payTotalText = (TextView) findViewById(ProductIds.order_confirm_price_real);
        totalText = (TextView) findViewById(ProductIds.order_confirm_price_total);
        submitButton = (TextView) findViewById(ProductIds.order_confirm_btn);
        remarksInput = (EditText) findViewById(ProductIds.order_confirm_remarks);
        phoneInput = (EditText) findViewById(ProductIds.register_tel);
        codeInput = (EditText) findViewById(ProductIds.register_verify_code);
        verifyCodeButton = (TextView) findViewById(ProductIds.register_verify_code_get);
        passwordInput = (EditText) findViewById(ProductIds.register_password);
        passwordToggle = (ImageView) findViewById(ProductIds.register_password_visible);
        ImageView requireImage = (ImageView) findViewById(ProductIds.dialog_show_pic);
        imageViews.add(requireImage);
        imageLists.add(new ArrayList<String>());
        requireImage.setOnClickListener(this);
        phoneInput.addTextChangedListener(new OrderPhoneTextWatcher(this));
        verifyCodeButton.setEnabled(false);
        verifyCodeButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(new OrderPasswordToggleListener(this));
        findViewById(ProductIds.order_confirm_receipt_rl).setOnClickListener(this);
        findViewById(ProductIds.order_confirm_pay_type_area).setOnClickListener(this);
        submitButton.setOnClickListener(new OrderConfirmSubmitClickListener(this));
        boolean login = UserManager.getInstance().isLogin(this);
        // The guest area is hidden for a signed-in user, whose phone is filled from the user JSON
        // instead, so submitOrder still sends tel.
        findViewById(ProductIds.order_confirm_area).setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            phoneInput.setText(UserManager.getInstance().getUserJson(this).optString("phone"));
        }
        // optInt gives 0 when the user JSON has no integral key, as it may for a guest.
        integralTotal = UserManager.getInstance().getUserJson(this).optInt("integral");
        payTypeText.setText(ProductResourceIds.activity_order_confirm_pay_online);
        receiptDialog = new ReceiptDialog(this, new ReceiptChoiceListener(this));
        // The adapter works on its own copy, so changes it makes to its list do not touch
        // productDatas.
        orderAdapter = new OrderProductAdapter(this, new ArrayList<>(productDatas));
        orderAdapter.setListener(new OrderDataListener(this));
        ((ListView) findViewById(ProductIds.order_confirm_product)).setAdapter(orderAdapter);
        loadAddress();
        if (login) {
            ProductApi.getInstance().getIntegral(new IntegralCallback(this));
        }
        // This first call runs while the per-group maps are still empty. The real part is then 0,
        // so the pay total equals the products total, with no tax, fee or points.
        updateTotals();
    }

    /**
     * The signed-in user's default address (or the newest one).
     */
    private void loadAddress() {
        // A guest has no saved addresses, so address stays null and submitOrder sends code and
        // password instead.
        if (!UserManager.getInstance().isLogin(this)) {
            return;
        }
        final AddressCallback callback = new AddressCallback(this);
        CommonApiManager.getInstance().getAddresses(UserManager.getInstance().getUserId(this), new ResponseCallback<MaxResponse<Address>>() {
            @Override
            public void onSuccess(MaxResponse<Address> response) {
                String defaultId = UserManager.getInstance().getDefaultAddressId(context);
                for (Address item : response.getResults()) {
                    // The first result is kept until one matches the default id. For example,
                    // results A, B (default), C yield B, and with no match A stays. A previously
                    // set address counts as already chosen, so only a default match replaces it.
                    if (item.getId().equals(defaultId) || address == null) {
                        address = item;
                    }
                }
                // An empty result list leaves address as it was and does not call the callback.
                if (address != null) {
                    callback.onSuccess(address);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        });
    }

    File createImageFile() {
        try {
            // Falls back to the internal cache directory when external storage is unavailable. An
            // IOException is rethrown unchecked to the caller.
            return File.createTempFile("require_info_", ".jpg", getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK uploads, reading the file through the path of the
        // restored or current imageUri.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ProductApi.getInstance().uploadImage(new File(imageUri.getPath()), new UploadCallback(this));
        }
    }

    /**
     * Per freight group: the products, the delivery fee, tax on the products and the points used;
     * the total to pay adds them up.
     */
    void updateTotals() {
        // Example for one group: products 1050 and a tax rate of 13 give tax (13650 + 99) / 100 =
        // 137. A fee of 500 and 200 points make that group 437, and the pay total is the products
        // total plus 437.
        long total = 0;
        long real = 0;
        integralDeduction = 0;
        // The products total covers every item, but tax, fee and points are added only for groups
        // present in productDataMap.
        for (ProductData data : productDatas) {
            total += data.getPrice() * data.getCount();
        }
        int tax = UserManager.getInstance().getTaxRate(this);
        for (Map.Entry<String, ArrayList<ProductData>> group : productDataMap.entrySet()) {
            long groupTotal = 0;
            for (ProductData data : group.getValue()) {
                groupTotal += data.getPrice() * data.getCount();
            }
            // Adding 99 before dividing rounds a non-negative tax up to a whole unit, so 136.5
            // becomes 137.
            long groupTax = (groupTotal * tax + 99) / 100;
            FreightState state = freightStates.get(group.getKey());
            // A group with no entry counts as 0 points.
            int points = integralsByFreight.get(group.getKey()) != null ? integralsByFreight.get(group.getKey()) : 0;
            integralDeduction += points;
            // A group without a FreightState adds no fee. The clamp keeps a group at 0 when its
            // points exceed tax plus fee, such as 1000 points against 637.
            real += Math.max(0, groupTax + (state != null ? state.shippingFee : 0) - points);
        }
        totalText.setText(String.format(getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(total)));
        payTotalText.setText(String.format(getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(total + real)));
    }

    /**
     * One order per freight group; OrderSubmitCallback counts the replies.
     */
    void submitOrder() {
        boolean login = UserManager.getInstance().isLogin(this);
        // Only a signed-in user needs an address. A guest continues and is identified by code and
        // password below.
        if (login && address == null) {
            ToastUtils.show(this, ProductResourceIds.activity_order_confirm_no_address);
            return;
        }
        // Disabled and relabelled before any request goes out, so repeated taps do not send the
        // groups again. Nothing in this method enables it again.
        submitButton.setEnabled(false);
        submitButton.setText(ProductResourceIds.activity_order_confirm_committing);
        submittedOrders.clear();
        Map<String, ArrayList<ProductData>> groups = orderAdapter.getProductsByFreight();
        // Set before the loop so the count is in place before any reply can be counted.
        orderCount = groups.size();
        Gson gson = new Gson();
        // Read from the product_pay_file preferences, falling back to 4 when no pay_type has been
        // stored.
        int payType = getSharedPreferences("product_pay_file", MODE_PRIVATE).getInt("pay_type", 4);
        for (Map.Entry<String, ArrayList<ProductData>> group : groups.entrySet()) {
            JsonObject order = new JsonObject();
            JsonArray items = new JsonArray();
            for (ProductData data : group.getValue()) {
                JsonObject item = new JsonObject();
                item.addProperty("productId", data.getId());
                item.addProperty("count", data.getCount());
                item.addProperty("customAttrKey", data.getCustomAttrKey());
                item.addProperty("customAttrInfo", data.getAttrContent());
                items.add(item);
            }
            order.add("items", items);
            FreightState state = orderAdapter.getFreightStates().get(group.getKey());
            // Every group key must have a FreightState in the adapter, or this line throws
            // NullPointerException.
            order.addProperty("express", state.selectedMode);
            Integer points = orderAdapter.getIntegralsByFreight().get(group.getKey());
            order.addProperty("integral", points != null ? points : 0);
            order.addProperty("payType", payType);
            // An invoice field that was never chosen is null, which Gson stores as a JSON null.
            order.addProperty("invoiceType", chosenType);
            order.addProperty("invoiceContent", chosenContent);
            order.addProperty("invoiceHead", chosenHeading);
            order.addProperty("remarks", remarksInput.getText().toString());
            order.addProperty("tel", phoneInput.getText().toString().trim());
            // Images are attached only when slot 0 holds at least one uploaded image.
            if (!imageLists.get(0).isEmpty()) {
                order.add("pics", gson.toJsonTree(imageLists.get(0)));
            }
            // A signed-in user always reaches this point with an address, so the else branch
            // serves guests.
            if (address != null) {
                order.addProperty("addressId", address.getId());
            } else {
                order.addProperty("code", codeInput.getText().toString().trim());
                order.addProperty("password", passwordInput.getText().toString());
            }
            ProductApi.getInstance().submitOrder(order, new OrderSubmitCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ProductIds.register_verify_code_get) {
            // The countdown runs 60 seconds in 1-second ticks and starts before the code request
            // is sent.
            countDownTimer = new OrderVerifyCountDownTimer(this, 60000, 1000).start();
            ProductApi.getInstance().requestVerifyCode(phoneInput.getText().toString().trim(), new OrderVerifyCallback(this));
        } else if (v.getId() == ProductIds.order_confirm_receipt_rl) {
            receiptDialog.show();
        } else if (v.getId() == ProductIds.order_confirm_pay_type_area) {
            // Item 0 is pay on delivery and item 1 is pay online; PayTypeListener receives that
            // index.
            new AlertDialog.Builder(this).setTitle(ProductResourceIds.activity_order_confirm_pay_choose)
                    .setItems(new String[]{getString(ProductResourceIds.activity_order_confirm_pay_reach),
                            getString(ProductResourceIds.activity_order_confirm_pay_online)}, new PayTypeListener(this)).show();
        } else if (v.getId() == ProductIds.dialog_show_pic) {
            selectedImageIndex = 0;
            // Without the camera permission, a dialog is shown whose confirm button asks for it
            // with request code 2. Otherwise the photo dialog opens with its take-picture button.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(this).setTitle(ProductResourceIds.permission_dialog_title)
                        .setPositiveButton(ProductResourceIds.dialog_confirm,
                                new PermissionRequestListener(this, Manifest.permission.CAMERA, 2)).show();
            } else {
                photoDialog = new Dialog(this);
                photoDialog.setContentView(ProductLayouts.mproduct_dialog_photo);
                photoDialog.findViewById(ProductIds.dialog_take_pic).setOnClickListener(new CaptureImageListener(this));
                photoDialog.show();
            }
        }
    }
}
