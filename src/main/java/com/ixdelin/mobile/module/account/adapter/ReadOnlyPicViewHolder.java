/*
 * Holds the picture and delete button views of one read-only photo cell.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.widget.ImageView;

class ReadOnlyPicViewHolder {

    ImageView pic;
    ImageView deleteButton;
}
