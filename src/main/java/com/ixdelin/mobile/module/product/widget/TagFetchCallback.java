/*
 * Receives the result of the tag request started by TagFilterDialog and writes it straight into
 * the dialog's package-visible fields. A non-empty result replaces the tag list, records its size,
 * shows the side bar, sorts the tags by initial and refreshes the adapter. An empty result or a
 * failure only hides the side bar and leaves the existing list untouched.
 */
package com.ixdelin.mobile.module.product.widget;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductTag;

import java.util.Collections;

class TagFetchCallback implements ApiCallback<MaxResponse<ProductTag>> {

    final TagFilterDialog owner;

    TagFetchCallback(TagFilterDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onSuccess(MaxResponse<ProductTag> productTagMaxResponse) {
        if (productTagMaxResponse.getResults() != null && productTagMaxResponse.getResults().size() > 0) {
            // The dialog's existing list is changed in place rather than replaced, so
            // TagItemClickListener and TagResetListener, which read owner.tags, see the fetched
            // items.
            owner.tags.clear();
            owner.tags.addAll(productTagMaxResponse.getResults());
            owner.tagCount = owner.tags.size();
            owner.sideBar.setVisibility(View.VISIBLE);
            // Sorting happens after the list is filled and before the adapter refresh, so the list
            // is drawn only once, already in order.
            Collections.sort(owner.tags, new TagNameComparator(owner));
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.sideBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        owner.sideBar.setVisibility(View.GONE);
    }
}
