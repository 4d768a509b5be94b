/*
 * Lists favorites of one kind, chosen once by type: 1 shows products with a comment count, and 0
 * shows reserves with a subtitle. Each row takes its title, price and icon from its Favor. A valid
 * item shows a formatted, styled price, and any other item shows an invalid label. The type also
 * picks the layout when a row is inflated, and because the type is fixed for each adapter, every
 * recycled row already has the holder fields its kind needs.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.models.Favor;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.models.FavorReserve;
import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.List;

public class FavorAdapter extends BaseAdapter {

    private Context context;
    private List<Favor> favors;
    // 1: products, 0: reserves
    private int type;

    public FavorAdapter(Context context, List<Favor> favors, int type) {
        this.context = context;
        this.favors = favors;
        this.type = type;
    }

    @Override
    public int getCount() {
        return favors.size();
    }

    @Override
    public Object getItem(int position) {
        return favors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavorViewHolder holder;
        if (convertView == null) {
            holder = new FavorViewHolder();
            // Only the text view for the chosen kind is looked up, so subtitleText stays null for
            // products and commentText stays null for reserves.
            if (type == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_favor_product, parent, false);
                holder.commentText = (TextView) convertView.findViewById(R.id.favor_comment);
            }
            if (type == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_favor_reserve, parent, false);
                holder.subtitleText = (TextView) convertView.findViewById(R.id.favor_subtitle);
            }
            // These three ids are read from whichever layout was inflated, so both layouts must
            // define them.
            holder.titleText = (TextView) convertView.findViewById(R.id.favor_title);
            holder.priceText = (TextView) convertView.findViewById(R.id.favor_price);
            holder.icon = (ImageView) convertView.findViewById(R.id.favor_icon);
            convertView.setTag(holder);
        } else {
            holder = (FavorViewHolder) convertView.getTag();
        }
        Favor favor = favors.get(position);
        holder.titleText.setText(favor.getTitle());
        if (type == 0) {
            // In reserve mode every element must be a FavorReserve, or this cast throws
            // ClassCastException.
            holder.subtitleText.setText(((FavorReserve)favor).getSubTitle());
            if (favor.isValidate()) {
                // The formatPrice output is inserted into the favor_item_reserve_price template,
                // and applyPriceStyle then styles the text.
                holder.priceText.setText(String.format(context.getString(R.string.favor_item_reserve_price), DisplayUtils.formatPrice(favor.getPrice())));
                DisplayUtils.applyPriceStyle(holder.priceText);
            } else {
                holder.priceText.setText(context.getString(R.string.favor_item_invalid));
            }
        }
        if (type == 1) {
            // In product mode every element must be a FavorProduct; getCommentNum fills the
            // favor_item_comment template.
            holder.commentText.setText(String.format(context.getString(R.string.favor_item_comment), ((FavorProduct) favor).getCommentNum()));
            if (favor.isValidate()) {
                holder.priceText.setText(String.format(context.getString(R.string.favor_item_product_price), DisplayUtils.formatPrice(favor.getPrice())));
                DisplayUtils.applyPriceStyle(holder.priceText);
            } else {
                holder.priceText.setText(context.getString(R.string.favor_item_invalid));
            }
        }
        // def_item shows while the picture loads and if the load fails; fit with centerCrop fills
        // the icon view.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(favor.getPic())).placeholder(DrawableIds.def_item).error(DrawableIds.def_item).fit().centerCrop().into(holder.icon);
        return convertView;
    }
}
