package com.ixdelin.mobile.module.order.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.order.models.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart, kept on the device in the preference file "cart". An entry is one product
 * with one attribute choice (id and customAttrKey); adding the same again raises its count.
 */
public class CartManager {

    private final SharedPreferences preferences;
    private final ProductHolder holder = new ProductHolder(this);

    private CartManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cart", Context.MODE_PRIVATE);
        List<ProductData> products = new Gson().fromJson(preferences.getString("products", "[]"),
                new TypeToken<ArrayList<ProductData>>() {
                }.getType());
        holder.setProducts(products);
    }

    /**
     * A manager over the stored cart, read afresh on each call.
     */
    public static CartManager getInstance(Context context) {
        return new CartManager(context);
    }

    /**
     * The entries, newest first. The list is the cart's own: save changes through saveProduct.
     */
    public List<ProductData> getProducts() {
        return holder.getProducts();
    }

    /**
     * The entry for this product and attribute choice, or null.
     */
    public ProductData getProduct(String id, String customAttrKey) {
        for (ProductData data : holder.getProducts()) {
            if (TextUtils.equals(data.getId(), id) && TextUtils.equals(data.getCustomAttrKey(), customAttrKey)) {
                return data;
            }
        }
        return null;
    }

    public void addProduct(ProductData productData) {
        ProductData data = getProduct(productData.getId(), productData.getCustomAttrKey());
        if (data != null) {
            data.setCount(data.getCount() + productData.getCount());
        } else {
            holder.getProducts().add(0, productData);
        }
        save();
    }

    /**
     * Stores a changed entry (count, checked state...) in place of the one it stands for.
     */
    public void saveProduct(ProductData productData) {
        ProductData data = getProduct(productData.getId(), productData.getCustomAttrKey());
        if (data != null && data != productData) {
            holder.getProducts().set(holder.getProducts().indexOf(data), productData);
        } else if (data == null) {
            holder.getProducts().add(0, productData);
        }
        save();
    }

    public void remove(ProductData productData) {
        ProductData data = getProduct(productData.getId(), productData.getCustomAttrKey());
        if (data != null) {
            holder.getProducts().remove(data);
            save();
        }
    }

    private void save() {
        preferences.edit().putString("products", new Gson().toJson(holder.getProducts())).apply();
    }
}
