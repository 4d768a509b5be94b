/*
 * Caches a radio row's edit field, label and button as the row's view tag.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

class RadioOptionHolder   {
    EditText editText;
    TextView textView;
    RadioButton radioButton;
}
