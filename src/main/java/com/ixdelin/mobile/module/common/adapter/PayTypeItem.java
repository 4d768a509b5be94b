/*
 * Holds one pay method's icon, label, selected flag, numeric code and owning adapter.
 */
package com.ixdelin.mobile.module.common.adapter;

class PayTypeItem {
    final PayTypeAdapter owner;
    int iconRes;
    int labelRes;
    boolean selected;
    int payType;

    PayTypeItem(PayTypeAdapter owner) {
        this.owner = owner;
    }
}
