/*
 * Caches the three TextViews of one bank card row.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.widget.TextView;

class BankCardViewHolder {

    TextView bankNameText;

    TextView cardNoText;

    TextView cardNameText;
}
