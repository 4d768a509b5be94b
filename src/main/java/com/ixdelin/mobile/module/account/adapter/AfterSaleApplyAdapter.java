/*
 * Feeds a RecyclerView whose first row is a search box and whose other rows each show one order
 * with its product lines. Pressing the IME search action in the header hands the typed text to the
 * SearchCallback. Each product's button goes through ApplyClickListener, which either shows a
 * confirm dialog that leads to a status update or opens the detail screen directly. The context
 * field is set in createApplyHolder and is read by binding, hideKeyboard, updateOrderStatus and
 * the listener classes, so none of them may run before a holder has been created.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.ColorIds;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.LayoutIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.ViewIds;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.account.models.Item;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.common.utils.DateFormatUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.UserManager;

import java.util.List;

public class AfterSaleApplyAdapter extends RecyclerView.Adapter {

    /**
     * Orders bound to rows 1 onward. The list is held by reference, so the owner must call the
     * adapter's notify methods after changing it.
     */
    private List<Order> orders;
    /**
     * Receives submitted search text. It may be null, in which case SearchEditorListener skips the
     * call.
     */
    SearchCallback callback;

    public AfterSaleApplyAdapter(List<Order> orders, SearchCallback callback) {
        this.orders = orders;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // One extra row for the search header, so an empty order list still yields one row.
        return orders.size() + 1;
    }

    // Position 0 is the search header, the rest are orders.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one holder class, and a holder field is filled only where the
        // inflated layout has that id. Each bind branch therefore touches only the fields of its
        // own row type.
        return createApplyHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindApplyHolder((AfterSaleSearchViewHolder) holder, position);
    }

    /**
     * Set from the parent on every holder creation. Binding and the listener classes share it for
     * strings, inflation, dialogs and starting activities.
     */
    Context context;

    public AfterSaleSearchViewHolder createApplyHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (viewType == 0) {
            view = inflater.inflate(LayoutIds.maccount_item_after_sale_search, parent, false);
        } else {
            view = inflater.inflate(LayoutIds.maccount_item_after_sale_apply, parent, false);
        }
        return new AfterSaleSearchViewHolder(view);
    }

    public void bindApplyHolder(final AfterSaleSearchViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Tints the left compound drawable with the hint colour, so the search layout must
            // supply a drawable at index 0.
            Drawable drawable = holder.searchInput.getCompoundDrawables()[0];
            drawable.setColorFilter(holder.searchInput.getResources().getColor(ColorIds.normal_hint_color), PorterDuff.Mode.SRC_ATOP);
            holder.searchInput.setCompoundDrawables(drawable, null, null, null);
            // A new listener is attached on each bind, replacing any earlier one on this EditText.
            holder.searchInput.setOnEditorActionListener(new SearchEditorListener(this, holder));
        } else {
            // Row 1 maps to order 0 because row 0 is the header.
            final Order order = orders.get(position - 1);

            holder.saleNoView.setText(String.format(context.getString(StringIds.ac_activity_my_order_no), order.getBillNum()));
            // Only status codes 3, 4 and 5 write the state text.
            switch (order.getOrderStatus()) {
                case 3:
                    holder.saleStateView.setText(StringIds.ac_activity_my_order_state_delivered);
                    break;
                case 4:
                    holder.saleStateView.setText(StringIds.ac_activity_my_order_state_received);
                    break;
                case 5:
                    holder.saleStateView.setText(StringIds.ac_activity_my_order_state_commented);
                    break;
            }
            holder.saleTimeView.setText(String.format(context.getString(StringIds.ac_activity_my_order_order_time), DateFormatUtil.format(order.getCreatedAt(), "yyyy-MM-dd HH:mm:ss")));
            // Reuse existing product rows, inflate missing ones and hide the leftovers.
            int childSize = order.getItems().size();
            // Rows already in the layout from an earlier bind of this recycled holder.
            int hadChildSize = holder.productsLayout.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View child;
                final Item item = order.getItems().get(i);
                if (i < hadChildSize) {
                    child = holder.productsLayout.getChildAt(i);
                    child.setVisibility(View.VISIBLE);
                } else {
                    // Inflated with no parent, so the row root's layout attributes are not
                    // applied, and addView gives it the LinearLayout's default parameters.
                    child = LayoutInflater.from(context).inflate(LayoutIds.maccount_item_after_sale_apply_product, null);
                    holder.productsLayout.addView(child);
                }

                ImageView iconView = (ImageView) child.findViewById(ViewIds.item_sale_product_icon);
                Picasso.with(context).load(ImageUrlUtil.getImageUrl(item.getCoverIcon()))
                        .placeholder(DrawableIds.def_item).into(iconView);

                TextView titleView = (TextView) child.findViewById(ViewIds.item_sale_product_title);
                titleView.setText(item.getTitle());

                TextView productNoView = (TextView) child.findViewById(ViewIds.item_sale_product_no);
                productNoView.setText(String.format(context.getString(StringIds.ac_activity_my_order_product_no), item.getCount()));

                Button saleBtn = (Button) child.findViewById(ViewIds.sale_btn);
                // The listener captures this order and item, so a recycled row acts on what it
                // last displayed.
                saleBtn.setOnClickListener(new ApplyClickListener(this, order, item));
                // Only a sale-service status equal to "0" enables the button. The enabled state is
                // set both ways because the row may be reused.
                if (item.getSaleServiceStatus().equals("0")) {
                    saleBtn.setEnabled(true);
                } else {
                    saleBtn.setEnabled(false);
                }

                // The divider is hidden on every product row, including the last.
                child.findViewById(ViewIds.product_item_line).setVisibility(View.GONE);

                // After the last item, rows left over from a longer earlier order are hidden.
                // Example: binding 2 items into a holder that had 4 rows hides rows 2 and 3.
                if (i + 1 == childSize) {
                    for (int j = i + 1; j < hadChildSize; j++) {
                        holder.productsLayout.getChildAt(j).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Sets the order to status 4 (received); the detail screen opens once that succeeds.
    void updateOrderStatus(Order order, Item item) {
        String token = UserManager.getInstance().getSessionToken(context);
        // The reply arrives in UpdateStatusCallback, which keeps the item and order needed to open
        // the detail screen.
        AccountApi.getInstance().updateOrderStatus(token, order.getId(), 4, new UpdateStatusCallback(this, item, order));
    }
}
