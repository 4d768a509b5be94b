/*
 * Reads the delivery-fee response body as JSON and writes the formatted fee into the product
 * page's fee view, with the price style applied. A failed call or an unreadable body is only
 * logged.
 */
package com.ixdelin.mobile.module.product.activities;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixdelin.mobile.module.common.utils.DisplayUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

class DeliverFeeCallback implements ApiCallback<ResponseBody> {

    final ProductDetailActivity activity;

    DeliverFeeCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Throwable throwable) {
        ToastUtils.log("calcFee throwable : " + throwable.getMessage());
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            ToastUtils.log("calcFee jsonObject : " + jsonObject);
            // optInt gives 0 when "fee" is missing or not numeric, so the view then shows a zero
            // fee. Dividing by 100f turns 1250 into 12.5.
            int fee = jsonObject.optInt("fee");
            activity.deliverFeeView.setText(String.format(activity.getString(ProductResourceIds.activity_product_detail_deliver_fee), fee / 100f));
            DisplayUtils.applyPriceStyle(activity.deliverFeeView);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
