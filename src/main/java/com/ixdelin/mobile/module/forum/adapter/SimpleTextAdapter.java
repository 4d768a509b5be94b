/*
 * ListView adapter that shows each string of a list in a one-TextView row. Rows are reused: the
 * inflated layout's root is itself the TextView, kept in a SimpleTextViewHolder in the view tag,
 * so recycled rows skip inflation and only get new text.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.forum.R;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;

    public SimpleTextAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id follows the slot, not the string, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SimpleTextViewHolder holder;
        //布局为单文本布局
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mforum_item_simple, parent, false);
            holder = new SimpleTextViewHolder();
            // The mforum_item_simple layout's root must be a TextView, or this cast throws
            // ClassCastException.
            holder.text = (TextView) convertView;
            convertView.setTag(holder);
        } else {
            holder = (SimpleTextViewHolder) convertView.getTag();
        }

        holder.text.setText(items.get(position));

        return convertView;
    }
}
