/*
 * Receives the freight-fee reply for one freight group. It parses the body as JSON, writes the fee
 * into that group's FreightState, clears the pending flag, then notifies the listener and redraws
 * the list. A failed request or an unreadable body is only logged, so the group stays pending and
 * bindFreight requests the fee again the next time its footer binds.
 */
package com.ixdelin.mobile.module.product.adapter;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class FeeCallback implements ApiCallback<ResponseBody> {
    final OrderProductAdapter adapter;
    final ProductData data;

    FeeCallback(OrderProductAdapter adapter, ProductData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onFail(Throwable t) {
        ToastUtils.log("calcFee throwable : " + t.getMessage());
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            ToastUtils.log("calcFee jsonObject : " + jsonObject);
            // A missing "fee" key gives 0 through optInt; bindFreight divides this value by 100
            // for display.
            adapter.freightStates.get(data.getFreightId()).shippingFee = jsonObject.optInt("fee");
            adapter.freightStates.get(data.getFreightId()).feePending = false;

            if (adapter.listener != null) {
                adapter.listener.onDataChanged(adapter.integralsByFreight, adapter.freightStates, adapter.productsByFreight);
            }
            adapter.notifyDataSetChanged();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
