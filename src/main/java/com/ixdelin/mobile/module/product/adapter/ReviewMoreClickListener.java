package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ReviewActivity;

class ReviewMoreClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    ReviewMoreClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ReviewActivity.class);
        // The key "id" carries the productId that was passed to the adapter's constructor.
        intent.putExtra("id", adapter.productId);
        adapter.context.startActivity(intent);
    }
}
