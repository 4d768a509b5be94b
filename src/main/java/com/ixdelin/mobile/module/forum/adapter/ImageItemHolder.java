/*
 * Holds the thumbnail and delete button of one send-post grid cell.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.widget.ImageView;

class ImageItemHolder {

    ImageView image;
    ImageView deleteButton;
}
