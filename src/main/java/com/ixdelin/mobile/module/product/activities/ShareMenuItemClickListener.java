/*
 * Handles the product page's share menu. The circle item puts title, type 1, id and cover into
 * JSON and shares it through CircleShareUtils; the other item calls shareToOthers. Every click
 * returns true, which marks the item as handled.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.ixdelin.mobile.module.common.utils.CircleShareUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductIds;

import org.json.JSONObject;

/**
 * 分享菜单项被点击
 */
class ShareMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    final ProductDetailActivity activity;

    ShareMenuItemClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ProductIds.product_detail_share_circle) {
            // Nothing is shared while the product is still null.
            if (activity.product != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("title", activity.product.getTitle());
                    jsonObject.put("type", 1);
                    jsonObject.put("id", activity.product.getId());
                    jsonObject.put("cover", activity.product.getCoverIcon());
                } catch (Exception e) {
                    ToastUtils.log("share to circle json object create exception");
                }
                CircleShareUtils.share(activity, jsonObject.toString());
            }
        } else if (item.getItemId() == ProductIds.product_detail_share_other) {
            activity.shareToOthers();
        }
        return true;
    }
}
