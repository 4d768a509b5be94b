/*
 * Product detail screen. onCreate binds the views and listeners and shows the cart total. It then
 * sends up to three requests: the product, the reviews, and the favour state (only when signed
 * in). The chosen attribute values live in three parallel lists. updateSku turns them into
 * skuInfo, which toProductData, getCartItem, addToCart and buyNow all read. initProductViews,
 * bindProduct and updateSku all read the product field. Every tap handled by onClick is ignored
 * until product is set. The address dialog loads its wheels from the local zone database, and each
 * wheel change refills the wheels below it. calcDeliverFee reads regionId and quantity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.LocalDatabaseHelper;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictItem;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceItem;
import com.ixdelin.mobile.module.order.models.ProductData;
import com.ixdelin.mobile.module.order.utils.CartManager;
import com.ixdelin.mobile.module.product.ProductDrawables;
import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.adapter.CommentAdapter;
import com.ixdelin.mobile.module.product.adapter.ImagePagerAdapter;
import com.ixdelin.mobile.module.product.adapter.TermsAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.CustomAttr;
import com.ixdelin.mobile.module.product.models.FreightPost;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductAttrs;
import com.ixdelin.mobile.module.product.models.TermsInfo;
import com.ixdelin.mobile.module.product.widget.FlowLayout;
import com.ixdelin.mobile.module.product.widget.NumberIndicator;
import com.ixdelin.mobile.module.product.widget.ServiceInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * A product (extra "id"): pictures, price and stock of the chosen attribute values, quantity,
 * delivery area with time and fee, service terms, the first reviews, favour, share, add to cart
 * and buy now.
 */
public class ProductDetailActivity extends BaseProductActivity implements View.OnClickListener {
    /**
     * The same object as this, kept for code that needs a Context.
     */
    Context context;
    String productId;
    Product product;
    ProductAttrs skuInfo;
    /**
     * Starts at 1. When stock control is on, updateSku lowers it to the stock, but never below 1.
     */
    int quantity = 1;
    TextView quantityView;
    /**
     * Parallel to selectedAttrLabels and selectedAttrIndexes, with one entry per custom attribute
     * in attribute order; this one holds the chosen value text.
     */
    List<String> selectedAttrValues = new ArrayList<>();
    /**
     * Holds "text:value" labels, which are joined with spaces for the attribute summary and the
     * cart entry.
     */
    List<String> selectedAttrLabels = new ArrayList<>();
    /**
     * Holds the chosen option's index within its attribute, which updateSku uses as that value's
     * id.
     */
    List<Integer> selectedAttrIndexes = new ArrayList<>();
    String provinceName;
    String cityName;
    String districtName;
    TextView addressLabelView;
    TextView addressView;
    TextView deliverTimeView;
    TextView deliverFeeView;
    List<ProvinceItem> provinceItems;
    List<DistrictItem> districtItems;
    WheelView provinceWheel;
    WheelView districtWheel;
    /**
     * The chosen zone code. calcDeliverFee uses it both as the express lookup key and as the zone
     * sent in the request.
     */
    int regionId;
    List<Comment> comments = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * The id that removeFavor needs; setFavor(false) clears it.
     */
    String favorId;
    View favorButton;
    View progressBar;
    View contentView;
    View bottomView;
    /**
     * Decides whether a tap on the favour button adds or removes the favour.
     */
    private boolean favored;
    private ImageView favorIcon;
    private TextView priceView;
    private TextView stockView;
    private TextView attrsView;
    private TextView cartNumView;
    private List<CityItem> cityItems;
    private WheelView cityWheel;
    /**
     * Opened when the address dialog is shown; fillCities and fillDistricts query it.
     */
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // This id is used by every request, the comment adapter and the cart lookup.
        productId = getIntent().getStringExtra("id");
        setContentView(ProductLayouts.mproduct_activity_detail);
        Toolbar toolbar = (Toolbar) findViewById(ProductIds.toolbar);
        toolbar.setNavigationIcon(ProductDrawables.ic_back);
        toolbar.setNavigationOnClickListener(new ProductDetailBackClickListener(this));
        toolbar.inflateMenu(R.menu.mcommon_share);
        toolbar.setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        progressBar = findViewById(ProductIds.progressBar);
        contentView = findViewById(ProductIds.scrollView);
        bottomView = findViewById(ProductIds.submit_area);
        quantityView = (TextView) findViewById(ProductIds.product_count);
        addressLabelView = (TextView) findViewById(ProductIds.address_label);
        addressView = (TextView) findViewById(ProductIds.address);
        deliverTimeView = (TextView) findViewById(ProductIds.deliver_hint);
        deliverFeeView = (TextView) findViewById(ProductIds.deliver_money);
        favorButton = findViewById(ProductIds.add_favor);
        favorIcon = (ImageView) findViewById(ProductIds.add_favor_icon);
        priceView = (TextView) findViewById(ProductIds.price);
        stockView = (TextView) findViewById(ProductIds.stock);
        attrsView = (TextView) findViewById(ProductIds.propery_chose);
        cartNumView = (TextView) findViewById(ProductIds.cart_num);
        findViewById(ProductIds.minus_btn).setOnClickListener(new QuantityDecreaseClickListener(this));
        findViewById(ProductIds.add_btn).setOnClickListener(new QuantityIncreaseClickListener(this));
        findViewById(ProductIds.add_to_cart).setOnClickListener(new AddToCartClickListener(this));
        findViewById(ProductIds.order_btn).setOnClickListener(new BuyNowClickListener(this));
        // These views and the favour button are handled by this activity's onClick.
        findViewById(ProductIds.deliver_layout).setOnClickListener(this);
        findViewById(ProductIds.terms_layout).setOnClickListener(this);
        findViewById(ProductIds.product_detail_layout).setOnClickListener(this);
        findViewById(ProductIds.cart_layout).setOnClickListener(this);
        favorButton.setOnClickListener(this);
        RecyclerView commentList = (RecyclerView) findViewById(ProductIds.product_comment_recyclerview);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(comments, productId, 0, this);
        commentList.setAdapter(commentAdapter);
        // The count only reads the cart, so it can be shown before the product loads.
        showCartCount();
        ProductApi.getInstance().getProduct(productId, new ProductDataCallback(this));
        ProductApi.getInstance().getComments(productId, 0, 3, new CommentResponseCallback(this));
        // The favour state is only requested for a signed-in user. Otherwise favored stays false.
        if (UserManager.getInstance().isLogin(this)) {
            ProductApi.getInstance().getFavor(productId, new FavorListCallback(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart can change on other screens, such as CartActivity opened from here, so the
        // count is read again.
        showCartCount();
    }

    private void showCartCount() {
        int count = 0;
        for (ProductData data : CartManager.getInstance(this).getProducts()) {
            // Sums the quantities, not the entries. For example, two entries with counts 3 and 1
            // show 4.
            count += data.getCount();
        }
        cartNumView.setText(String.valueOf(count));
    }

    /**
     * Pictures, attribute choices (the first value of each preselected) and service terms.
     */
    void initProductViews() {
        ArrayList<String> icons = new ArrayList<>();
        // Null pictures are treated as none.
        if (product.getIcons() != null) {
            icons.addAll(product.getIcons());
        }
        ViewPager pager = (ViewPager) findViewById(ProductIds.product_detail_view_pager);
        final NumberIndicator indicator = (NumberIndicator) findViewById(ProductIds.indicator);
        pager.setAdapter(new ImagePagerAdapter(this, icons));
        indicator.setItemCount(icons.size());
        // The indicator is 1-based. It shows 0 when there are no pictures, otherwise 1 for the
        // first page, and onPageSelected adds 1 to the 0-based position.
        indicator.setIndex(icons.isEmpty() ? 0 : 1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setIndex(position + 1);
            }
        });
        LinearLayout attrsLayout = (LinearLayout) findViewById(ProductIds.dialog_flow_container);
        // Clearing the views and the three lists makes a repeat call rebuild the choices instead
        // of appending to them.
        attrsLayout.removeAllViews();
        selectedAttrValues.clear();
        selectedAttrLabels.clear();
        selectedAttrIndexes.clear();
        List<CustomAttr> attrs = product.getCustomAttrs() != null ? product.getCustomAttrs() : new ArrayList<CustomAttr>();
        for (int i = 0; i < attrs.size(); i++) {
            CustomAttr attr = attrs.get(i);
            TextView title = new TextView(this);
            title.setText(attr.getText());
            attrsLayout.addView(title);
            FlowLayout flowLayout = new FlowLayout(this);
            for (String value : attr.getValues()) {
                TextView option = (TextView) LayoutInflater.from(this).inflate(ProductLayouts.mproduct_item_attr_option, flowLayout, false);
                option.setText(value);
                // The listener gets the flow layout and the attribute's index, so it can change
                // the matching slot of the three lists.
                option.setOnClickListener(new AttrOptionClickListener(this, flowLayout, i, attr));
                flowLayout.addView(option);
            }
            attrsLayout.addView(flowLayout);
            // Preselects the first option. getChildAt(0) and get(0) require each attribute to have
            // at least one value.
            flowLayout.getChildAt(0).setSelected(true);
            selectedAttrValues.add(attr.getValues().get(0));
            // For example, attribute "Colour" with values ["Red", "Blue"] starts as value "Red",
            // label "Colour:Red" and index 0.
            selectedAttrLabels.add(attr.getText() + ":" + attr.getValues().get(0));
            selectedAttrIndexes.add(0);
        }
        LinearLayout termsLayout = (LinearLayout) findViewById(ProductIds.terms_info_list);
        termsLayout.removeAllViews();
        for (TermsInfo terms : getTerms()) {
            ServiceInfoView infoView = new ServiceInfoView(this);
            infoView.setTitle(terms.getTitle());
            termsLayout.addView(infoView);
        }
        // The summary is shown first; updateSku then sets the price, stock and quantity for the
        // preselected values.
        showSelectedAttrs();
        updateSku();
    }

    private List<TermsInfo> getTerms() {
        // A null or empty terms string gives no terms. Otherwise Gson parses it as a JSON list,
        // and malformed JSON makes fromJson throw.
        if (TextUtils.isEmpty(product.getTerms())) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(product.getTerms(), new TermsInfoListTypeToken(this).getType());
    }

    void bindProduct(Product product) {
        ((TextView) findViewById(ProductIds.product_title)).setText(product.getTitle());
        TextView sales = (TextView) findViewById(ProductIds.sell_count);
        // The count shown adds the base count to the real one. For example, 100 and 23 are
        // formatted as 123.
        sales.setText(String.format(getString(ProductResourceIds.product_sell_count),
                DisplayUtils.formatCount(product.getBaseSaleCount() + product.getSaleCount())));
        TextView originPrice = (TextView) findViewById(ProductIds.originPrice);
        // An original price of 0 hides the field.
        originPrice.setVisibility(product.getOriginalPrice() == 0 ? View.GONE : View.VISIBLE);
        originPrice.setText(String.format(getString(ProductResourceIds.activity_product_detail_unit_origin),
                DisplayUtils.formatPrice(product.getOriginalPrice())));
    }

    void showSelectedAttrs() {
        attrsView.setText(TextUtils.join(" ", selectedAttrLabels));
    }

    /**
     * The combination of the chosen values (by value, or by option index as id) gives the price and
     * the stock; a product without combinations has its own. The quantity is kept within stock.
     */
    void updateSku() {
        ProductAttrs selected = new ProductAttrs();
        for (int i = 0; i < selectedAttrValues.size(); i++) {
            // For example, values "Red" and "L" at indexes 0 and 2 give the pairs ("Red", "0") and
            // ("L", "2").
            selected.addAttr(selectedAttrValues.get(i), String.valueOf(selectedAttrIndexes.get(i)));
        }
        skuInfo = null;
        if (product.getSkus() != null) {
            for (ProductAttrs sku : product.getSkus()) {
                // Matching uses ProductAttrs.equals, and the loop does not stop at a match, so the
                // last equal combination wins.
                if (sku.equals(selected)) {
                    skuInfo = sku;
                }
            }
        }
        // With no match, the selection itself carries the product's price and stock, so skuInfo is
        // never null after this block.
        if (skuInfo == null) {
            skuInfo = selected;
            skuInfo.setPrice(product.getPrice());
            skuInfo.setStock(product.getStock());
        }
        if (product.getStockControl() == 1 && quantity > skuInfo.getStock()) {
            // For example, stock 3 with quantity 5 gives 3, and stock 0 gives 1.
            quantity = Math.max(1, skuInfo.getStock());
        }
        quantityView.setText(String.valueOf(quantity));
        priceView.setText(String.format(getString(ProductResourceIds.product_price), DisplayUtils.formatPrice(skuInfo.getPrice())));
        // The no-stock text appears only under stock control; without it the stock number is shown
        // even when it is 0.
        if (product.getStockControl() == 1 && skuInfo.getStock() == 0) {
            stockView.setText(ProductResourceIds.product_no_stock);
        } else {
            stockView.setText(String.format(getString(ProductResourceIds.activity_product_detail_stock), skuInfo.getStock()));
        }
    }

    void onQuantityChanged() {
        // For example, "Colour:Red Size:L x2".
        attrsView.setText(TextUtils.join(" ", selectedAttrLabels) + " x" + quantity);
    }

    private String getAttrKey() {
        // The ids of the chosen combination joined by commas. The same key is stored in the cart
        // by toProductData, so lookups match.
        return TextUtils.join(",", skuInfo.getIds());
    }

    /**
     * The cart entry of this product with the chosen values, or null.
     */
    ProductData getCartItem() {
        // The lookup uses the product id together with the attribute key, so the same product with
        // other values is a separate entry.
        return CartManager.getInstance(this).getProduct(productId, getAttrKey());
    }

    private ProductData toProductData() {
        // A snapshot of the current choice. Price and stock come from skuInfo, and the rest comes
        // from product, so updateSku must have run first.
        ProductData data = new ProductData();
        data.setId(productId);
        data.setTitle(product.getTitle());
        data.setImageUrl(product.getCoverIcon());
        data.setAttrContent(TextUtils.join(" ", selectedAttrLabels));
        data.setCustomAttrKey(getAttrKey());
        data.setLabel(product.getLabel());
        data.setFreightId(product.getFreightId());
        data.setPrice(skuInfo.getPrice());
        data.setOriginalPrice(product.getOriginalPrice());
        data.setCount(quantity);
        data.setStock(skuInfo.getStock());
        data.setStockControl(product.getStockControl());
        data.setValid(true);
        data.setChecked(true);
        data.setIntegralExchangePermit(product.isIntegralExchangePermit());
        data.setIntegralExchangeScale(product.getIntegralExchangeScale());
        return data;
    }

    void addToCart() {
        ProductData cartItem = getCartItem();
        // the cart never holds more than the stock
        if (product.getStockControl() == 1 && cartItem != null && cartItem.getCount() + quantity > skuInfo.getStock()) {
            // For example, stock 5 with 3 already in the cart and quantity 4 makes quantity 2. The
            // field keeps the lowered value for later actions.
            quantity = skuInfo.getStock() - cartItem.getCount();
        }
        CartManager.getInstance(this).addProduct(toProductData());
        showCartCount();
        ToastUtils.show(this, ProductResourceIds.activity_product_detail_already_in_cart);
    }

    void buyNow() {
        ArrayList<ProductData> productDatas = new ArrayList<>();
        // Only the current choice is sent to order confirmation; the cart is not touched.
        productDatas.add(toProductData());
        Intent intent = new Intent(this, OrderConfirmActivity.class);
        intent.putExtra("product_list", productDatas);
        startActivity(intent);
    }

    /**
     * Asks for the fee of the chosen quantity to the chosen region, by the first mode that
     * delivers there.
     */
    void calcDeliverFee() {
        FreightPost post = new FreightPost();
        // The freight modes for this region. When the list is empty, the first freight mode's
        // express is used, so the freight must have at least one mode.
        List<Integer> modes = product.getFreight().getExpressList(String.valueOf(regionId));
        post.setExpress(modes.isEmpty() ? product.getFreight().getFreightModes().get(0).getExpress() : modes.get(0));
        post.setZoneCode(regionId);
        ArrayList<FreightPost.Item> items = new ArrayList<>();
        FreightPost.Item item = new FreightPost.Item();
        item.setProductId(productId);
        // The fee is asked for the current quantity of this one product.
        item.setCount(quantity);
        items.add(item);
        post.setItems(items);
        ProductApi.getInstance().calcFreightFee(post, new DeliverFeeCallback(this));
    }

    void setFavorState(boolean favored) {
        // Changes only the flag and the icon. setFavor also drops favorId when unfavouring.
        this.favored = favored;
        favorIcon.setImageResource(favored ? ProductDrawables.ic_favorite_selected : ProductDrawables.ic_favorite_normal);
    }

    void setFavor(boolean favored) {
        setFavorState(favored);
        if (!favored) {
            // Clearing the id means a later removal cannot use a stale one.
            favorId = null;
        }
    }

    void playFavorAnimation() {
        // Scales the icon horizontally from 1 to 1.4 and back, over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(favorIcon, "scaleX", 1f, 1.4f, 1f);
        animator.addListener(new ProductDetailFavorAnimatorListener(this));
        animator.setDuration(300).start();
    }

    void shareToOthers() {
        // Sharing is ignored until the product has loaded; only the title is sent.
        if (product == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, product.getTitle());
        startActivity(Intent.createChooser(intent, getString(ProductResourceIds.activity_share_to_other)));
    }

    @Override
    public void onClick(View v) {
        // No action here works before the product has loaded.
        if (product == null) {
            return;
        }
        if (v.getId() == ProductIds.add_favor) {
            // A user who is not signed in gets a dialog offering sign-in, and no request is sent.
            if (!UserManager.getInstance().isLogin(this)) {
                new AlertDialog.Builder(this).setMessage(ProductResourceIds.activity_product_detail_need_sign_in)
                        .setPositiveButton(R.string.goto_login, new LoginDialogClickListener(this))
                        .setNegativeButton(ProductResourceIds.dialog_cancel, null).show();
            } else if (favored) {
                // The button is disabled before the request, so repeated taps cannot send
                // duplicates until it is enabled again.
                favorButton.setEnabled(false);
                // Removal is by favorId, not by product id.
                ProductApi.getInstance().removeFavor(favorId, new ProductUnfavorCallback(this));
            } else {
                favorButton.setEnabled(false);
                ProductApi.getInstance().addFavor(productId, new FavorAddCallback(this));
            }
        } else if (v.getId() == ProductIds.deliver_layout) {
            showAddressDialog();
        } else if (v.getId() == ProductIds.terms_layout) {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(ProductLayouts.mproduct_dialog_terms);
            RecyclerView termsList = (RecyclerView) dialog.findViewById(ProductIds.recyclerview);
            termsList.setLayoutManager(new LinearLayoutManager(this));
            // The terms are parsed again from the product each time the sheet opens.
            termsList.setAdapter(new TermsAdapter(this, getTerms()));
            dialog.findViewById(ProductIds.touch_outside).setOnTouchListener(new TermsDialogTouchListener(this, dialog));
            dialog.show();
        } else if (v.getId() == ProductIds.product_detail_layout) {
            Intent intent = new Intent(this, DetailWebviewActivity.class);
            // The HTML description goes to the web view under the "content" key.
            intent.putExtra("content", product.getDescription());
            startActivity(intent);
        } else if (v.getId() == ProductIds.cart_layout) {
            startActivity(new Intent(this, CartActivity.class));
        }
    }

    /**
     * Province, city and district wheels from the zone table; confirm shows the delivery time and
     * fee for the chosen region.
     */
    private void showAddressDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(ProductLayouts.mproduct_dialog_address);
        provinceWheel = (WheelView) dialog.findViewById(ProductIds.provinceView);
        cityWheel = (WheelView) dialog.findViewById(ProductIds.cityView);
        districtWheel = (WheelView) dialog.findViewById(ProductIds.districtView);
        // The database is kept in a field because every refill of the city and district wheels
        // queries it again.
        database = LocalDatabaseHelper.getInstance(this).getDatabase();
        provinceItems = LocalDatabaseHelper.getInstance(this).getProvinces(database);
        provinceWheel.setItems(provinceItems);
        // A province change refills the cities, which in turn refills the districts. A city change
        // refills only the districts, and a district change only updates districtName.
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        districtWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                districtName = districtItems.get(newVal).toString();
            }
        });
        // The first fill sets all three names before the user moves any wheel.
        fillCities();
        dialog.findViewById(ProductIds.confirm).setOnClickListener(new AddressConfirmClickListener(this, dialog));
        dialog.findViewById(ProductIds.mask).setOnTouchListener(new AddressDialogTouchListener(this, dialog));
        dialog.show();
    }

    private void fillCities() {
        // The wheel's current item is used as an index into the list that was given to it.
        ProvinceItem province = provinceItems.get(provinceWheel.getCurrentItem());
        provinceName = province.toString();
        // The cities are looked up by the province's zone code.
        cityItems = LocalDatabaseHelper.getInstance(this).getCities(database, province.zoneCode);
        if (cityItems.isEmpty()) {
            // a region without cities is its own city
            cityItems.add(new CityItem(province.zoneCode, province.toString()));
        }
        cityWheel.setItems(cityItems);
        // The districts must follow the new city list, so they are refilled here.
        fillDistricts();
    }

    private void fillDistricts() {
        CityItem city = cityItems.get(cityWheel.getCurrentItem());
        cityName = city.toString();
        districtItems = LocalDatabaseHelper.getInstance(this).getDistricts(database, city.zoneCode);
        if (districtItems.isEmpty()) {
            // A city without districts becomes its own district, with the city's zone code.
            districtItems.add(new DistrictItem(city.zoneCode, city.toString()));
        }
        districtWheel.setItems(districtItems);
        // The district name is set even when the district wheel is never moved.
        districtName = districtItems.get(districtWheel.getCurrentItem()).toString();
    }
}
