/*
 * Holds the picture and delete button views of one editable photo cell.
 */
package com.ixdelin.mobile.module.account.adapter;

import android.widget.ImageView;

class EditablePicViewHolder {

    ImageView pic;
    ImageView deleteButton;
}
