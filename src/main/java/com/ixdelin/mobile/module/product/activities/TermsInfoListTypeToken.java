/*
 * Gson type token for List<TermsInfo>. Subclassing keeps the element type available at runtime,
 * which Gson needs to build the list.
 */
package com.ixdelin.mobile.module.product.activities;

import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.product.models.TermsInfo;

import java.util.List;

class TermsInfoListTypeToken extends TypeToken<List<TermsInfo>> {

    final ProductDetailActivity activity;

    TermsInfoListTypeToken(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
