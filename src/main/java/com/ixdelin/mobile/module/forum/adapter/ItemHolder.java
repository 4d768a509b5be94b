/*
 * Holds one row's text view and button references.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.Button;
import android.widget.TextView;

class ItemHolder {
    TextView text;
    Button button;
}
