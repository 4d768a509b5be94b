/*
 * Click handler for the add-image cell: it casts the adapter's context to SendPostActivity and
 * asks that activity to pick an image.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.forum.activities.SendPostActivity;

class AddImageClickListener implements View.OnClickListener {

    final SendPostImageAdapter adapter;

    AddImageClickListener(SendPostImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ((SendPostActivity) adapter.context).pickImage();
    }
}
