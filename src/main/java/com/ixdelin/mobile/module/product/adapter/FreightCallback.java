/*
 * Stores a freshly fetched freight template under its freight id and derives the group's available
 * modes and default mode from it through updateFreight. updateFreight marks the fee pending, so
 * the redraw's bindFreight then starts the fee request.
 */
package com.ixdelin.mobile.module.product.adapter;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Freight;

class FreightCallback implements ApiCallback<Freight> {
    final OrderProductAdapter adapter;
    final String templateId;

    FreightCallback(OrderProductAdapter adapter, String templateId) {
        this.adapter = adapter;
        this.templateId = templateId;
    }

    @Override
    public void onSuccess(Freight freight) {
        ToastUtils.log("getFreightTemplate freight : " + freight);
        adapter.freightTemplates.put(templateId, freight);

        adapter.updateFreight(freight, templateId);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Throwable t) {
        ToastUtils.log("getFreightTemplate throwable : " + t.getMessage());
    }
}
