/*
 * Feeds a ListView with order product rows from a list that may mix ProductData and Item objects.
 * getView reuses recycled rows through a ProductViewHolder stored as the view's tag. It pulls the
 * icon, title, count, price, attributes and label from whichever model the element is, then fills
 * the row. Prices are formatted and styled through DisplayUtils, and images load through Picasso
 * with a placeholder.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.order.OrderDrawableRes;
import com.ixdelin.mobile.module.order.OrderIdRes;
import com.ixdelin.mobile.module.order.OrderLayoutRes;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.models.Item;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;

public class OrderProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * The unbounded wildcard lets callers pass either model's list, but the list must not be null,
     * since getCount calls size on it.
     */
    private ArrayList<?> items;

    public OrderProductAdapter(Context context, ArrayList<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its element if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a new row is inflated, its child
        // views are looked up once, and they are kept in the holder tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(OrderLayoutRes.morder_item_order_product, parent, false);
            viewHolder = new ProductViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(OrderIdRes.item_order_product_icon);
            viewHolder.title = (TextView) convertView.findViewById(OrderIdRes.item_order_product_title);
            viewHolder.orderNo = (TextView) convertView.findViewById(OrderIdRes.item_order_product_no);
            viewHolder.price = (TextView) convertView.findViewById(OrderIdRes.item_order_product_price);
            viewHolder.label = (TextView) convertView.findViewById(OrderIdRes.product_label);
            viewHolder.attr = (TextView) convertView.findViewById(OrderIdRes.item_order_product_attr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        Object obj = items.get(position);
        int count;
        long price;
        String iconUrl;
        String title;
        String customInfo;
        // The label starts empty because only ProductData supplies one, so Item rows keep it empty
        // and hide the label view.
        String label = "";
        if(obj instanceof ProductData) {
            ProductData data = (ProductData) obj;
            iconUrl = data.getImageUrl();
            title = data.getTitle();
            count = data.getCount();
            // ProductData carries a unit price, so the shown price is the line total
            price = data.getPrice() * data.getCount();
            customInfo = data.getAttrContent();
            label = data.getLabel();
        } else if (obj instanceof Item) {
            Item item = (Item) obj;
            iconUrl = item.getCoverIcon();
            title = item.getTitle();
            count = item.getCount();
            // Item's price is used as given, with no multiplication by count.
            price = item.getPrice();
            customInfo = item.getCustomAttrInfo();
        } else {
            // An element that is neither model produces no row view.
            return null;
        }

        // The icon value passes through ImageUrlUtil before Picasso loads it into the row, and the
        // placeholder shows until the image arrives.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(iconUrl)).placeholder(OrderDrawableRes.def_item).into(viewHolder.icon);
        viewHolder.title.setText(title);
        viewHolder.orderNo.setText(String.format(context.getString(OrderStringRes.activity_my_order_product_no), count));
        // Visibility is set every time because a recycled row may arrive in any earlier state.
        viewHolder.price.setVisibility(View.VISIBLE);
        viewHolder.price.setText(String.format(context.getString(OrderStringRes.activity_my_order_product_price), DisplayUtils.formatPrice(price)));
        DisplayUtils.applyPriceStyle(viewHolder.price);
        viewHolder.attr.setText(customInfo);
        // Both branches set visibility, so a recycled row that showed a label does not keep it for
        // a row without one.
        if (TextUtils.isEmpty(label)) {
            viewHolder.label.setVisibility(View.GONE);
        } else {
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.label.setText(label);
        }
        return convertView;
    }
}
