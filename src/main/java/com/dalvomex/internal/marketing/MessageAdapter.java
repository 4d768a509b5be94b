/*
 * Shows MarketingMessage objects as ListView rows, each displaying the message's toString label in
 * Android's built-in simple_list_item_1 layout; the owning TestMessageFragment supplies the
 * inflater.
 */
package com.dalvomex.internal.marketing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class MessageAdapter extends ArrayAdapter<MarketingMessage> {

    final TestMessageFragment fragment;

    public MessageAdapter(TestMessageFragment fragment,Context context, List<MarketingMessage> dummy) {
        // The resource and text-view ids are 0 because getView is overridden and inflates its own
        // row layout.
        super(context, 0, 0, dummy);
        this.fragment=fragment;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, as the lint
        // suppression allows. The fragment must be attached, since getActivity is dereferenced.
        LayoutInflater layoutInflater = fragment.getActivity().getLayoutInflater();
        View root = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        TextView textView = (TextView) root.findViewById(android.R.id.text1);
        textView.setText(getItem(position).toString());
        return root;
    }
}
