package com.ixdelin.mobile.module.forum.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Holds one row's views; it does no lookups itself, so callers fill every field.
 */
class SearchViews {
    ImageView image;
    TextView titleText;
    TextView dateText;
    TextView countText;
    TextView tipText;
    TextView subtitleText;
    Button actionButton;
    Button followButton;
    ListView listView;
}
