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
 * The shopping cart, kept on the device in the preference file "cart" (key "products", a JSON
 * list, newest first). An entry is one product with one attribute choice (id and customAttrKey);
 * adding the same again raises its count.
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

    public void addProduct(ProductData productData) {
        for (ProductData data : holder.getProducts()) {
            if (TextUtils.equals(data.getId(), productData.getId())
                    && TextUtils.equals(data.getCustomAttrKey(), productData.getCustomAttrKey())) {
                data.setCount(data.getCount() + productData.getCount());
                save();
                return;
            }
        }
        holder.getProducts().add(0, productData);
        save();
    }

    private void save() {
        preferences.edit().putString("products", new Gson().toJson(holder.getProducts())).apply();
    }
}
