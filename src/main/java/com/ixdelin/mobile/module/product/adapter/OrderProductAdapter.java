/*
 * Lists the products of an order. For lists of ProductData, it adds a freight footer under the
 * last row of each run of rows that share a freight id. The footer shows the shipping mode, tax
 * plus fee minus redeemed integral, and an integral input. State for each group lives in three
 * maps keyed by freight id, which the listener classes of this package read and write directly.
 * setAddress drives the flow: templates arrive through FreightCallback and updateFreight marks
 * fees pending, then bindFreight calls calculateFee, and FeeCallback stores the fee and notifies
 * the listener. Lists of Item render plain rows with no footer.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Freight;
import com.ixdelin.mobile.module.product.models.FreightMode;
import com.ixdelin.mobile.module.product.models.FreightPost;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderProductAdapter extends BaseAdapter {

    Context context;
    /**
     * Products grouped by freight id in list order; its keys are also the keys of
     * integralsByFreight and freightStates. An empty freight id forms its own group, which starts
     * as free shipping and never has a template fetched.
     */
    HashMap<String, ArrayList<ProductData>> productsByFreight;
    OnDataChangedListener listener;
    /**
     * Integral entered for each freight group, 0 until the user types; bindFreight subtracts it
     * from the group's total.
     */
    HashMap<String, Integer> integralsByFreight;
    /**
     * selectedMode codes used throughout: -2 address zone not supported, -1 free shipping, 0
     * express, 1 EMS, 2 common mail.
     */
    HashMap<String, FreightState> freightStates;
    /**
     * Fetched templates by freight id. It stays null until the first setAddress, which uses that
     * null to choose between fetching templates and reapplying stored ones.
     */
    HashMap<String, Freight> freightTemplates;
    private ArrayList<?> items;
    private boolean isProductList;
    private Address address;
    /**
     * Multiplier from a group's totalIntegral to its maximum redeemable integral; until
     * setIntegralRatio is called it is 0, which caps every group at 0.
     */
    private float integralRatio;

    public OrderProductAdapter(Context context, ArrayList<?> items) {
        this.context = context;
        this.items = items;

        // The first element decides the mode for the whole list, so items must not be empty.
        if (this.items.get(0) instanceof ProductData) {
            isProductList = true;

            productsByFreight = new HashMap<>();
            integralsByFreight = new HashMap<>();
            freightStates = new HashMap<>();

            for (ProductData productData : (ArrayList<ProductData>) this.items) {
                // Appends to the group's existing list or starts a new one; putting an existing
                // list back again changes nothing.
                ArrayList<ProductData> productDatas = productsByFreight.get(productData.getFreightId());
                if (productDatas == null) {
                    productDatas = new ArrayList<>();
                }

                productDatas.add(productData);
                productsByFreight.put(productData.getFreightId(), productDatas);
                // Each product of a group resets the group's integral and replaces its
                // FreightState with a fresh one. The state that remains is the one made for the
                // group's last product, and all of them are identical at this point.
                integralsByFreight.put(productData.getFreightId(), 0);
                FreightState freightState = new FreightState();
                // -1: free shipping, 0: express
                if (TextUtils.isEmpty(productData.getFreightId())) {
                    freightState.selectedMode = -1;
                } else {
                    freightState.selectedMode = 0;
                }
                freightState.availableModes = new ArrayList<>();
                freightState.shippingFee = 0;
                freightState.feePending = false;

                freightStates.put(productData.getFreightId(), freightState);
            }
        } else {
            isProductList = false;
        }
    }

    /**
     * Fills the product part of a row from either a ProductData or an Item; any other element
     * leaves the row's views as inflated. For ProductData the shown price is unit price times
     * count (for example 1250 x 3 = 3750), while an Item's price is shown as given. Only
     * ProductData supplies a label.
     */
    private void bindItem(ViewHolder holdView, int position) {
        Object data = items.get(position);
        String icon = "";
        String title = "";
        int count = 0;
        long price = 0L;
        String attriInfo = "";
        String label = "";
        if (data instanceof ProductData) {
            icon = ((ProductData) data).getImageUrl();
            title = ((ProductData) data).getTitle();
            count = ((ProductData) data).getCount();
            price = ((ProductData) data).getPrice() * ((ProductData) data).getCount();
            attriInfo = ((ProductData) data).getAttrContent();
            label = ((ProductData) data).getLabel();
        } else if (data instanceof Item) {
            icon = ((Item) data).getCoverIcon();
            title = ((Item) data).getTitle();
            count = ((Item) data).getCount();
            price = ((Item) data).getPrice();
            attriInfo = ((Item) data).getCustomAttrInfo();
        } else {
            return;
        }

        Picasso.with(context).load(ImageUrlUtil.getImageUrl(icon)).placeholder(R.drawable.def_item)
                .into(holdView.icon);
        holdView.title.setText(title);
        holdView.count.setText(String.format(context.getString(R.string.activity_my_order_product_no), count));

        holdView.price.setVisibility(View.VISIBLE);
        holdView.price.setText(String.format(context.getString(R.string.activity_my_order_product_price),
                DisplayUtils.formatPrice(price)));
        DisplayUtils.applyPriceStyle(holdView.price);
        holdView.attributes.setText(attriInfo);

        // A label equal to one of the four subscript strings gets that subscript's background
        // colour; any other label keeps the layout's background.
        if (TextUtils.isEmpty(label)) {
            holdView.label.setVisibility(View.GONE);
        } else {
            holdView.label.setVisibility(View.VISIBLE);
            holdView.label.setText(label);
            if (TextUtils.equals(label, context.getResources().getString(R.string.product_subscript_hot))) {
                holdView.label.setBackgroundColor(context.getResources().getColor(R.color.hot_sale));
            } else if (TextUtils.equals(label, context.getResources().getString(R.string.product_subscript_panic))) {
                holdView.label.setBackgroundColor(context.getResources().getColor(R.color.scare_buying));
            } else if (TextUtils.equals(label, context.getResources().getString(R.string.product_subscript_recommend))) {
                holdView.label.setBackgroundColor(context.getResources().getColor(R.color.recommend));
            } else if (TextUtils.equals(label, context.getResources().getString(R.string.product_subscript_special))) {
                holdView.label.setBackgroundColor(context.getResources().getColor(R.color.special_offer));
            }
        }
    }

    /**
     * Fills a group's footer from sums over every product with that freight id, not only the rows
     * above the footer. While the group's fee is pending it only starts calculateFee and leaves
     * the mode and summary texts as inflated; the redraw from FeeCallback then binds the finished
     * numbers.
     */
    private void bindFreight(ViewHolder holdView, ProductData data) {
        ArrayList<ProductData> productDatas = productsByFreight.get(data.getFreightId());

        int amount = 0;
        long totalPrice = 0L;
        long totalIntegral = 0L;

        for (ProductData productData : productDatas) {
            if (productData.isIntegralExchangePermit()) {
                // The redeemable value for each product is count x price x scale percent, e.g. 2 x
                // 1500 x 10 / 100 = 300; integer division drops the remainder for each product.
                totalIntegral += productData.getCount() * productData.getPrice() *
                        productData.getIntegralExchangeScale() / 100;
            }
            amount += productData.getCount();
            long price = productData.getPrice();
            totalPrice += productData.getCount() * price;
        }

        int selectedMode = freightStates.get(data.getFreightId()).selectedMode;
        boolean pending = freightStates.get(data.getFreightId()).feePending;
        // -2 is excluded because an unsupported zone gets no fee request, so that group keeps its
        // pending flag and shows the warning text instead.
        if (pending && selectedMode != -2) {
            calculateFee(data);
        } else {
            String freightStatus = "";
            holdView.expressType.
                    setTextColor(context.getResources().getColor(R.color.normal_hint_color));
            if (selectedMode == 0) {
                freightStatus = context.getString(R.string.activity_order_confirm_express);
            } else if (selectedMode == 1) {
                freightStatus = context.getString(R.string.activity_order_confirm_ems);
            } else if (selectedMode == 2) {
                freightStatus = context.getString(R.string.activity_order_confirm_common);
            } else if (selectedMode == -1) {
                freightStatus = context.getString(R.string.activity_order_confirm_free);
            } else if (selectedMode == -2) {
                // the address is not covered by the freight template
                freightStatus = context.getString(R.string.mproduct_activity_detail_address_choose_not_support);
                holdView.expressType.
                        setTextColor(context.getResources().getColor(R.color.red));
            }
            holdView.expressType.setText(freightStatus);

            // tax is a percentage of the total price, rounded up
            int tax = UserManager.getInstance().getTaxRate(context);
            long orderTaxInt = totalPrice * tax / 100;
            // Example: totalPrice 3750 at tax 3 gives 11250 / 100 = 112 with remainder 50, so
            // orderTax becomes 113.
            long orderTax = totalPrice * tax % 100 > 0 ? orderTaxInt + 1 : orderTaxInt;

            // Tax plus fee minus redeemed integral, e.g. 113 + 800 - 300 = 613; a larger integral
            // is floored to 0 below.
            long mergedFreight = orderTax + freightStates.get(data.getFreightId()).shippingFee -
                    integralsByFreight.get(data.getFreightId());

            if (mergedFreight < 0) {
                mergedFreight = 0;
            }
            // The merged total goes through formatPrice, while the fee alone is passed as
            // shippingFee / 100f.
            String summary = String.format(context.getString(R.string.activity_my_order_summary_info),
                    amount, DisplayUtils.formatPrice(mergedFreight),
                    freightStates.get(data.getFreightId()).shippingFee / 100f);

            holdView.detailInfo.setText(summary);
            DisplayUtils.applyPriceStyle(holdView.detailInfo);
        }

        // getView inflates a fresh row each time, so this footer gets exactly one click listener
        // per bind.
        holdView.freightLayout.setOnClickListener(new FreightChoiceListener(this, data));

        // A resource flag other than 1 hides the whole integral row.
        boolean integralAvailable = context.getResources().getInteger(R.integer.integral_available) == 1;
        if (!integralAvailable) {
            ViewGroup viewGroup = (ViewGroup) holdView.integralInput.getParent();
            viewGroup.setVisibility(View.GONE);
        } else {
            ViewGroup viewGroup = (ViewGroup) holdView.integralInput.getParent();
            viewGroup.setVisibility(View.VISIBLE);
            // Example: totalIntegral 300 with ratio 0.5 caps the input at 150; the cast truncates
            // any fraction.
            int orderIntegrals = (int) (totalIntegral * integralRatio);
            // A stored nonzero value is written back into the field before the watcher is added
            // below, so restoring it does not fire the watcher.
            if (integralsByFreight.get(data.getFreightId()) != 0) {
                holdView.integralInput.setText(String.valueOf(integralsByFreight.get(data.getFreightId())));
            } else {
                holdView.integralInput.setHint(String.format(context.
                        getString(R.string.activity_order_confirm_integral_hint), orderIntegrals));
            }
            // The row is new on every bind, so each input carries one watcher, and orderIntegrals
            // here is the cap that the watcher enforces.
            holdView.integralInput.addTextChangedListener(new IntegralTextWatcher(this, orderIntegrals, data, holdView));
        }
    }

    /**
     * Derives a group's modes from its template. A region-aware template gives the modes listed
     * for the address's zone code, so address must be set; other templates give every mode they
     * define. The first mode becomes selected. With none, the fee is zeroed and the mode is -1,
     * unless a region-aware, non-free template lacks the zone, which gives -2. The fee is always
     * marked pending so that the next bindFreight requests it.
     */
    void updateFreight(Freight freight, String freightId) {
        ArrayList<Integer> availableExpress = new ArrayList<>();
        if (freight.isRegionSupport()) {
            availableExpress = freight.getExpressList(String.valueOf(address.getZoneCode()));
        } else {
            for (FreightMode mode : freight.getFreightModes()) {
                availableExpress.add(mode.getExpress());
            }
        }

        freightStates.get(freightId).availableModes.clear();
        freightStates.get(freightId).availableModes.addAll(availableExpress);

        if (availableExpress.size() > 0) {
            freightStates.get(freightId).selectedMode = availableExpress.get(0);
        } else {
            freightStates.get(freightId).shippingFee = 0;
            if (!freight.isRegionSupport() || freight.isFree()) {
                freightStates.get(freightId).selectedMode = -1;
            } else {
                freightStates.get(freightId).selectedMode = -2;
            }
        }

        freightStates.get(freightId).feePending = true;
    }

    /**
     * Requests the freight fee for a whole group from its selected mode, the address's zone code
     * and each product's id and count; FeeCallback applies the reply. Nothing happens while no
     * address is set. Each caller in this package reaches this only after updateFreight has run
     * for the group, so its template is already stored. A free template is handled locally: fee 0,
     * not pending, listener notified and list redrawn, with no request sent.
     */
    void calculateFee(final ProductData productData) {
        if (address != null) {
            if (freightTemplates.get(productData.getFreightId()).isFree()) {
                freightStates.get(productData.getFreightId()).shippingFee = 0;
                freightStates.get(productData.getFreightId()).feePending = false;

                if (listener != null) {
                    listener.onDataChanged(integralsByFreight, freightStates, productsByFreight);
                }
                notifyDataSetChanged();
                return;
            }
            FreightPost freightPost = new FreightPost();
            freightPost.setExpress(freightStates.get(productData.getFreightId()).selectedMode);
            freightPost.setZoneCode(address.getZoneCode());
            ArrayList<FreightPost.Item> fItems = new ArrayList<>();
            for (ProductData dataItem : productsByFreight.get(productData.getFreightId())) {
                FreightPost.Item item = new FreightPost.Item();
                item.setCount(dataItem.getCount());
                item.setProductId(dataItem.getId());
                fItems.add(item);
            }
            freightPost.setItems(fItems);
            ProductApi.getInstance().calcFreightFee(freightPost, new FeeCallback(this, productData));

        }
    }

    public HashMap<String, ArrayList<ProductData>> getProductsByFreight() {
        return productsByFreight;
    }

    /**
     * bindFreight reads this on every bind, so a new ratio takes effect on the next redraw.
     */
    public void setIntegralRatio(float ratio) {
        integralRatio = ratio;
    }

    /**
     * Valid only for product lists, where productsByFreight exists. The first call creates the
     * template map and requests the template for each non-empty freight id, and the templates
     * arrive later through FreightCallback. Later calls reapply the stored templates to the new
     * zone and redraw. In both cases the listener is told at once, before any fee for the new
     * address is known.
     */
    public void setAddress(Address address) {
        this.address = address;
        if (freightTemplates == null) {
            freightTemplates = new HashMap<>();
            for (String freightId : productsByFreight.keySet()) {
                if (!TextUtils.isEmpty(freightId)) {
                    ProductApi.getInstance().getFreightTemplate(freightId, new FreightCallback(this, freightId));
                }
            }
        } else {
            for (String freightId : freightStates.keySet()) {
                if (!TextUtils.isEmpty(freightId)) {
                    updateFreight(freightTemplates.get(freightId), freightId);
                }
            }
            notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onDataChanged(integralsByFreight, freightStates, productsByFreight);
        }
    }

    public void setListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    public HashMap<String, Integer> getIntegralsByFreight() {
        return integralsByFreight;
    }

    public HashMap<String, FreightState> getFreightStates() {
        return freightStates;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.mproduct_item_order_product, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.icon = (ImageView) itemView.findViewById(R.id.item_order_product_icon);
        holder.title = (TextView) itemView.findViewById(R.id.item_order_product_title);
        holder.count = (TextView) itemView.findViewById(R.id.item_order_product_no);
        holder.price = (TextView) itemView.findViewById(R.id.item_order_product_price);
        holder.label = (TextView) itemView.findViewById(R.id.product_label);
        holder.attributes = (TextView) itemView.findViewById(R.id.item_order_product_attr);
        holder.extraLayout = (LinearLayout) itemView.findViewById(R.id.extra_layout);
        holder.expressType = (TextView) itemView.findViewById(R.id.express_type);
        holder.freightLayout = (RelativeLayout) itemView.findViewById(R.id.freight_layout);
        holder.detailInfo = (TextView) itemView.findViewById(R.id.product_detail_info);
        holder.integralInput = (EditText) itemView.findViewById(R.id.integral_input);

        bindItem(holder, pos);

        if (isProductList) {
            ProductData data = (ProductData) items.get(pos);
            if (pos + 1 < items.size()) {
                ProductData nextData = (ProductData) items.get(pos + 1);
                // Freight ids must be non-null here, since equals is called on them.
                if (data.getFreightId().equals(nextData.getFreightId())) {
                    holder.extraLayout.setVisibility(View.GONE);
                } else {
                    holder.extraLayout.setVisibility(View.VISIBLE);
                    bindFreight(holder, data);
                }
            } else {
                holder.extraLayout.setVisibility(View.VISIBLE);
                bindFreight(holder, data);
            }
        } else {
            holder.extraLayout.setVisibility(View.GONE);
        }
        return itemView;
    }
}
