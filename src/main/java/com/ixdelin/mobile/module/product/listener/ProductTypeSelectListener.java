package com.ixdelin.mobile.module.product.listener;

import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * A product type was picked. Row clicks report onProductTypeSelected, which hands on to onSelect.
 */
public interface ProductTypeSelectListener {
    void onSelect(ProductType productType);

    default void onProductTypeSelected(ProductType productType) {
        onSelect(productType);
    }
}
