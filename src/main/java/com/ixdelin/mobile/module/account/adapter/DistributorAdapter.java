/*
 * Lists distributors with name, income and portrait icon, one row per Distributor in the given
 * list. Views are inflated once and then reused through DistributorViewHolder. Picasso loads each
 * icon asynchronously.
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
import com.ixdelin.mobile.module.account.models.Distributor;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.List;

public class DistributorAdapter extends BaseAdapter {

    private Context context;
    private List<Distributor> distributors;

    public DistributorAdapter(Context context, List<Distributor> distributors) {
        this.context = context;
        this.distributors = distributors;
    }

    @Override
    public int getCount() {
        return distributors.size();
    }

    @Override
    public Object getItem(int position) {
        return distributors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DistributorViewHolder holder;

        // Inflation and view lookup happen only for new rows; a recycled row keeps its holder in
        // the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_distributor, parent, false);
            holder = new DistributorViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.distributor_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.distributor_price);
            holder.icon = (ImageView) convertView.findViewById(R.id.distributor_icon);
            convertView.setTag(holder);
        } else {
            holder = (DistributorViewHolder) convertView.getTag();
        }
        Distributor distributor = distributors.get(position);
        holder.nameText.setText(distributor.getDistributorName());
        // A plus sign always comes first, with the income appended in its string form.
        holder.priceText.setText("+" + distributor.getIncome());
        // Calling into on a recycled ImageView cancels any earlier Picasso request for it, so a
        // late image from a previous row cannot land here. def_portrait shows while loading and on
        // failure, and fit with centerCrop scales the image to fill the view.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(distributor.getDistributorIcon())).placeholder(DrawableIds.def_portrait).error(DrawableIds.def_portrait).fit().centerCrop().into(holder.icon);
        return convertView;
    }
}
