/*
 * Shows after-sale photos from stored image paths in a GridView without editing: one cell per
 * path, no add cell, and the delete button always hidden. It reuses the editable cell layout and
 * loads each image through Picasso.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.account.DrawableIds;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;

import java.util.List;

public class ReadOnlyPicAdapter extends BaseAdapter {

    private Context context;

    private List<String> pics;
    private GridView gridView;

    public ReadOnlyPicAdapter(Context context, List<String> pics, GridView gridView) {
        this.context = context;
        this.pics = pics;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadOnlyPicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_after_sale_pic, parent, false);
            holder = new ReadOnlyPicViewHolder();
            holder.pic = (ImageView) convertView.findViewById(R.id.pic);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (ReadOnlyPicViewHolder) convertView.getTag();
        }
        // The shared layout includes a delete button, so it is hidden on every bind, whether the
        // view is new or recycled.
        holder.deleteButton.setVisibility(View.GONE);
        String url = pics.get(position);
        // ImageUrlUtil.getImageUrl turns the stored path into the load target; def_item shows
        // while loading, and Picasso drops any earlier request for a recycled view.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(url)).placeholder(DrawableIds.def_item).into(holder.pic);
        return convertView;
    }
}
