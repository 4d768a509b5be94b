/*
 * Plain list adapter showing one string per row. The inflated row itself is the TextView, and a
 * holder stored in the view's tag lets recycled rows reuse it without another cast.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.Layouts;

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;

    public StringListAdapter(Context context, ArrayList<String> items) {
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
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringListViewHolder stringListViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(Layouts.mproduct_item_simple, parent, false);
            stringListViewHolder = new StringListViewHolder();
            // The row layout's root must itself be a TextView for this cast to work.
            stringListViewHolder.label = (TextView) convertView;
            convertView.setTag(stringListViewHolder);
        } else {
            stringListViewHolder = (StringListViewHolder) convertView.getTag();
        }

        // Text is set on every call so recycled rows show the current item.
        stringListViewHolder.label.setText(items.get(position));

        return convertView;
    }
}
